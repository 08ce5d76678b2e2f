/*
 * Server access for the usage-time screen. getCycle returns the API's Observable for the caller to
 * subscribe to. The two week-time calls instead run through NetManager and deliver their outcome
 * to the presenter given at construction. Each of those two reports success, server-side failure
 * and transport failure through separate presenter methods. Neither of them checks connectivity
 * before handing the request to NetManager.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqGetCycleBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateWeekTimeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UseTimeContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UseTimeModel implements UseTimeContract.Model {
    /**
     * The only state in this class; every callback of both week-time requests reports to it.
     */
    private UseTimeContract.Presenter mPresenter;
    public UseTimeModel(UseTimeContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public Observable<RspBean<RspGetCycleBean>> getCycle(ReqGetCycleBean reqGetCycleBean) {
        return Network.api().getCycle(reqGetCycleBean);
    }

    @Override
    public void updateWeekTime(ReqUpdateWeekTimeBean reqUpdateWeekTimeBean) {
        // The reply bean is passed whole to netUpdateWeekTimeSuccess, unlike the result call,
        // which passes nothing on success.
        NetManager.doHttpPostRequest(Network.api().updateWeekTime(reqUpdateWeekTimeBean),new NetCallBack<RspUpdateWeekTimeBean>(){
            @Override
            public void success(RspUpdateWeekTimeBean data) throws Exception {
                mPresenter.netUpdateWeekTimeSuccess(data);
            }

            @Override
            public void backFail(RspBean response, String text) throws Exception {
                mPresenter.backFail(text);
            }

            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });
    }

    @Override
    public void updateWeekTimeResult(ReqUpdateWeekTimeResultBean reqUpdateWeekTimeResultBean) {
        NetManager.doHttpPostRequest(Network.api().updateWeekTimeResult(reqUpdateWeekTimeResultBean),new NetCallBack<EmptyResponse>(){
            @Override
            public void success(EmptyResponse data) throws Exception {
                // The EmptyResponse payload is ignored; reaching this callback is itself the
                // success signal.
                mPresenter.netUpdateWeekTimeResultSuccess();
            }

            @Override
            public void backFail(RspBean response, String text) throws Exception {
                mPresenter.backFail(text);
            }

            // Transport errors reach netFail as the Throwable's toString, which is the class name
            // plus the message.
            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });
    }
}
