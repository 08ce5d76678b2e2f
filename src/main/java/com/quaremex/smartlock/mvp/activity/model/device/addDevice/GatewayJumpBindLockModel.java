/*
 * Forwards two gateway-side calls for binding a lock: one starts remote networking and the other
 * asks for its result. Both take beans that the caller fills in and return Observables from
 * Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingResultBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.GatewayJumpBindLockContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class GatewayJumpBindLockModel implements GatewayJumpBindLockContract.Model {

    @Override
    public Observable<RspBean<RspRemoteNetworkingBean>> remoteNetworking(ReqRemoteNetworkingBean bean) {
        return Network.api().remoteNetworking(bean);
    }

    /**
     * Neither method keeps state, so the caller pairs a start call with its result query.
     */
    @Override
    public Observable<RspBean<RspRemoteNetworkingResultBean>> remoteNetworkingResult(ReqRemoteNetworkingResultBean bean) {
        return Network.api().remoteNetworkingResult(bean);
    }
}
