/*
 * Contract for listing the user's added gateways: the presenter's loadGatewayList gets an
 * RspBean-wrapped list from the model and passes the list to the view's onSuccess.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 添加网关(前自动发现网关页面)
 */

public interface AddGatewayContract {
    interface View extends BaseView {
        //加载网关列表成功
        void onSuccess(List<RspLoadGatewayListBean> data);
    }

    interface Presenter {
        //加载添加的网关入户网关列表
        void loadGatewayList();
    }

    interface Model {
        //加载添加的网关入户网关列表
        Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList();
    }
}
