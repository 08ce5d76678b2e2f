/*
 * Defines the view, presenter and model roles for listing the gateways tied to a lock and
 * unbinding one. The presenter takes plain ids. The model takes request beans and returns RxJava
 * observables of RspBean-wrapped responses, whose payload types match what the view's two
 * callbacks receive.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfosBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;

import io.reactivex.Observable;

/**
 * @作用描述:
 * 绑定网关
 */

public interface BindGatewayContract {
    interface View extends BaseView {
        void showGatewayDevice(RspGatewayInfosBean gatewayInfos);

        void showUnbindGatewaySuccess(EmptyResponse data);
    }

    interface Presenter {
        /**
         * Takes the lock id, and the result type is what showGatewayDevice receives.
         */
        void gatewayInfos(long lockId);

        /**
         * Takes a gateway id, not the lock id that gatewayInfos uses.
         */
        void unbindGateway(long gatewayId);


    }

    interface Model {
        Observable<RspBean<RspGatewayInfosBean>> gatewayInfos(ReqGatewayInfosBean reqGatewayInfosBean);

        Observable<RspBean<EmptyResponse>> unbindGateway(ReqUnBindGatWay reqUnBindGatWay);

    }

}
