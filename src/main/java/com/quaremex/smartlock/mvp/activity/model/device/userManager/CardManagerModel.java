/*
 * Stateless gateway from the ID-card management screen to the server API. Each method forwards its
 * request bean to the matching call on Network.api() and hands back the Observable untouched, so
 * subscribing, threading and error handling belong to the caller. The calls cover an encryption
 * request for the lock, adding, listing and deleting cards, and reporting a delete outcome. The
 * class itself enforces no order among them.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class CardManagerModel implements CardManagerContract.Model {
    /**
     * Same encryptForLock pass-through used by the fingerprint and password models; the payload is
     * an RspEncryptForLockBean wrapped in RspBean.
     */
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean) {
        return Network.api().encryptForLock(reqEncryptForLockBean);
    }

    @Override
    public Observable<RspBean<RspAddIDCardBean>> addIDCard(ReqAddIDCardBean reqAddIDCardBean) {
        return Network.api().addIDCard(reqAddIDCardBean);
    }

    /**
     * Returns only the server's reply to the delete request; reporting the outcome is a separate
     * request made through deleteIDCardResult.
     */
    @Override
    public Observable<RspBean<RspDeleteIDCardBean>> deleteIDCard(ReqDeleteIDCardBean reqDeleteIDCardBean) {
        return Network.api().deleteIDCard(reqDeleteIDCardBean);
    }

    @Override
    public Observable<RspBean<RspGetIDCardBean>> getIDCard(ReqGetIDCardBean reqGetIDCardBean) {
        // The name the bound card was given.
        return Network.api().getIDCard(reqGetIDCardBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteIDCardResult(ReqDeleteIDCardResultBean reqDeleteIDCardResultBean) {
        // Reports the lock's answer to the delete.
        return Network.api().deleteIDCardResult(reqDeleteIDCardResultBean);
    }
}
