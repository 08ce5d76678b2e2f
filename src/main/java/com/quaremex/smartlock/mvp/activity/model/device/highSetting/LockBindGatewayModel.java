/*
 * Sends a networking request after setting addLockUserFlag to 0 on the caller's bean and logging
 * it, the same steps GatewayNetModel takes.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockBindGatewayContract;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import io.reactivex.Observable;

public class LockBindGatewayModel implements LockBindGatewayContract.Model {

    @Override
    public Observable<RspBean<RspNetWorkingBean>> networking(ReqNetworkingBean bean) {
        bean.setAddLockUserFlag(0);
        // The log text comes from the bean's toString, so what it shows depends on that bean
        // class.
        LogUtil.d("L-WL","组网:"+bean.toString());
        return Network.api().networking(bean);
    }
}
