/*
 * Backs the home screen. It fetches the user, notifications, homes, devices and messages from the
 * server, handles a notification, and fetches and stores the per-lock-kind function switches. Most
 * calls share one pattern: attached-view check, network check with a toast, optional loading, then
 * a NetManager post whose outcome goes to the view. Only getUser and getDeviceList show loading.
 * It is hidden by the failure paths of every call except getNotifications, by the success of
 * getMessageList or handleNotification, and by netFail and backFail.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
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
import com.quaremex.smartlock.mvp.frags.model.main.HomeModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.google.gson.Gson;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Built in the constructor with this presenter passed in, so the model holds a reference it
     * can use to call the public callbacks below.
     */
    private HomeContract.Model mModel;
    private Context mContext;
    /**
     * The initial value comes from the caller. It is cleared only when getMessageList succeeds
     * with a view attached, and from then on getUser no longer shows loading.
     */
    private boolean mFirstLoading;

    public HomePresenter(Context context,boolean firstLoading) {
        this.mModel = new HomeModel(context,this);
        this.mContext = context;
        this.mFirstLoading = firstLoading;
    }

    @Override
    public void getUser(ReqUserBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Both conditions must hold: a first load, and SaveUtil.getDeviceId() returning -2.
        // Example: mFirstLoading true with any other stored id shows no loading, yet the request
        // still goes out.
        if (mFirstLoading && SaveUtil.getDeviceId() == -2) {
            if (mView != null) {
                mView.showLoading();
            }
        }
        NetManager.doHttpPostRequest(mModel.getUser(bean), new NetCallBack<RspUserBean>() {
            @Override
            public void success(RspUserBean rspBean) {
                if (mView != null) {
                    LogUtil.d("L-WL", rspBean.toString());
                    // Success does not call hideLoading, so loading shown above stays until
                    // another call hides it.
                    mView.getUserOnSuccess(rspBean);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void getNotifications(ReqGetNotificationsBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // No loading is shown, and failures only report the message or error without calling
        // hideLoading.
        NetManager.doHttpPostRequest(mModel.getNotifications(bean), new NetCallBack<RspGetNotificationsBean>() {
            @Override
            public void success(RspGetNotificationsBean rspGetNotificationsBean) {
                if (mView != null) {
                    mView.getNotificationsOnSuccess(rspGetNotificationsBean);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void getNetHomeList(ReqHomeBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Success hands the homes over without touching loading; only the failure paths hide it.
        NetManager.doHttpPostRequest(mModel.getNetHomeList(bean), new NetCallBack<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> resHomeBeans) {
                if (mView != null) {
                    mView.getNetHomeListOnSuccess(resHomeBeans);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void getDeviceList(ReqDeviceListBean bean,boolean firstLoading) {
        if (!isViewAttached()) { return; }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Loading shows on a first load, or on a later load when SaveUtil.getAddStatue() is true.
        // Example: firstLoading false with the add status false gives a silent refresh.
        if (firstLoading) {
            if (mView != null) mView.showLoading();
        } else {
            if(SaveUtil.getAddStatue()){
                if (mView != null) mView.showLoading();
            }
        }
        NetManager.doHttpPostRequest(mModel.getDeviceList(bean), new NetCallBack<List<ResDeviceBean>>() {
            @Override
            public void success(List<ResDeviceBean> resHomeBeans) {
                if (mView != null) {
                    // Success does not call hideLoading.
                    mView.getDeviceListOnSuccess(resHomeBeans);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void getMessageList(ReqHomeReMessageBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // No loading is shown at the start, but success and failure both hide it, which ends any
        // loading left by getUser or getDeviceList.
        NetManager.doHttpPostRequest(mModel.getMessageList(bean), new NetCallBack<List<ResMessageListBean>>() {
            @Override
            public void success(List<ResMessageListBean> resMessageListBeans) {
                if (mView != null) {
                    // The view gets the messages first. Then the field is cleared and the loading
                    // hidden, which ends the first-load state for getUser.
                    mView.getMessageListOnSuccess(resMessageListBeans);
                    mFirstLoading = false;
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void handleNotification(ReqHandleNotificationBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(mModel.handleNotification(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView != null) {
                    // The view is told of the handled notification before the loading is hidden.
                    mView.handleNotificationOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(message);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    @Override
    public void lockKindsFunSwitcher() {

        // An anonymous subclass supplies the instance. Both overrides only pass through to the
        // parent setters, so it carries the base fields and nothing more.
        BaseReqBean baseReqBean = new BaseReqBean() {
            @Override
            public void setToken(String token) {
                super.setToken(token);
            }

            @Override
            public void setClientTs(long clientTs) {
                super.setClientTs(clientTs);
            }
        };
        // Unlike the other calls, there is no attached-view or network check and no NetManager
        // post here. The request is only handed to the model, and nothing in this method passes a
        // result to the view.
        mModel.lockKindsFunSwitcher(baseReqBean);

    }

    @Override
    public void netLockKindsFunSwitcherSuccess(RspLockKindsFunSwitcherBean rspBean) {
        // Stores the whole reply as Gson JSON via SaveUtil without touching the view, so it works
        // even with no screen attached.
        SaveUtil.saveKindsFunSwitchShow(new Gson().toJson(rspBean));
    }

    /**
     * netFail and backFail act the same way: they hide loading and show the message, and only when
     * a view is attached.
     */
    @Override
    public void netFail(String message) {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(message);
        }
    }

    @Override
    public void backFail(String message) {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(message);
        }
    }
}
