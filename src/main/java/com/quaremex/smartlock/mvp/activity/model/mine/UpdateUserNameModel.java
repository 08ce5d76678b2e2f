/*
 * Forwards a ReqUpdateUserNameBean to Network.api().updateUserName and returns the Observable
 * unsubscribed; the reply carries only EmptyResponse, so the caller reads nothing beyond the
 * RspBean wrapper.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.UpdateUserNameContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UpdateUserNameModel implements UpdateUserNameContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> updateUserName(ReqUpdateUserNameBean reqUpdateUserNameBean) {
        return Network.api().updateUserName(reqUpdateUserNameBean);
    }
}
