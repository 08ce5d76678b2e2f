/*
 * Backs the gateway home-picker screen with two stateless server calls. One loads a list of homes
 * through the API's homeList call; the other moves a gateway to a chosen home through
 * updateGatWayHome. Both return the Observable unsubscribed, so the caller controls when and where
 * it is observed.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GatWayHomeSelectContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class GatWayHomeSelectModel implements GatWayHomeSelectContract.Model {
    @Override
    public Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean reqHomeBean) {
        return Network.api().homeList(reqHomeBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean) {
        return Network.api().updateGatWayHome(reqGatWayHomeBean);
    }
}
