/*
 * Asks the server for a list of gateways and passes the result to the attached view, with a
 * loading state shown while the request runs. loadGatewayList checks the view and the network
 * first, gets the request from AddGatewayModel and hands it to NetManager with a callback. Each of
 * the three outcomes (success, a server-reported failure, a transport error) calls one view method
 * and then hides the loading state.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.AddGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class AddGatewayPresenter extends BasePresenter<AddGatewayContract.View> implements AddGatewayContract.Presenter {

    /**
     * Used only for the network check and the toast.
     */
    private Context mContext;
    private AddGatewayContract.Model mModel;

    public AddGatewayPresenter(Context context) {
        mModel = new AddGatewayModel();
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadGatewayList() {
        // With no attached view the call does nothing: no toast and no request.
        if (!isViewAttached()) {
            return;
        }
        // Without a network only a toast appears, and loading never starts, so this path needs no
        // hideLoading.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }

        NetManager.doHttpPostRequest(mModel.loadGatewayList(), new NetCallBack<List<RspLoadGatewayListBean>>() {
            @Override
            public void success(List<RspLoadGatewayListBean> rspBeans) {
                // mView is checked again because this callback runs after the request returns,
                // when the view may no longer be set.
                if (mView != null) {
                    mView.onSuccess(rspBeans);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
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
