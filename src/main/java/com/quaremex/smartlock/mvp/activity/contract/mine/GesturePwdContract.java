/*
 * Declares the MVP contract for the gesture password: checking whether one exists, adding one, and
 * checking a password for equality. Each Presenter method passes its request bean to the Model
 * method of the same name, which returns an RxJava Observable of RspBean. The View has one success
 * callback per call.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGestureBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsPwdEqualBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsPwdEqualBean;

import io.reactivex.Observable;

public interface GesturePwdContract {
    interface View extends BaseView {
        void checkHavePwdOnSuccess(RspIsExistGesturePwdBean bodyBean);
        void addGesturePwdOnSuccess(EmptyResponse bodyBean);
        void checkPwdEqualOnSuccess(RspIsPwdEqualBean bodyBean);
    }

    interface Presenter {
        void checkHavePwd(ReqIsExistGesturePwdBean bean);
        void addGesturePwd(ReqGestureBean bean);
        void checkPwdEqual(ReqIsPwdEqualBean bean);
    }

    /**
     * checkHavePwd and checkPwdEqual return typed bodies, RspIsExistGesturePwdBean and
     * RspIsPwdEqualBean. addGesturePwd returns only an EmptyResponse, so its callback learns no
     * more than that the call succeeded.
     */
    interface Model {
        Observable<RspBean<RspIsExistGesturePwdBean>> checkHavePwd(ReqIsExistGesturePwdBean bean);
        Observable<RspBean<EmptyResponse>> addGesturePwd(ReqGestureBean bean);
        Observable<RspBean<RspIsPwdEqualBean>> checkPwdEqual(ReqIsPwdEqualBean bean);
    }
}
