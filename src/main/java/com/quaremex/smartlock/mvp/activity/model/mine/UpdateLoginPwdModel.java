/*
 * Sends the login-password change to Network.api().updateLoginPwd, although the model method is
 * named updatePwd, and returns the Observable of RspBean<EmptyResponse> for the caller to
 * subscribe to.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLoginPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.UpdateLoginPwdContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UpdateLoginPwdModel implements UpdateLoginPwdContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> updatePwd(ReqUpdateLoginPwdBean reqUpdateLogiBean) {
        return Network.api().updateLoginPwd(reqUpdateLogiBean);
    }
}
