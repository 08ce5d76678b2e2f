/*
 * Contract for the screen shown after a scan. The presenter can bind a gateway by MAC and name,
 * which reports the gateway id or an error message. It can also check whether a gateway already
 * belongs to a home. The model's check needs a gateway id that gatewayExistToHome does not take,
 * so the presenter supplies it, and the view receives the state as an int.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayExistToHomeBean;

import io.reactivex.Observable;

/**
 * 扫码后界面
 */

public interface ScanCodeContract {
    interface View extends BaseView{
        //绑定成功
        void onSuccess(long gatewayId);
        //绑定失败
        void onBindGatewayErr(String errMsg);
        //网关入户状态
        void onGatewayExistToHomeSuccess(int exist);
    }

    interface Presenter {
        void bindGateway(String mac, String gatewayName);
        void gatewayExistToHome();
    }

    interface Model {
        Observable<RspBean<RspBindGatewayBean>> bindGateway(String mac, long homeId, String gatewayName);
        Observable<RspBean<RspGatewayExistToHomeBean>> gatewayExistToHome(long gatewayId);
    }
}
