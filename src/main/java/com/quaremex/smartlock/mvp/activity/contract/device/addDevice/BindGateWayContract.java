/*
 * Contract for binding a gateway by MAC and name. The presenter receives only those two values,
 * while the model call also needs a home id, so the presenter must supply it. Success reports the
 * gateway id.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;

import io.reactivex.Observable;

public interface BindGateWayContract {

    interface View extends BaseView {
        void onSuccess(long gatewayId);
    }

    interface Presenter {
        void bindGateway(String mac, String gatewayName);
    }

    interface Model {
        Observable<RspBean<RspBindGatewayBean>> bindGateway(String mac, long homeId, String gatewayName);
    }
}
