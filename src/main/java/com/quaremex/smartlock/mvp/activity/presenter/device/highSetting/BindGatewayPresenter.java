/*
 * Asks the server over HTTP POST for the gateway bound to a lock, and asks it to unbind that
 * gateway, passing each outcome to the attached view. Both requests follow the same path. They
 * return silently if no view is attached, and toast and stop if there is no network. Otherwise
 * they show loading and send a request built from the lock id. In every callback loading is hidden
 * before the result is handed over: a server rejection shows the server's message and a transport
 * failure shows the throwable's message.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfosBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.BindGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.BindGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class BindGatewayPresenter extends BasePresenter<BindGatewayContract.View> implements BindGatewayContract.Presenter {

    private Context mContext;

    /**
     * Supplies the request that is passed to NetManager for each call; one instance is shared by
     * both methods.
     */
    private BindGatewayContract.Model mModel = new BindGatewayModel();

    public BindGatewayPresenter(Context context) {
        mContext = context;
    }


    @Override
    public void gatewayInfos(long lockId) {
        // The view is checked first, so a detached screen gets neither a toast nor a request.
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

        ReqGatewayInfosBean reqBean = new ReqGatewayInfosBean(lockId);

        // mView is checked again in each callback because it is read when the reply arrives, not
        // when the request was sent.
        NetManager.doHttpPostRequest(mModel.gatewayInfos(reqBean), new NetCallBack<RspGatewayInfosBean>() {
            @Override
            public void success(RspGatewayInfosBean rspBean) throws Exception {
                LogUtil.d("L-WL","绑定网关 ===== " + rspBean.toString());
                if (mView != null) {
                    mView.hideLoading();
                    mView.showGatewayDevice(rspBean);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String e) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(e);
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void unbindGateway(long lockId) {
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
        // The unbind request carries only the lock id. A successful reply has an empty body, which
        // is still passed to the view.
        ReqUnBindGatWay reqBean = new ReqUnBindGatWay();
        reqBean.setLockId(lockId);
        NetManager.doHttpPostRequest(mModel.unbindGateway(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showUnbindGatewaySuccess(data);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String e) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(e);
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(throwable.getMessage());
                }
            }
        });
    }

}
