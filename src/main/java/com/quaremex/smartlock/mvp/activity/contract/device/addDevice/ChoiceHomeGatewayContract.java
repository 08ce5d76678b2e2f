/*
 * Contract for choosing the home a gateway belongs to: a home id goes through the presenter's and
 * the model's loadGatewaysOfHome, and the view's onSuccess receives that home's added gateways as
 * a list.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择网关所属家庭
 */

public interface ChoiceHomeGatewayContract {
    interface View extends BaseView{
        //加载添加的网关列表成功
        void onSuccess(List<RspGatewaysOfHomeBean> data);
    }

    interface Presenter {
        //加载添加的网关列表
        void loadGatewaysOfHome(long homeId);
    }

    interface Model {
        //加载添加的网关列表
        Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(long homeId);
    }
}
