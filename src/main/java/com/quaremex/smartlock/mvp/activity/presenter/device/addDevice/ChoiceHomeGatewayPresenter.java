/*
 * Loads the gateways that belong to a given home and passes the list to the attached view.
 * loadGatewaysOfHome checks the view and the network, shows loading, gets the request from
 * ChoiceHomeGatewayModel and posts it through NetManager. Success logs the list before handing it
 * over, and each of the three outcomes ends with hideLoading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.ChoiceHomeGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class ChoiceHomeGatewayPresenter extends BasePresenter<ChoiceHomeGatewayContract.View> implements ChoiceHomeGatewayContract.Presenter {
    private Context mContext;
    private ChoiceHomeGatewayContract.Model mModel;

    public ChoiceHomeGatewayPresenter(Context context) {
        mModel = new ChoiceHomeGatewayModel();
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadGatewaysOfHome(long homeId) {
        // Without an attached view the request is skipped entirely.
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
        // Unlike the bind presenters, the home id comes from the caller, not from SaveUtil.
        NetManager.doHttpPostRequest(mModel.loadGatewaysOfHome(homeId), new NetCallBack<List<RspGatewaysOfHomeBean>>() {
            @Override
            public void success(List<RspGatewaysOfHomeBean> rspGatewaysOfHomeBeans) {
                // The list is logged before the view is updated, so the log shows what the view
                // receives.
                LogUtil.d("L-WL", "网关列表:"+rspGatewaysOfHomeBeans.toString());
                if (mView != null) {
                    mView.onSuccess(rspGatewaysOfHomeBeans);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                // The server's failure text goes to showMsg.
                if (mView != null) {
                    mView.showMsg(s);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                // Transport errors reach the view as the raw Throwable.
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }


}
