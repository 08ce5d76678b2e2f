/*
 * Aggregates the home screen's data loads: home entries, user, notifications, devices, messages,
 * the lock-kind feature switch, and notification handling. Most operations pair a presenter method
 * with a model Observable and a view success callback. The feature switch differs: its model
 * method returns nothing, and the presenter exposes a separate success entry point that takes the
 * response bean instead.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetNotificationsBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHandleNotificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetNotificationsBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    /**
     * Only this presenter in these contracts extends BaseNetPresenter. Any implementation must
     * also satisfy that interface.
     */
    interface Presenter extends BaseNetPresenter{
        void getNetHomeList(ReqHomeBean homeBean);

        void getUser(ReqUserBean userBean);

        void getNotifications(ReqGetNotificationsBean getNotificationsBean);

        /**
         * The isShowProcess flag exists only on the presenter side. The model's getDeviceList
         * takes no flag, so the flag stays in the presenter and view.
         */
        void getDeviceList(ReqDeviceListBean deviceListBean,boolean isShowProcess);

        void getMessageList(ReqHomeReMessageBean homeReMessageBean);

        /**
         * Takes no argument, while the model's lockKindsFunSwitcher needs a BaseReqBean. The
         * presenter must supply that request itself.
         */
        void lockKindsFunSwitcher();

        /**
         * The result arrives here, not through an Observable, because the model's
         * lockKindsFunSwitcher returns void.
         */
        void netLockKindsFunSwitcherSuccess(RspLockKindsFunSwitcherBean o);

        void handleNotification(ReqHandleNotificationBean handleNotificationBean);
    }

    interface Model {
        Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean homeBean);

        Observable<RspBean<RspUserBean>> getUser(ReqUserBean userBean);

        Observable<RspBean<RspGetNotificationsBean>> getNotifications(ReqGetNotificationsBean getNotificationsBean);

        Observable<RspBean<List<ResDeviceBean>>> getDeviceList(ReqDeviceListBean deviceListBean);

        Observable<RspBean<List<ResMessageListBean>>> getMessageList(ReqHomeReMessageBean homeReMessageBean);

        /**
         * Returns void, unlike every other model method here. Its response has to reach the
         * presenter through netLockKindsFunSwitcherSuccess, not by subscription.
         */
        void lockKindsFunSwitcher(BaseReqBean baseReqBean);

        Observable<RspBean<EmptyResponse>> handleNotification(ReqHandleNotificationBean handleNotificationBean);
    }

    /**
     * Has no callback for the feature-switch result, so the presenter handles that response
     * without a matching view method.
     */
    interface View extends BaseView{
        void getNetHomeListOnSuccess(List<ResHomeBean> homeBeanList);

        void getUserOnSuccess(RspUserBean rspUserBean);

        void getNotificationsOnSuccess(RspGetNotificationsBean response);

        void getDeviceListOnSuccess(List<ResDeviceBean> deviceList);

        void getMessageListOnSuccess(List<ResMessageListBean> messageListBeanList);

        void handleNotificationOnSuccess(EmptyResponse response);
    }
}
