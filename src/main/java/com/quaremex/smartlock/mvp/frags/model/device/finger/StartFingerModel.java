/*
 * Gives the start-finger presenter two network calls, one to add a fingerprint and one to encrypt
 * data for the lock. Each forwards its request bean unchanged to the shared API, and the model
 * keeps no state.
 */
package com.quaremex.smartlock.mvp.frags.model.device.finger;

import com.quaremex.smartlock.bean.RequestBean.ReqAddFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.frags.contract.device.finger.StartFingerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class StartFingerModel implements StartFingerContract.Model {
    /**
     * Returns the API's Observable as is; no scheduler, retry or error handling is added here, so
     * all of that is up to whoever subscribes.
     */
    @Override
    public Observable<RspBean<RspAddFingerprintBean>> addFingerprint(ReqAddFingerprintBean requestBean) {
        return Network.api().addFingerprint(requestBean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean requestBean) {
        return Network.api().encryptForLock(requestBean);
    }
}
