/*
 * Loads one lock's information for the view through a model that is built with this presenter.
 * getLockInfo only builds the request from the id it receives and hands it to the model.
 * getLockInfoSuccess forwards a reply to the view when one is attached.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.DeviceCallContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.DeviceCallModel;

public class DeviceCallPresenter extends BasePresenter<DeviceCallContract.View> implements DeviceCallContract.Presenter {

    private DeviceCallContract.Model mModel;

    private Context mContext;
    private long mLockId;

    public DeviceCallPresenter(Context context, long lockId) {
        this.mModel = new DeviceCallModel(context, this);
        this.mContext = context;
        this.mLockId = lockId;
    }

    @Override
    public void getLockInfoSuccess(RspGetUserLockInfoBean bean) {
        if (mView != null) {
            mView.getLockInfoSuccess(bean);
        }
    }

    /**
     * Shows no loading and checks neither the view nor the network before handing off the request.
     */
    @Override
    public void getLockInfo(long id) {
        ReqGetUserLockInfoBean bean = new ReqGetUserLockInfoBean();
        bean.setLockId(id);
        // 发送请求
        mModel.getOnceLockInfo(bean);
    }

    @Override
    public void backFail(String msg) {

    }

    @Override
    public void netFail(String msg) {

    }

}
