package com.quaremex.smartlock.mvp.frags.model.device.finger;

import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

/**
 * Model for the add-finger screen. It holds no state; its one request reports the enrolment's result.
 */
public class AddFingerModel implements AddFingerContract.Model {

    public AddFingerModel() {
    }

    @Override
    public Observable<RspBean<RspAddFingerprintResultBean>> addFingerprintResult(ReqAddFingerprintResultBean requestBean) {
        return Network.api().addFingerprintResult(requestBean);
    }
}
