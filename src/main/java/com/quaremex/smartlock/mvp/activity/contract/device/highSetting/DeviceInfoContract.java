/*
 * Contract for the device info screen, where the presenter loads the user's lock permission info
 * and starts a sync. The model exposes lock info and a lock history upload as observables of
 * wrapped responses. Lock info reaches the view through onSuccess, while sync reports only success
 * or an error message.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLockHistoryBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;

import io.reactivex.Observable;

/**
 * 功能描述:设备详情页面契约类
 */
public interface DeviceInfoContract {
    interface View extends BaseView {
        void onSuccess(RspGetLockInfoBean response);

        void onSyncSucc();

        void onSyncError(String msg);
    }

    interface Presenter {
        /*同步数据*/
        void startSync(Long lockId);

        /*获取手机锁权限信息*/
        void getUserLockInfo(long lockId);
    }

    interface Model {
        /*获取手机锁权限信息*/
        Observable<RspBean<RspGetLockInfoBean>> getUserLockInfo(long lockId);
        /*同步数据*/
        Observable<RspBean<EmptyResponse>> uploadLockHistory(ReqLockHistoryBean reqLockHistoryBean);
    }


}
