/*
 * Sends a networking request for the gateway network screen after forcing addLockUserFlag to 0 and
 * logging the bean.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import io.reactivex.Observable;

public class GatewayNetModel implements GatewayNetContract.Model {

    @Override
    public Observable<RspBean<RspNetWorkingBean>> networking(ReqNetworkingBean bean) {
        // The flag is written on the caller's own bean, so whatever the caller set is replaced and
        // that same object now holds 0.
        bean.setAddLockUserFlag(0);
        LogUtil.d("L-WL","组网:"+bean.toString());
        return Network.api().networking(bean);
    }
}
