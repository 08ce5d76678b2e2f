/*
 * Contract for sending an ID-card add result to the server. The presenter forwards the request
 * bean to the model, which returns it as an Observable, and the view is told on success.
 */
package com.quaremex.smartlock.mvp.frags.contract.device.card;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface CardMessageContract {
    interface Presenter {
        void addIDCardResult(ReqAddIDCardResultBean addIDCardResultBean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> addIDCardResult(ReqAddIDCardResultBean addIDCardResultBean);
    }

    interface View extends BaseView{
        void addIDCardResultOnSuccess(EmptyResponse response);
    }
}
