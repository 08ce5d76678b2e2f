/*
 * Stateless set of server calls for the lock control screen: two ways to read a user's lock info,
 * fetching Bluetooth open keys, and a remote door-open request. Each method returns the API's
 * Observable as it is, without subscribing.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LockControlModel implements LockControlContract.Model {
    @Override
    public Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean) {
        return Network.api().getUserLockInfo(reqGetUserLockInfoBean);
    }

    /**
     * Takes the same request bean and yields the same response type as getUserLockInfo, but goes
     * through the API's getOnceLockInfo call. DeviceCallModel makes that same call, using a
     * callback instead of an Observable.
     */
    @Override
    public Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean) {
        return Network.api().getOnceLockInfo(reqGetUserLockInfoBean);
    }

    @Override
    public Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean reqGetBluetoothOpenKeysBean) {
        return Network.api().getBluetoothOpenKeys(reqGetBluetoothOpenKeysBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> remoteOpenDoor(ReqRemoteOpenDoorBean reqRemoteOpenDoorBean) {
        return Network.api().remoteOpenDoor(reqRemoteOpenDoorBean);
    }
}
