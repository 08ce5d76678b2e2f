package com.quaremex.smartlock.ble;

import com.quaremex.smartlock.bean.RequestBean.ReqDiffLockUserbean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserVerificationBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadLockBluetoothMacRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDiffLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserVerificationBean;
import com.quaremex.smartlock.bean.ble.BleVersionUploadBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectSetPWDBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Server requests of the BLE connection flow; results go back to BleManager through
 * BleModelCallback (a ctext to write to the lock, or an error text).
 */
public class BleModel {
    private static final int MAX_VER_COUNT = 3; // 验证请求失败后最多重试次数

    private BleModelCallback mCallback;
    private int mVerCount; // 验证重试次数, app断开时由BleManager清零

    public BleModel(BleModelCallback callback) {
        mCallback = callback;
    }

    public void clearVerCount() {
        mVerCount = 0;
    }

    // 锁用户验证: 服务器返回ctext, 由BleManager发给锁(0x00)
    public void lockUserVerification(Long lockId) {
        ReqLockUserVerificationBean bean = new ReqLockUserVerificationBean();
        bean.setLockId(lockId);
        NetManager.doHttpPostRequest(Network.api().lockUserVerification(bean), new NetCallBack<RspLockUserVerificationBean>() {
            @Override
            public void success(RspLockUserVerificationBean data) throws Exception {
                mCallback.verificationResult(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String errorStr) throws Exception {
                mCallback.netError(errorStr);
            }

            @Override
            public void fail(Throwable throwable) {
                // 网络失败时重试, 次数用完才报错
                if (mVerCount < MAX_VER_COUNT) {
                    mVerCount++;
                    LogUtil.d("L-WL", "蓝牙 用户验证重试: " + mVerCount);
                    lockUserVerification(lockId);
                } else {
                    mCallback.netError(throwable.getMessage());
                }
            }
        });
    }

    // 锁与后台用户对比: 服务器返回ctext, 由BleManager发给锁(0x31)
    public void diffLockUser(String ctext, Long lockId) {
        ReqDiffLockUserbean bean = new ReqDiffLockUserbean();
        bean.setLockId(lockId);
        bean.setCtext(ctext);
        NetManager.doHttpPostRequest(Network.api().diffLockUser(bean), new NetCallBack<RspDiffLockUserBean>() {
            @Override
            public void success(RspDiffLockUserBean data) throws Exception {
                mCallback.syncUser(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String errorStr) throws Exception {
                mCallback.netError(errorStr);
            }

            @Override
            public void fail(Throwable throwable) {
                mCallback.netError(throwable.getMessage());
            }
        });
    }

    // 上传锁固件/硬件版本; 完成后把验证回复中的setPWD通知界面
    public void uploadFirmwareRevision(ReqUploadFirmwareRevisionBean bean, int setPWD) {
        NetManager.doHttpPostRequest(Network.api().uploadFirmwareRevision(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) throws Exception {
                EventBus.getDefault().post(new BleConnectSetPWDBean(setPWD));
            }

            @Override
            public void backFail(RspBean rspBean, String errorStr) throws Exception {
                mCallback.netError(errorStr);
            }

            @Override
            public void fail(Throwable throwable) {
                mCallback.netError(throwable.getMessage());
            }
        });
    }

    // 上传锁蓝牙版本(0x26的回复); 成功后通知添加锁流程
    public void uploadLockBluetoothMacRevision(Long lockId, String bluetoothRevision) {
        ReqUploadLockBluetoothMacRevisionBean bean = new ReqUploadLockBluetoothMacRevisionBean();
        bean.setLockId(lockId);
        bean.setBluetoothRevision(bluetoothRevision);
        NetManager.doHttpPostRequest(Network.api().uploadLockBluetoothMacRevision(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) throws Exception {
                EventBus.getDefault().post(new BleVersionUploadBean());
            }

            @Override
            public void backFail(RspBean rspBean, String errorStr) throws Exception {
                mCallback.netError(errorStr);
            }

            @Override
            public void fail(Throwable throwable) {
                mCallback.netError(throwable.getMessage());
            }
        });
    }
}
