/*
 * Contract for putting a gateway on the network. The presenter takes lock, user and network ids,
 * the model takes one request bean and returns an observable response, and the view gets only
 * argument-free success or error callbacks.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

/**
 * 功能描述:网关联网
 */
public interface GatewayNetContract {
    interface View extends BaseView {
        void onSuccess();

        void onError();
    }

    interface Presenter {
        void networking(long lockId, long userId, long networkId);
    }

    interface Model {
        Observable<RspBean<RspNetWorkingBean>> networking(@Body ReqNetworkingBean reqBean);

    }

}
