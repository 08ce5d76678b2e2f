/*
 * Loads the list of locks for one home by wrapping the given home id in a request bean and handing
 * it to Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AddLockModel implements AddLockContract.Model {

    @Override
    public Observable<RspBean<RspLoadLockListBean>> loadLockList(long homeId) {
        // Only homeId is set on the request, so every other field keeps its bean default.
        ReqLoadLockListBean bean = new ReqLoadLockListBean();
        bean.setHomeId(homeId);
        return Network.api().loadLockList(bean);
    }
}
