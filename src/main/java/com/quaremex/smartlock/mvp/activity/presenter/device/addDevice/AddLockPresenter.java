/*
 * Asks the server for the locks under one gateway and passes the single response object, not a
 * list, to the attached view. loadLockList checks the view and the network, shows loading, gets
 * the request from AddLockModel for the given gateway id and posts it through NetManager. Each
 * callback outcome updates the view and then hides loading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.AddLockModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AddLockPresenter extends BasePresenter<AddLockContract.View> implements AddLockContract.Presenter {

    private Context mContext;
    private AddLockContract.Model mModel;

    public AddLockPresenter(Context context) {
        mModel = new AddLockModel();
        this.mContext = context;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadLockList(long gatewayId) {
        // A detached view makes the call a silent no-op.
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

        // gatewayId goes to the model as given; nothing here checks its value.
        NetManager.doHttpPostRequest(mModel.loadLockList(gatewayId), new NetCallBack<RspLoadLockListBean>() {
            @Override
            public void success(RspLoadLockListBean rspBeans) {
                if (mView != null) {
                    mView.onSuccess(rspBeans);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                // The server's message text s is shown as is.
                if (mView != null) {
                    mView.showMsg(s);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                // The raw Throwable goes to the view, which decides how to present it.
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
