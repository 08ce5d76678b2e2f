/*
 * Fetches the gateway list for the add-gateway screen by sending a new request bean through
 * Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class AddGatewayModel implements AddGatewayContract.Model {

    @Override
    public Observable<RspBean<List<RspLoadGatewayListBean>>> loadGatewayList() {
        // No fields are set on the request here, so a fresh bean is sent as is, and the list
        // arrives wrapped in RspBean.
        ReqLoadGatewayListBean bean = new ReqLoadGatewayListBean();
        return  Network.api().loadGatewayList(bean);
    }
}
