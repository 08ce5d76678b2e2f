/*
 * Declares the MVP contract for adding a home: the Presenter starts addHome and getVerification,
 * the Model returns each as an RxJava Observable of RspBean, and the View gets one success
 * callback per request. Both replies carry an EmptyResponse body, so success itself is the only
 * information returned.
 */
package com.quaremex.smartlock.mvp.activity.contract.home;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface AddHomeContract {
    interface View extends BaseView {
        void addHomeOnSuccess(EmptyResponse bodyBean);
        void getVerificationOnSuccess(EmptyResponse bodyBean);
    }

    interface Presenter {
        void addHome(ReqAddHomeBean bean);
        void getVerification(ReqVcodeBean bean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> addHome(ReqAddHomeBean bean);
        Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean bean);
    }
}
