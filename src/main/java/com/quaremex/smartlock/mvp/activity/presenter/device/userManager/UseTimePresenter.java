/*
 * Reads and updates a lock's weekly usage period by combining server requests with a BLE write to
 * the lock. getCycle is sent directly with NetManager, while the two update requests go through
 * the model, which reports back through the net* methods. An update runs in order: updateWeekTime,
 * then a server reply carrying ctext, then that ctext written to the lock, then the lock's result
 * arriving in onEventMsg, then updateWeekTimeResult reporting it to the server.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGetCycleBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleNewUserTimeBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UseTimeModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class UseTimePresenter extends BasePresenter<UseTimeContract.View> implements UseTimeContract.Presenter {

    private UseTimeContract.Model mModel;

    private Context mContext;

    /**
     * The model receives this presenter so that the update requests can call back into
     * netUpdateWeekTimeSuccess, netUpdateWeekTimeResultSuccess, netFail and backFail.
     */
    public UseTimePresenter(Context context) {
        mModel = new UseTimeModel(this);
        mContext = context;
    }

    /**
     * 获取锁具使用时间周期
     */
    @Override
    public void getCycle(ReqGetCycleBean reqGetCycleBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.getCycle(reqGetCycleBean), new NetCallBack<RspGetCycleBean>() {
            @Override
            public void success(RspGetCycleBean data) {
                if (mView != null) {
                    mView.getCycleOnSuccess(data);
                    // The log line runs after the view has already been given the data.
                    LogUtil.d("L-WL", "获取使用周期：" + data.toString());
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean backBean, String apiErrorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(apiErrorMsg);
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

    /**
     * 更新锁使用周期
     */
    @Override
    public void updateWeekTime(final ReqUpdateWeekTimeBean reqUpdateWeekTimeBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // The request itself is sent by the model; the reply arrives later in
        // netUpdateWeekTimeSuccess, not here.
        LogUtil.d("L-WL", "更新锁使用周期：" + reqUpdateWeekTimeBean.toString());
        mModel.updateWeekTime(reqUpdateWeekTimeBean);
    }

    /**
     * updateWeekTime接口请求成功的方法
     */
    @Override
    public void netUpdateWeekTimeSuccess(RspUpdateWeekTimeBean data) {
        if (mView != null) {
            // A non-null ctext means the lock still has to be written over BLE; a null ctext goes
            // straight to the view's final-success callback.
            if (data.getCtext() != null) {
                //蓝牙更新使用时间
                BleManager.getManager().sendNewUseTime(data.getCtext());
                mView.updateWeekTimeOnSuccess(data);
                mView.hideLoading();
            } else {
                //蓝牙更新时间完成后调用
                mView.netUpdateWeekFinalSuccess();
            }
        }
    }

    /**
     * 更新周期结果
     */
    @Override
    public void updateWeekTimeResult(ReqUpdateWeekTimeResultBean reqUpdateWeekTimeResultBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // Completion is reported through netUpdateWeekTimeResultSuccess once the model's request
        // succeeds.
        mModel.updateWeekTimeResult(reqUpdateWeekTimeResultBean);
    }

    /**
     * updateWeekTimeResult接口请求成功的方法
     */
    @Override
    public void netUpdateWeekTimeResultSuccess() {
        if (mView != null) {
            mView.updateWeekTimeResultOnSuccess();
            mView.hideLoading();
        }
    }

    /**
     * eventBus接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object msg) {
        if (msg instanceof BleBean) {
            if ("BLE_NEW_USE_TIME".equals(((BleBean) msg).getCmd())) {
                BleNewUserTimeBean bleUseTimeBean = (BleNewUserTimeBean) ((BleBean) msg).getT();
                // Only results 0 and 1 reach the view, each with loading hidden first; any other
                // value is ignored and leaves loading shown.
                switch (bleUseTimeBean.getResult()) {
                    case 0:
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateWeekTimeResult(0);
                        }
                        break;
                    case 1:
                        if (mView != null) {
                            mView.hideLoading();
                            mView.updateWeekTimeResult(1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 网络请求异常
     */
    @Override
    public void netFail(String err) {
        // Unlike the NetCallBack paths, these model-driven failures both show the message and hide
        // loading, which closes out the requests started by updateWeekTime or
        // updateWeekTimeResult.
        if (mView != null) {
            mView.showMsg(err);
            mView.hideLoading();
        }
    }

    /**
     * 服务器返回的业务异常
     */
    @Override
    public void backFail(String err) {
        if (mView != null) {
            mView.showMsg(err);
            mView.hideLoading();
        }
    }
}
