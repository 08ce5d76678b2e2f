/*
 * Model for password reset. It delegates the reset and the code request directly to Network.api()
 * and returns the Observables as they are.
 */
package com.quaremex.smartlock.mvp.frags.model.account;

import com.quaremex.smartlock.bean.RequestBean.ReqResetPWBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LostContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LostModel implements LostContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> lost(ReqResetPWBean resetPWBean) {
        // The contract's lost operation maps to the API's resetPwd call.
        return Network.api().resetPwd(resetPWBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean vcodeBean) {
        // This is the same API call that RegisterModel.getVerification uses, so both flows share
        // one verification endpoint.
        return Network.api().verification(vcodeBean);
    }
}
