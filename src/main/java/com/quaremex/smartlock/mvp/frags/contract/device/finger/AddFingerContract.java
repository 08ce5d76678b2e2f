/*
 * The presenter takes raw Bluetooth data and result requests. The model only carries the server
 * report, and the view updates its animation frame and final outcome from integer values.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.finger;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

/**
 * Fingerprint enrolment over Bluetooth; the lock's result is reported to the server.
 */
public interface AddFingerContract {
    interface Presenter {
        /**
         * The payload comes as a hex string, unlike the hint step's bleAddFinger, which takes a
         * name.
         */
        void bleAddFinger(String hex);

        void addFingerprintResult(ReqAddFingerprintResultBean addFingerprintResultBean);
    }

    interface Model {
        Observable<RspBean<RspAddFingerprintResultBean>> addFingerprintResult(ReqAddFingerprintResultBean addFingerprintResultBean);
    }

    interface View extends BaseView{
        void changeFingerGif(int index);
        void addFinish(int result);
    }
}
