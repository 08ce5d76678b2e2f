/*
 * Contract for listing the locks under one gateway: the presenter passes the gateway id to the
 * model's loadLockList, and the view's onSuccess receives a single RspLoadLockListBean, not a
 * list.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;

import io.reactivex.Observable;

/**
 * 添加门锁(前自动发现门锁页面)
 */

public interface AddLockContract {

    interface View extends BaseView {
        //加载门锁列表成功
        void onSuccess(RspLoadLockListBean loadLockListBean);
    }

    interface Presenter {
        //加载添加的网关下的门锁列表
        void loadLockList(long gatewayId);
    }

    interface Model {
        //加载添加的网关下的门锁列表
        Observable<RspBean<RspLoadLockListBean>> loadLockList(long gatewayId);
    }
}
