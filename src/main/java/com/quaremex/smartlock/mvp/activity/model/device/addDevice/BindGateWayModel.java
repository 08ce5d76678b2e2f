/*
 * Binds a gateway to a home by packing its serial, home id and display name into one request bean
 * for Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class BindGateWayModel implements BindGateWayContract.Model {

    @Override
    public Observable<RspBean<RspBindGatewayBean>> bindGateway(String sn, long homeId, String name) {
        // All three values are copied into the bean as given, and nothing here checks them for
        // empty or null values.
        ReqBindGatewayBean bean = new ReqBindGatewayBean();
        bean.setSn(sn);
        bean.setHomeId(homeId);
        bean.setName(name);
        return Network.api().bindGateway(bean);
    }


}
