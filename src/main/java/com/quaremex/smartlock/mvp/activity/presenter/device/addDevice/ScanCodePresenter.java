/*
 * Handles two server calls for the scan-code step, both tied to the home id saved by SaveUtil:
 * binding a gateway by its code and name, and asking whether the home already has a gateway. Each
 * call checks the view and the network, shows loading, posts through NetManager and hides loading
 * in each of its callbacks. Bind failures from the server or the transport reach the view's
 * onBindGatewayErr as text, while the existence check uses the generic showMsg and onError.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayExistToHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ScanCodeContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.ScanCodeModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class ScanCodePresenter extends BasePresenter<ScanCodeContract.View> implements ScanCodeContract.Presenter {
    private Context mContext;
    private ScanCodeContract.Model mModel;

    public ScanCodePresenter(Context context) {
        mModel = new ScanCodeModel();
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindGateway(String code, String name) {
        // A detached view makes the bind a silent no-op.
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

        // The home id is read from storage at call time, so the currently saved home is used.
        long homeId = SaveUtil.loadHomeId();
        NetManager.doHttpPostRequest(mModel.bindGateway(code, homeId, name), new NetCallBack<RspBindGatewayBean>() {
            @Override
            public void success(RspBindGatewayBean rspBindGatewayBean) {

                // Each outcome is logged under the same tag before the view is told.
                LogUtil.d("L-WL","绑定网关 success");
                if (mView != null) {
                    // Only the new gateway's id from the response reaches the view.
                    mView.onSuccess(rspBindGatewayBean.getGatewayId());
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                LogUtil.d("L-WL","绑定网关 backFail");
                if (mView != null) {
                    // A server-side refusal goes to onBindGatewayErr with the server's message,
                    // not to showMsg.
                    mView.onBindGatewayErr(s);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL","绑定网关 fail");
                if (mView != null) {
                    // The transport error becomes text through Throwable.toString, which gives the
                    // exception class name followed by its message when there is one.
                    mView.onBindGatewayErr(e.toString());
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void gatewayExistToHome() {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();

        // The same saved home id as in bindGateway scopes the existence check.
        long homeId = SaveUtil.loadHomeId();
        NetManager.doHttpPostRequest(mModel.gatewayExistToHome(homeId), new NetCallBack<RspGatewayExistToHomeBean>() {
            @Override
            public void success(RspGatewayExistToHomeBean rspGatewayExistToHomeBean) throws Exception {
                if (mView != null) {
                    // Only getGatewayExist() is forwarded, and the rest of the response is not
                    // used here.
                    mView.onGatewayExistToHomeSuccess(rspGatewayExistToHomeBean.getGatewayExist());
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                if (mView != null) {
                    // Server failures for this check use the generic message path, unlike bind
                    // failures.
                    mView.showMsg(s);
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
}
