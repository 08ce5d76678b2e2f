/*
 * Backs the home screen with its network calls. All but one method simply return the API's
 * Observable for the presenter to subscribe to, covering user, notification, home, device and
 * message data. lockKindsFunSwitcher differs: it runs the request itself through NetManager and
 * reports each outcome by calling the presenter it was built with, so it returns nothing. The
 * context is used only for the connectivity check in that method.
 */
package com.quaremex.smartlock.mvp.frags.model.main;

import android.content.Context;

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
import com.quaremex.smartlock.mvp.frags.contract.main.HomeContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.StaticUtils;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.Model {
    /**
     * Must be non-null: lockKindsFunSwitcher calls it on every outcome without checking.
     */
    private HomeContract.Presenter mPresenter;
    private Context mContext;

    /**
     * Both collaborators are taken ready-made, and none of the Observable-returning methods use
     * them.
     */
    public HomeModel(Context context, HomeContract.Presenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public Observable<RspBean<RspUserBean>> getUser(ReqUserBean reqUserBean) {
        return Network.api().getUser(reqUserBean);
    }

    @Override
    public Observable<RspBean<RspGetNotificationsBean>> getNotifications(ReqGetNotificationsBean reqHomeMessageBean) {
        return Network.api().getNotifications(reqHomeMessageBean);
    }

    @Override
    public Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean reqHomeBean) {
        return Network.api().homeList(reqHomeBean);
    }

    @Override
    public Observable<RspBean<List<ResDeviceBean>>> getDeviceList(ReqDeviceListBean reqDeviceBean) {
        return Network.api().homeDeviceList(reqDeviceBean);
    }

    @Override
    public Observable<RspBean<List<ResMessageListBean>>> getMessageList(ReqHomeReMessageBean reqHomeReMessageBean) {
        return Network.api().homeMessageList(reqHomeReMessageBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> handleNotification(ReqHandleNotificationBean handleNotificationBean) {
        return Network.api().handleNotification(handleNotificationBean);
    }

    /**
     * Subscribes the request itself via NetManager.doHttpPostRequest and routes the reply to the
     * presenter: the decoded payload goes to netLockKindsFunSwitcherSuccess, a server-reported
     * failure's message to backFail, and a thrown error to netFail.
     */
    @Override
    public void lockKindsFunSwitcher(BaseReqBean bean) {
        // With no connectivity the presenter gets netFail with a network-error message.
        if (!StaticUtils.hasNetwork(mContext)) {
            mPresenter.netFail("网络异常,请检查网络");
        }
        Observable<RspBean<RspLockKindsFunSwitcherBean>> rspBeanObservable = Network.api().lockKindsFunSwitcher(bean);
        NetManager.doHttpPostRequest(rspBeanObservable, new NetCallBack<RspLockKindsFunSwitcherBean>() {

            @Override
            public void success(RspLockKindsFunSwitcherBean bean) throws Exception {
                mPresenter.netLockKindsFunSwitcherSuccess(bean);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                mPresenter.backFail(msg);
            }

            @Override
            public void fail(Throwable e) {
                // netFail here carries the Throwable's toString text, so the presenter sees the
                // exception class name as well as its message.
                mPresenter.netFail(e.toString());
            }
        });
    }
}
