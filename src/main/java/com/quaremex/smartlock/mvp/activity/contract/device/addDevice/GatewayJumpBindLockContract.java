/*
 * Contract for binding a lock through a gateway. startBind takes a gateway id, a lock id and a
 * password. The model splits the work into a remote networking request and a separate result
 * query. The view hears back through onSucc on completion, onError with a message, or showText
 * with a string resource id.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingResultBean;

import io.reactivex.Observable;

/**
 * 网关跳转绑定锁页面
 */

public interface GatewayJumpBindLockContract {
    interface View extends BaseView{
        void onSucc();
        void showText(int resourceId);
        void onError(String errMsg);
    }

    interface Presenter {
        //开始绑定锁
        void startBind(Long gatewayId, Long lockId, String pwd);
    }

    interface Model {
        Observable<RspBean<RspRemoteNetworkingBean>> remoteNetworking(ReqRemoteNetworkingBean bean);
        Observable<RspBean<RspRemoteNetworkingResultBean>> remoteNetworkingResult(ReqRemoteNetworkingResultBean remoteNetworkingResultBean);
    }
}
