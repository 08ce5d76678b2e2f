/*
 * Network-backed model for sign-in. Each method passes its request bean straight to the matching
 * call on Network.api() and returns that Observable unchanged.
 */
package com.quaremex.smartlock.mvp.frags.model.account;

import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqServiceAgreementBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LoginContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<RspBean<RspLoginBean>> login(ReqLoginBean loginBean) {
        // No threading, mapping or error handling happens here. All of that is left to whoever
        // subscribes, so the request runs only once the presenter subscribes.
        return Network.api().login(loginBean);
    }

    @Override
    public Observable<RspBean<RspReviveBean>> revive(ReqReviceBean reqReviceBean) {
        // Revive uses the same pass-through pattern. The result type is RspReviveBean, which the
        // view receives through reviveOnSuccess.
        return Network.api().revive(reqReviceBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> serviceAgreement(ReqServiceAgreementBean requestOthers) {
        return Network.api().serviceAgreement(requestOthers);
    }
}
