/*
 * Backs the gateway screen under a lock's advanced settings. It reads gateway information and
 * unbinds a gateway, both by forwarding caller-built beans to Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqGatewayInfosBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.BindGatewayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class BindGatewayModel implements BindGatewayContract.Model {

    @Override
    public Observable<RspBean<RspGatewayInfosBean>> gatewayInfos(ReqGatewayInfosBean bean) {
        return Network.api().gatewayInfos(bean);
    }

    /**
     * Unbinding is typed as EmptyResponse, so the caller reads the outcome from the RspBean
     * envelope.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> unbindGateway(ReqUnBindGatWay way) {
        return Network.api().unbindGateway(way);
    }
}
