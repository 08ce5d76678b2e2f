/*
 * Fetches one lock's info for the device-call screen and pushes the outcome to the presenter
 * instead of returning it. Every call uses the context and presenter stored by the constructor.
 * getOnceLockInfo checks connectivity first, then hands the request to NetManager with a callback.
 * That callback routes success, server-side failure and transport failure to three different
 * presenter methods.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.DeviceCallContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.StaticUtils;

public class DeviceCallModel implements DeviceCallContract.Model{
    private Context mContext;
    private DeviceCallContract.Presenter mPresenter;
    public DeviceCallModel(Context context, DeviceCallContract.Presenter presenter){
        this.mContext=context;
        mPresenter=presenter;
    }

    @Override
    public void getOnceLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean) {
        // When offline, the method returns before any request is built and reports a fixed
        // network-error message through netFail.
        if(!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().getOnceLockInfo(reqGetUserLockInfoBean),new NetCallBack<RspGetUserLockInfoBean>(){
            @Override
            public void success(RspGetUserLockInfoBean data) throws Exception {
                mPresenter.getLockInfoSuccess(data);

            }


            @Override
            public void backFail(RspBean response, String text) throws Exception {
                mPresenter.backFail(text);

            }

            @Override
            public void fail(Throwable e) {
                // The Throwable's toString gives its class name plus its message, and that string
                // becomes the netFail text.
                mPresenter.netFail(e.toString());

            }
        });
    }
}
