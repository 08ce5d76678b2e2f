/*
 * Describes registration in two calls, a verification-code request followed by the account
 * submission. Both model calls emit an RspBean with an empty payload, and the view gets a success
 * callback for each.
 */
package com.quaremex.smartlock.mvp.frags.contract.account;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface RegisterContract {
    interface Presenter {
        void getVerification(ReqVcodeBean vcodeBean);

        void register(ReqRegisterBean registerBean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean vcodeBean);

        Observable<RspBean<EmptyResponse>> register(ReqRegisterBean registerBean);
    }

    interface View extends BaseView {
        void getVerificationOnSuccess(EmptyResponse emptyResponse);
        /**
         * As in the reset flow, a failed code request delivers the raw RspBean rather than a
         * String message.
         */
        void getVerificationOnFail(RspBean emptyResponse);
        void registerOnSuccess(EmptyResponse emptyResponse);
    }
}
