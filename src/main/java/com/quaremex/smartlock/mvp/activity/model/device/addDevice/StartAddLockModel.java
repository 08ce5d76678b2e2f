/*
 * Carries the calls used while adding a lock: binding it over the network, querying the bind
 * result, a networking request and a super-password check. Each method forwards a caller-built
 * bean to Network.api() unchanged and keeps no state. The caller therefore decides the order of
 * calls and matches results to their requests.
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetBindLock;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetBindLock;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class StartAddLockModel implements StartAddLockContract.Model {

    @Override
    public Observable<RspBean<RspNetBindLock>> netBindLock(ReqNetBindLock lock) {
        return Network.api().netBindLock(lock);
    }

    @Override
    public Observable<RspBean<RspBindLockResultBean>> bindLockResult(ReqBindLockResultBean bean) {
        return Network.api().bindLockResult(bean);
    }

    /**
     * Unlike GatewayNetModel and LockBindGatewayModel, this method passes the bean on without
     * setting addLockUserFlag, so the caller's value is kept.
     */
    @Override
    public Observable<RspBean<RspNetWorkingBean>> networking(ReqNetworkingBean bean) {
        return Network.api().networking(bean);
    }

    @Override
    public Observable<RspBean<RspCheckSuperPwdBean>> checkSuperPwd(ReqCheckSuperPwdBean bean) {
        return Network.api().checkSuperPwd(bean);
    }
}
