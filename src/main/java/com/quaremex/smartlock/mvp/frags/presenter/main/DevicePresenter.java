/*
 * Loads the user's device list from the server and hands it to the view. A loading indicator is
 * shown only until the first successful load; later refreshes run without one. Every reply
 * (success, server refusal or transport failure) calls hideLoading when a view is present.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.model.main.DeviceModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class DevicePresenter extends BasePresenter<DeviceContract.View> implements DeviceContract.Presenter {

    /**
     * Starts true and is cleared only in the success callback while a view is attached. Failed
     * loads therefore leave it true, and the next attempt shows loading again. Example: fail,
     * fail, succeed gives three loading indicators, after which refreshes show none.
     */
    private boolean mFirstLoading = true;
    private DeviceContract.Model mModel = new DeviceModel();
    private Context mContext;

    public DevicePresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void getDeviceList(ReqDeviceListBean bean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if(mFirstLoading){
            if(mView!=null){
                mView.showLoading();
            }
        }
        NetManager.doHttpPostRequest(mModel.getDeviceList(bean), new NetCallBack<List<ResDeviceBean>>() {
            @Override
            public void success(List<ResDeviceBean> resDeviceBeans) {
                if (mView != null) {
                    // Logs the whole list through its toString, so the log line grows with the
                    // number of devices.
                    LogUtil.d("L-WL", "" + DevicePresenter.this.getClass().getName() + " success:" + resDeviceBeans.toString());
                    mView.getDeviceListOnSuccess(resDeviceBeans);
                    mView.hideLoading();
                    mFirstLoading = false;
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
}
