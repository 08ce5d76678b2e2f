/*
 * Serves the device information screen by fetching a lock's details by id and uploading a lock
 * history record. Each request is returned as an Observable from Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockHistoryBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class DeviceInfoModel implements DeviceInfoContract.Model {

    @Override
    public Observable<RspBean<RspGetLockInfoBean>> getUserLockInfo(long lockId) {
        // getUserLockInfo sends the id through getLockInformation, so follow that API method when
        // tracing this request.
        ReqGetUserLockInfoBean bean = new ReqGetUserLockInfoBean();
        bean.setLockId(lockId);
        return Network.api().getLockInformation(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> uploadLockHistory(ReqLockHistoryBean bean) {
        return Network.api().lockHistory(bean);
    }
}
