/*
 * Request layer for the gateway control screen. It covers listing homes, looking up gateway info,
 * deleting, renaming and unbinding a gateway, and moving it to another home. Every method is a
 * one-line pass-through to Network.api() that returns an unsubscribed Observable. The class has no
 * fields, so it imposes no call order. Apart from the info lookup, each call's payload type is
 * EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGatewayNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GateWayControlContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class GateWayControlModel implements GateWayControlContract.Model {
    /**
     * Makes the same homeList request that GatWayHomeSelectModel makes.
     */
    @Override
    public Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean reqHomeBean) {
        return Network.api().homeList(reqHomeBean);
    }

    @Override
    public Observable<RspBean<RspGetGatewayInfoBean>> getGatewayInfo(ReqGetGatewayInfoBean reqGetGatewayInfoBean) {
        return Network.api().getGatewayInfo(reqGetGatewayInfoBean);
    }

    /**
     * deleteGateway and unbindGateway are separate API calls with separate request beans; this
     * class does not link them.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> deleteGateway(ReqDeleteGatewayBean reqDeleteGatewayBean) {
        return Network.api().deleteGateway(reqDeleteGatewayBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGatewayName(ReqUpdateGatewayNameBean reqUpdateGatewayNameBean) {
        return Network.api().updateGatewayName(reqUpdateGatewayNameBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> unbindGateway(ReqUnBindGatWay reqUnBindGatWay) {
        return Network.api().unbindGateway(reqUnBindGatWay);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean) {
        return Network.api().updateGatWayHome(reqGatWayHomeBean);
    }
}
