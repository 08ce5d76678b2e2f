/*
 * Declares the lock-info contract for a device call. Unlike most contracts here, the Model's
 * getOnceLockInfo returns void instead of an Observable. The Presenter, which extends
 * BaseNetPresenter, declares getLockInfoSuccess taking the same RspGetUserLockInfoBean that the
 * View's callback of that name receives.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;

public interface DeviceCallContract {

    interface Model{
        void getOnceLockInfo(ReqGetUserLockInfoBean bean);

    }

    interface Presenter extends BaseNetPresenter{
        void getLockInfo(long id);//请求网络获取锁信息
        void getLockInfoSuccess(RspGetUserLockInfoBean response);//返回锁信息
    }

    interface  View extends BaseView{
        void getLockInfoSuccess(RspGetUserLockInfoBean data);
    }

}
