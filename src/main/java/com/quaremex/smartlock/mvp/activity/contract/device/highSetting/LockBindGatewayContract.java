/*
 * Contract for binding a lock to a gateway over the network. The presenter takes lock, user and
 * network ids, and the model takes one request bean and returns an observable response.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

/**
 * @作用描述:
 * 绑定网关
 */

public interface LockBindGatewayContract {
    interface View extends BaseView {
        /**
         * Besides the final onSuccess and onError(msg), the view has onBinding and onConnect as
         * stage callbacks.
         */
        void onBinding();

        void onConnect();

        void onSuccess();

        void onError(String msg);
    }

    interface Presenter {
        void networking(long lockId, long userId, long networkId);

    }

    interface Model {
        Observable<RspBean<RspNetWorkingBean>> networking(@Body ReqNetworkingBean reqBean);

    }

}
