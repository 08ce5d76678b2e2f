/*
 * Model for registration. It forwards the verification-code and register requests directly to
 * Network.api() and returns the resulting Observables without subscribing.
 */
package com.quaremex.smartlock.mvp.frags.model.account;

import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.RegisterContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean vcodeBean) {
        // This is the same verification call as LostModel.getVerification. A change to the API
        // method affects both flows.
        return Network.api().verification(vcodeBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> register(ReqRegisterBean registerBean) {
        return Network.api().register(registerBean);
    }
}
