/*
 * Contract for the add-lock screen. The presenter checks the super password, and the view gets an
 * int through inputPwdSkip. The presenter then binds the lock over the network with a Wi-Fi name
 * and password. Next, networking passes the gateway id, lock id and bind time to the model's
 * status polling. Success hands lock id, gateway id, platform id, lock user id and Wi-Fi name to
 * onAddLockSuccess. A separate path scans for a new lock over Bluetooth.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetBindLock;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetBindLock;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;

import io.reactivex.Observable;

import retrofit2.http.Body;

/**
 * 开始添加门锁页面
 */

public interface StartAddLockContract {

    /**
     * onBleError returns a String, unlike the other callbacks, so each view implementation must
     * hand a value back to the caller.
     */
    interface View extends BaseView {
        //检查超级密码成功时会携带的字段
        void inputPwdSkip(int checkResult);
        //网关网络入户成功后弹出互动对话框
        void network();
        //网络入户-更新网络成功
        void onAddLockSuccess(long lockId, long gatewayId, String lockPlatformId, Integer lockUserId, String wifiName);
        //蓝牙出错
        String onBleError(String errMsg);
        //蓝牙入网-开始蓝牙扫描新的锁
        void newLockNetwork();
    }

    interface Presenter {
        //检测超级密码
        void checkSuperPwd(String superPwd);
        //断开
        void disconnect();
        //网络入户
        void netBindLock(String wifiName, String wifiPwd);
        //网络入户后等待更新网络
        void networking(long gatewayId, long lockId, long bindTime);
        //从本Activity中扫描新的门锁以实现配网
        void scanLockBle(Long homeId,long gatewayId);
    }

    /**
     * The model has four calls for the presenter's three network steps; bindLockResult has no
     * presenter method of the same name.
     */
    interface Model {
        //检测超级密码
        Observable<RspBean<RspCheckSuperPwdBean>> checkSuperPwd(@Body ReqCheckSuperPwdBean bean);
        //网络入户
        Observable<RspBean<RspNetBindLock>> netBindLock(@Body ReqNetBindLock bean);
        //轮询网络状态
        Observable<RspBean<RspNetWorkingBean>> networking(@Body ReqNetworkingBean bean);
        //门锁更新绑定结果
        Observable<RspBean<RspBindLockResultBean>> bindLockResult(@Body ReqBindLockResultBean bean);
    }
}
