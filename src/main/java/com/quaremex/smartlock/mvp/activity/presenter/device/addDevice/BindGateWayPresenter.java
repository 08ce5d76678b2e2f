/*
 * Binds a gateway to the current home on the server, using a code and a name from the caller and
 * the home id saved by SaveUtil. bindGateway checks the view and the network, shows loading and
 * posts the request from BindGateWayModel through NetManager. On success the view gets only the
 * new gateway's id, and every outcome ends by hiding loading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.BindGateWayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class BindGateWayPresenter extends BasePresenter<BindGateWayContract.View> implements BindGateWayContract.Presenter {


    private Context mContext;
    private BindGateWayContract.Model mModel;

    public BindGateWayPresenter(Context context) {
        mModel = new BindGateWayModel();
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindGateway(String code, String name) {
        if (!isViewAttached()) {
            return;
        }
        // No request is made offline, and loading is never shown, so nothing needs hiding.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // The home id is read from storage at call time rather than passed in, so the currently
        // saved home is used.
        long homeId = SaveUtil.loadHomeId();
        NetManager.doHttpPostRequest(mModel.bindGateway(code, homeId, name), new NetCallBack<RspBindGatewayBean>() {
            @Override
            public void success(RspBindGatewayBean rspBeans) {
                if (mView != null) {
                    // Only getGatewayId() from the response reaches the view.
                    mView.onSuccess(rspBeans.getGatewayId());
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                // A server-side refusal is shown through the generic showMsg, with the server's
                // text.
                if (mView != null) {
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
