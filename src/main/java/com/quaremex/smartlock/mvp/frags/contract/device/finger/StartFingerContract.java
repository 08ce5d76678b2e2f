/*
 * Covers starting fingerprint enrolment. An encryption request for the lock comes first, then the
 * fingerprint add request, each a server call returned as an Observable of RspBean.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.finger;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import io.reactivex.Observable;

public interface StartFingerContract {
    interface Presenter {
        /**
         * The presenter receives a plain string, but the model needs a ReqEncryptForLockBean. An
         * implementation therefore builds that bean before calling the model.
         */
        void encryptForLock(String bleMail);

        void addFingerprint(ReqAddFingerprintBean addFingerprintBean);
    }

    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean encryptForLockBean);

        Observable<RspBean<RspAddFingerprintBean>> addFingerprint(ReqAddFingerprintBean addFingerprintBean);

    }

    interface View extends BaseView{
        void addingFinger(String type);
        void addFingerprintOnSuccess(RspAddFingerprintBean response);
    }
}
