/*
 * Declares the sign-in screen's contract in three parts. The presenter accepts login, revive and
 * service-agreement requests. The model turns each request into an RxJava Observable that emits an
 * RspBean-wrapped response. The view receives the unwrapped payloads.
 */
package com.quaremex.smartlock.mvp.frags.contract.account;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqServiceAgreementBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface Presenter {
        void login(ReqLoginBean loginBean);
        void revive(ReqReviceBean reqReviceBean);
        void serviceAgreement(ReqServiceAgreementBean requestOthers);
    }

    interface Model {
        Observable<RspBean<RspLoginBean>> login(ReqLoginBean loginBean);
        Observable<RspBean<RspReviveBean>> revive(ReqReviceBean reqReviceBean);
        Observable<RspBean<EmptyResponse>> serviceAgreement(ReqServiceAgreementBean requestOthers);
    }

    interface View extends BaseView{
        void loginOnSuccess(RspLoginBean rspLoginBean);
        /**
         * Login is the only flow here with an error callback. Revive and service-agreement results
         * reach the view only through their success methods.
         */
        void loginOnErr(String msg);
        void reviveOnSuccess(RspReviveBean rspReviveBean);
        void serviceAgreementSuccess(EmptyResponse response);
    }
}
