/*
 * Forwards home-management requests to Network.api() and returns their Observables unsubscribed:
 * listing homes yields a List of ResHomeBean inside RspBean, while deleting and editing yield
 * EmptyResponse. No state is kept.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqDelHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.HomeManageContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class HomeManageModel implements HomeManageContract.Model {
    @Override
    public Observable<RspBean<List<ResHomeBean>>> getHomeList(ReqHomeBean reqHomeBean) {
        return Network.api().homeList(reqHomeBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> delHome(ReqDelHomeBean reqDelHomeBean) {
        return Network.api().delHome(reqDelHomeBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> editHome(ReqEditHomeBean reqEditHomeBean) {
        return Network.api().editHome(reqEditHomeBean);
    }

}
