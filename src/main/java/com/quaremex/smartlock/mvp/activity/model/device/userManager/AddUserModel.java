/*
 * Supplies the add-user screen with two server requests. The first creates a lock user. The second
 * reports the outcome of issuing that user and goes through the API's issueLockUserResult call,
 * despite the method's own name. Both return the Observable without subscribing, and the class
 * keeps no state between the two calls.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddUserModel implements AddUserContract.Model {
    @Override
    public Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean reqAddLockUserBean) {
        return Network.api().addLockUser(reqAddLockUserBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean reqAddLockUserResultBean) {
        return Network.api().issueLockUserResult(reqAddLockUserResultBean);
    }
}
