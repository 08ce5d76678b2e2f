/*
 * Stateless request layer for the lock user list screen: loading users, syncing them, and
 * reporting a sync's result. Each method passes its bean straight to Network.api() and returns the
 * Observable without subscribing. The class keeps nothing between calls, so pairing a sync with
 * its result report is up to the caller.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UserManagerModel implements UserManagerContract.Model {
    /**
     * Named loadLockUser here, but it calls the API's lockUser.
     */
    @Override
    public Observable<RspBean<RspLockUserBean>> loadLockUser(ReqLockUserBean reqLockUserBean) {
        return Network.api().lockUser(reqLockUserBean);
    }

    @Override
    public Observable<RspBean<RspSyncLockUserBean>> syncLockUser(ReqSyncLockUserBean reqSyncLockUserBean) {
        return Network.api().syncLockUser(reqSyncLockUserBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> syncLockUserResult(ReqSyncLockUserResultBean reqSyncLockUserResultBean) {
        return Network.api().syncLockUserResult(reqSyncLockUserResultBean);
    }
}
