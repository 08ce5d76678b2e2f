/*
 * Forwards the add-home screen's two requests to Network.api() and returns their Observables
 * unsubscribed; both replies carry only EmptyResponse inside RspBean.
 */
package com.quaremex.smartlock.mvp.activity.model.home;

import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.home.AddHomeContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddHomeModel implements AddHomeContract.Model {
    @Override
    public Observable<RspBean<EmptyResponse>> getVerification(ReqVcodeBean reqVcodeBean) {
        return Network.api().verification(reqVcodeBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addHome(ReqAddHomeBean reqAddHomeBean) {
        return Network.api().addHome(reqAddHomeBean);
    }
}
