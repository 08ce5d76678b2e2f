/*
 * Backs the lock firmware upgrade screen with three server requests: read the current firmware
 * version, get download details for a firmware version, and start the upgrade. Each method has the
 * same shape. It returns silently when no view is attached, and shows a toast and stops when there
 * is no network. Otherwise it posts the request built by the model through NetManager with an
 * anonymous callback. Each callback checks that mView is not null before reporting, sending a
 * server-side failure message to showMsg and a transport throwable to onError.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.VersionUpdateModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class VersionUpdatePresenter extends BasePresenter<VersionUpdateContract.View> implements VersionUpdateContract.Presenter {
    private Context mContext;
    /**
     * The model builds the request bodies posted below; the presenter keeps no other request
     * state, so each call stands alone.
     */
    private VersionUpdateContract.Model mModel=new VersionUpdateModel();

    public VersionUpdatePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getVersion(long lockUserId,boolean isShowLoading) {
        if (!isViewAttached()){
            return;
        }
        //是否连接网络
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
        }else {
            if (mView!=null&&isShowLoading){
                mView.showLoading();
            }
            // backFail is used when the server answered with a failure and msg; fail is used when
            // the request itself threw.
            NetCallBack<RspGetFirmwareRevisionBean> netCallBack=new NetCallBack<RspGetFirmwareRevisionBean>() {
                @Override
                public void success(RspGetFirmwareRevisionBean rspGetFirmwareRevisionBean) throws Exception {
                    LogUtil.d("L-WL","升级硬件版本 getVersion success"+rspGetFirmwareRevisionBean.toString());
                    if (mView!=null){
                        mView.getVersionSuccess(rspGetFirmwareRevisionBean);
                    }
                }

                @Override
                public void backFail(RspBean rspBaen, String msg) throws Exception {
                    LogUtil.d("L-WL","升级硬件版本 getVersion backFail"+msg);
                    if (mView!=null){
                        mView.showMsg(msg);
                        mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    LogUtil.d("L-WL","升级硬件版本 getVersion fail"+t.toString());
                    if (mView!=null){
                        mView.onError(t);
                        mView.hideLoading();
                    }
                }
            };
            // The model turns the lock-user id into the request, and the callback above receives
            // the reply.
            NetManager.doHttpPostRequest(mModel.getVersion(lockUserId),netCallBack);
        }
    }

    @Override
    public void downloadFirmwareVersion(ReqDownloadFirmwareVersionBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
        }else {
            mView.showLoading();
            NetCallBack<RspDownloadFirmwareVersionBean> netCallBack=new NetCallBack<RspDownloadFirmwareVersionBean>() {
                @Override
                public void success(RspDownloadFirmwareVersionBean rspDownloadFirmwareVersionBean) throws Exception {
                    LogUtil.d("L-WL","downloadFirmwareVersion:"+rspDownloadFirmwareVersionBean.toString());
                    if (mView!=null){

                        mView.downloadFirmwareVersionSuccess(rspDownloadFirmwareVersionBean);
                        mView.hideLoading();
                    }
                }

                @Override
                public void backFail(RspBean rspBaen, String msg) throws Exception {
                    LogUtil.d("L-WL","升级硬件版本 downloadFirmwareVersion backFail"+msg);
                    if (mView!=null){
                        mView.showMsg(msg);
                        mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    LogUtil.d("L-WL","升级硬件版本 downloadFirmwareVersion fail"+t.toString());
                    if (mView!=null){
                        mView.onError(t);
                        mView.hideLoading();
                    }
                }
            };
            // The caller's bean is passed to the model unchanged, so it must already hold every
            // field the download request needs.
            NetManager.doHttpPostRequest(mModel.downloadFirmwareVersion(bean),netCallBack);
        }
    }

    @Override
    public void startUpgradeFirmwareRevision(long lockUserId) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
        } else {
            mView.showLoading();
            // The lock-user id is the only input, wrapped in its request bean before posting.
            ReqStartUpgradeFirmwareRevisionBean requestBean=new ReqStartUpgradeFirmwareRevisionBean(lockUserId);
            // The reply carries no data, so success only means the server accepted the start. The
            // indicator is hidden before the view is told, so the view can open its next screen
            // without a spinner over it.
            NetCallBack<EmptyResponse> netCallBack = new NetCallBack<EmptyResponse>() {
                @Override
                public void success(EmptyResponse emptyResponse) throws Exception {
                    if (mView != null){
                        mView.hideLoading();
                        mView.startUpgradeFirmwareRevisionOnSuccess();
                    }
                }

                @Override
                public void backFail(RspBean rspBaen, String msg) throws Exception {
                    LogUtil.d("L-WL","升级硬件版本 startUpgradeFirmwareRevision backFail" + msg);
                    if (mView != null){
                        mView.showMsg(msg);
                        mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    LogUtil.d("L-WL","升级硬件版本 startUpgradeFirmwareRevision fail" + t.toString());
                    if (mView != null){
                        mView.onError(t);
                        mView.hideLoading();
                    }
                }
            };
            // Both failure callbacks log with the same tag as the other methods, which makes the
            // three upgrade requests easy to trace together.
            NetManager.doHttpPostRequest(mModel.startUpgradeFirmwareRevision(requestBean), netCallBack);
        }
    }
}
