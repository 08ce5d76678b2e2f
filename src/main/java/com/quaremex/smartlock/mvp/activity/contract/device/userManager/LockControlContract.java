/*
 * Declares the lock control contract. The Model returns RxJava Observables for fetching user lock
 * info, one-off lock info, open keys and a remote open request. The Presenter also holds six
 * methods with no matching Model call, covering closing, opening, connecting and disconnecting by
 * mac, and key handling. The View exposes many state callbacks, among them success and failure
 * pairs for remote open and for closing the lock, and int parameters for onBleStatusChange and
 * onOpenEnd.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;

import io.reactivex.Observable;

public interface LockControlContract {

    interface Model{
        /**
         * getUserLockInfo and getOnceLockInfo share the same request and response types, and the
         * Presenter exposes both under the same names.
         */
        Observable<RspBean<RspGetUserLockInfoBean>> getUserLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean);
        Observable<RspBean<RspGetUserLockInfoBean>> getOnceLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean);
        Observable<RspBean<RspGetBluetoothOpenKeysBean>> getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean reqGetBluetoothOpenKeysBean);
        Observable<RspBean<EmptyResponse>> remoteOpenDoor(ReqRemoteOpenDoorBean reqRemoteOpenDoorBean);

    }

    interface Presenter{
        void getUserLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean);
        void getOnceLockInfo(ReqGetUserLockInfoBean reqGetUserLockInfoBean);
        /**
         * Takes the id and pwd as plain values, while the Model's remoteOpenDoor takes a
         * ReqRemoteOpenDoorBean.
         */
        void remoteOpen(long id,String pwd);
        void closeLock();
        void blueOpen();
        void bleConnectDevice(String mac);
        void bleDisconnectDevice();
        void outKey();
        void openLock(String bluetoothKey, String deviceState, int userRole);
    }
    interface View extends BaseView{
        void showOpenKeyGif(int openType);//展示 gif
        void showSetPWD();
        void showOpenDoorChannel();
        void onRemoteOpenSuccess();
        void getUserLockInfoOnSuccess(RspGetUserLockInfoBean data);
        void onBleStatusChange(int shake);
        void onKeyStatusChangeNormal();
        void onOpenEnd(int status);
        void onResetOpenButtonStatus();
        /**
         * Remote open failure carries a message String, while onCLoseLockFail takes nothing.
         */
        void onRemoteOpenFail(String message);
        void onShowRemoteInputPwd();
        void onCloseLockSuccess();
        void onCLoseLockFail();
        void onLockReset();
    }
}
