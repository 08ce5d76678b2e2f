/*
 * Stateless request layer for the fingerprint management screen. Each method forwards its bean to
 * one call on Network.api() and returns the resulting Observable without subscribing, leaving
 * scheduling and error handling to the caller. Method names here do not always match the API call.
 * For example, getFinger maps to getLockFingerprint and yields a list rather than a single bean.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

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
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class FingerManagerModel implements FingerManagerContract.Model{

    /**
     * The payload is a List of RspGetLockFingerprintBean, one element per entry the server sends
     * back.
     */
    @Override
    public Observable<RspBean<List<RspGetLockFingerprintBean>>> getFinger(ReqGetLockFingerprintBean reqGetLockFingerprintBean) {
        return Network.api().getLockFingerprint(reqGetLockFingerprintBean);
    }

    @Override
    public Observable<RspBean<RspDeleteFingerprintBean>> deleteFingerprint(ReqDeleteFingerprintBean reqDeleteFingerprintBean) {
        return Network.api().deleteFingerprint(reqDeleteFingerprintBean);
    }

    @Override
    public Observable<RspBean<RspAddFingerprintResultBean>> deleteFingerprintResult(ReqDeleteFingerprintResultBean reqDeleteFingerprintResultBean) {
        return Network.api().deleteFingerprintResult(reqDeleteFingerprintResultBean);
    }

    /**
     * Nothing is cached here; every call goes back to Network.api() for the count data.
     */
    @Override
    public Observable<RspBean<RspObtainFingerprintNumsBean>> obtainFingerprintNums(ReqObtainFingerprintNumsBean reqObtainFingerprintNumsBean) {
        return Network.api().obtainFingerprintNums(reqObtainFingerprintNumsBean);
    }

    /**
     * Same encryptForLock pass-through as in the card and password models.
     */
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean) {
        return Network.api().encryptForLock(reqEncryptForLockBean);
    }
}
