/*
 * Declares the fingerprint management contract. The Model returns RxJava Observables for listing a
 * lock's fingerprints, deleting one, reporting a delete result, fetching counts and encrypting
 * data for the lock. The Presenter takes simpler arguments for some calls: getFinger takes none
 * and deleteFingerprint takes a FingerNameAndNumBean. The View works with FingerNameAndNumBean
 * rather than the server's RspGetLockFingerprintBean, so a list from getFinger has to be converted
 * from one type to the other before getFingerOnSuccess is called.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqObtainFingerprintNumsBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspObtainFingerprintNumsBean;

import io.reactivex.Observable;

import java.util.List;

public interface FingerManagerContract {

    interface Model {
        /**
         * The RspBean wraps a List, so an empty list is a valid body that differs from a failed
         * request.
         */
        Observable<RspBean<List<RspGetLockFingerprintBean>>> getFinger(ReqGetLockFingerprintBean getLockFingerprintBean);

        Observable<RspBean<RspDeleteFingerprintBean>> deleteFingerprint(ReqDeleteFingerprintBean deleteFingerprintBean);

        Observable<RspBean<RspAddFingerprintResultBean>> deleteFingerprintResult(ReqDeleteFingerprintResultBean deleteFingerprintResultBean);

        Observable<RspBean<RspObtainFingerprintNumsBean>> obtainFingerprintNums(ReqObtainFingerprintNumsBean obtainFingerprintNumsBean);

        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean encryptForLockBean);

    }

    interface Presenter {
        void getFinger();

        void deleteFingerprint(FingerNameAndNumBean swipeCardAndFingerBean);

        void deleteFingerprintResult(ReqDeleteFingerprintResultBean deleteFingerprintResultBean);

        void obtainFingerprintNums(ReqObtainFingerprintNumsBean obtainFingerprintNumsBean);

        /**
         * Takes a byte type and a String rather than the ReqEncryptForLockBean that the Model's
         * encryptForLock expects.
         */
        void encryptForLock(byte type, String obj);

    }

    interface View extends BaseView {
        void getFingerOnSuccess(List<FingerNameAndNumBean> bean);

        void deleteFingerprintResultOnSuccess();

        /**
         * The view has three display callbacks: this one and showStressFinger each take a single
         * fingerprint, while showOpenFinger takes a list.
         */
        void showFortifyFinger(FingerNameAndNumBean swipeCardAndFingerBean);

        void showStressFinger(FingerNameAndNumBean swipeCardAndFingerBean);

        void showOpenFinger(List<FingerNameAndNumBean> list);
    }
}
