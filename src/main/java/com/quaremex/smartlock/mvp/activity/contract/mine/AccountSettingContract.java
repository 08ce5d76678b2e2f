/*
 * Declares the MVP contract for account settings: logout, fetching the user, uploading a token and
 * changing the user's sex. Each Presenter method has a Model method that returns an RxJava
 * Observable of RspBean. The View has a success callback for each one. getUser and uploadToken
 * hand typed bodies to the View, and logout hands over an EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

import io.reactivex.Observable;

public interface AccountSettingContract {
    interface View extends BaseView {
        void logoutOnSuccess(EmptyResponse bodyBean);
        void getUserOnSuccess(RspUserBean bodyBean);
        void uploadTokenOnSuccess(RspUploadTokenBean bodyBean);
        void updateUserSexOnSuccess();
    }

    interface Presenter {
        void logout(ReqLogoutBean bean);
        void getUser(ReqUserBean bean);
        void uploadToken(ReqUploadTokenBean bean);
        /**
         * Takes only the sex code, while the Model's updateUserSex takes a ReqUpdateUserSexBean,
         * so the presenter must build that bean. The matching View callback,
         * updateUserSexOnSuccess, gets no data.
         */
        void updateUserSex(int sex);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> logout(ReqLogoutBean bean);
        Observable<RspBean<RspUserBean>>getUser(ReqUserBean bean);
        Observable<RspBean<RspUploadTokenBean>> uploadToken(ReqUploadTokenBean bean);
        Observable<RspBean<EmptyResponse>> updateUserSex(ReqUpdateUserSexBean bean);
    }
}
