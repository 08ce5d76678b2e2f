/*
 * Defines the password-reset flow. The presenter asks for a verification code and submits the
 * reset, the model returns each server call as an Observable of an empty-payload RspBean, and the
 * view hears the outcome.
 */
package com.quaremex.smartlock.mvp.frags.contract.account;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqResetPWBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface LostContract {
    interface Presenter {
        void lost(ReqResetPWBean resetPWBean);
        void getVerification(ReqVcodeBean vcodeBean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> lost(ReqResetPWBean resetPWBean);
        Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean vcodeBean);
    }

    interface View extends BaseView{
        void lostOnSuccess(EmptyResponse emptyResponse);
        void getVerificationOnSuccess(EmptyResponse emptyResponse);
        /**
         * A failed code request hands the view the whole raw RspBean, not a message string.
         */
        void getVerificationOnFail(RspBean emptyResponse);
    }
}
