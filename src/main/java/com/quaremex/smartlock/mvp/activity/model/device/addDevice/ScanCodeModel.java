/*
 * Supports the scan-code flow with two requests: one binds a gateway by serial, home id and name,
 * and the other asks whether a home already has a gateway. Each method builds its own request bean
 * here and returns the Observable from Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatewayExistToHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayExistToHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ScanCodeContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class ScanCodeModel implements ScanCodeContract.Model {
    @Override
    public Observable<RspBean<RspBindGatewayBean>> bindGateway(String sn, long homeId, String name) {
        // Builds the same bind request as BindGateWayModel, copying the three arguments as given.
        ReqBindGatewayBean bean = new ReqBindGatewayBean();
        bean.setSn(sn);
        bean.setHomeId(homeId);
        bean.setName(name);
        return Network.api().bindGateway(bean);
    }

    @Override
    public Observable<RspBean<RspGatewayExistToHomeBean>> gatewayExistToHome(long homeId) {
        // Only the home id is sent, and the answer arrives as a RspGatewayExistToHomeBean inside
        // RspBean.
        ReqGatewayExistToHomeBean bean = new ReqGatewayExistToHomeBean();
        bean.setHomeId(homeId);
        return Network.api().gatewayExistToHome(bean);
    }
}
