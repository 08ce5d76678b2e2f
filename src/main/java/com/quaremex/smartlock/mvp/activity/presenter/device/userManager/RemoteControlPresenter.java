/*
 * Runs the pairing of a remote-control encoder with a lock, and its removal, by passing codes back
 * and forth between the server, the lock's BLE link (BleManager) and the encoder's BLE link
 * (BleRemoteManager). Pairing is a chain of steps. bind() scans for and connects to the encoder.
 * Each BLE reply then reaches onEventMsg, which triggers a server request, and each server reply
 * is written to the other device. mLockControllerId is set by the first server reply and read by
 * the later requests, so the steps only work in that order. Removal goes through the model, then
 * netDelSuccess writes to the lock, and the lock's reply is handled in onEventMsg.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockToControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockToControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelControllerBean;
import com.quaremex.smartlock.bean.ble.BleLockToRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleRemoteBindEndBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.RemoteControlModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.inuker.bluetooth.library.search.SearchResult;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class RemoteControlPresenter extends BasePresenter<RemoteControlContract.View> implements RemoteControlContract.Presenter {

    private RemoteControlContract.Model mModel;

    private Context mContext;

    private BleRemoteManager mBleRemoteManager;
    private BleManager mBleManager;

    /**
     * Stays 0 until bindControllerToLock's server reply sets it; bindLockToController and
     * bindControllerResult both send it, so they must run after that reply.
     */
    private long mLockControllerId;
    private long mLockId;
    private long mLockUserId;

    /**
     * 编码器mac地址
     */
    private String mControllerMac;

    /**
     * Both BLE managers come from their static getManager() accessors. The model is given this
     * presenter so that it can call back into it with results.
     */
    public RemoteControlPresenter(Context context, long lockId, long lockUserId) {
        mContext = context;
        mLockId = lockId;
        mLockUserId = lockUserId;
        mModel = new RemoteControlModel(mContext, this);
        mBleRemoteManager = BleRemoteManager.getManager();
        mBleManager = BleManager.getManager();
    }

    /**
     * 获取锁具绑定的编码器信息
     */
    @Override
    public void lockControllerInfo() {
        // Returns nothing here; the answer comes back asynchronously through
        // lockControllerInfoResult.
        ReqLockControllerInfoBean bean = new ReqLockControllerInfoBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        mModel.lockControllerInfo(bean);
    }

    /**
     * 锁具绑定的编码器信息返回
     */
    @Override
    public void lockControllerInfoResult(RspLockControllerInfoBean bean) {
        if (mView != null) {
            // A null response is treated as "no encoder bound" rather than as an error.
            if (bean == null) {
                mView.noControllerInfo();
            } else {
                mView.controllerInfo(bean);
            }
        }
    }

    /**
     * 绑定编码器
     */
    @Override
    public void bind() {
        // The loading indicator shown here stays up across the whole pairing chain; later steps
        // hide it only on failure, and otherwise the view's bindSuccess follows.
        if (mView != null) {
            mView.showLoading();
        }
        mBleRemoteManager.scan(new BleRemoteManager.onScanResultListener() {
            @Override
            public void onScanResult(SearchResult searchResult) {
                String deviceName = searchResult.getName();
                // Matching is by exact advertised name; the first matching device stops the scan
                // and is connected, and all other results are ignored.
                if ("SmartKey_S".equals(deviceName)) {
                    mBleRemoteManager.stopScan();
                    mBleRemoteManager.connect(searchResult.getAddress());
                }
            }

            @Override
            public void onScanStopped() {

            }
        });
    }

    /**
     * 绑定编码器
     */
    @Override
    public void bindControllerToLock(String randomCode) {
        // Every check fails silently with an early return. On the no-network path the toast is
        // shown, loading is hidden and the controller link is closed.
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            mView.hideLoading();
            mBleRemoteManager.disconnect();
            return;
        }
        // The code received from the encoder is sent as ctext, and the server's reply ctext is
        // what gets written to the lock.
        ReqBindControllerToLockBean bean = new ReqBindControllerToLockBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setCtext(randomCode);
        NetManager.doHttpPostRequest(mModel.bindControllerToLock(bean), new NetCallBack<RspBindControllerToLockBean>() {
            @Override
            public void success(RspBindControllerToLockBean data) throws Exception {
                String ctext = data.getCtext();
                // Kept for bindLockToController and bindControllerResult, which send this id back
                // to the server.
                mLockControllerId = data.getLockControllerId();
                // Writes the server's code to the lock; the lock answers with a BLE_REMOTE_BIND
                // event in onEventMsg.
                bind(ctext);
            }

            @SuppressLint("CheckResult")
            @Override
            public void backFail(RspBean backBean, String apiErrorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(apiErrorMsg);
                    mView.hideLoading();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 绑定锁具
     */
    @Override
    public void bindLockToController(String ctext) {
        // Unlike bindControllerToLock, the no-network path here only shows the toast; it neither
        // hides loading nor closes any BLE link.
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        ReqBindLockToControllerBean bean = new ReqBindLockToControllerBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setLockControllerId(mLockControllerId);
        bean.setCtext(ctext);
        NetManager.doHttpPostRequest(mModel.bindLockToController(bean), new NetCallBack<RspBindLockToControllerBean>() {
            @Override
            public void success(RspBindLockToControllerBean data) throws Exception {
                String ctext = data.getCtext();
                // The server's code is written to the encoder; the encoder's final outcome arrives
                // as a BleRemoteBindEndBean in onEventMsg.
                lockToRemoteBind(ctext);
            }

            @SuppressLint("CheckResult")
            @Override
            public void backFail(RspBean backBean, String apiErrorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(apiErrorMsg);
                    mView.hideLoading();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 绑定编码器结果
     */
    @Override
    public void bindControllerResult(int result) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        ReqBindControllerResultBean bean = new ReqBindControllerResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setLockControllerId(mLockControllerId);
        // The result value is passed on unchanged from the encoder's end event.
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.bindControllerResult(bean), new NetCallBack<EmptyResponse>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(EmptyResponse data) throws Exception {
                if (mView != null) {
                    //断开两个蓝牙连接
                    mBleRemoteManager.disconnect();
                    // The encoder link is closed first, then the fixed argument "01" is sent to
                    // the lock through sendRemoteBindDisconnect.
                    mBleManager.sendRemoteBindDisconnect("01");
                    // The lock link is dropped two seconds after that command is sent. mView is
                    // checked again inside the callback because the view can detach during the
                    // wait.
                    Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            //锁具蓝牙断开
                            mBleManager.disconnect();
                            if (mView != null) {
                                mView.bindSuccess();
                            }
                        }
                    });
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void backFail(RspBean backBean, String apiErrorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(apiErrorMsg);
                    mView.hideLoading();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 断开蓝牙连接
     */
    @Override
    public void stopRemoteBle() {
        // Affects only the encoder side; the lock connection held by BleManager is left as is.
        BleRemoteManager.getManager().stopScan();
        BleRemoteManager.getManager().disconnect();
    }

    /**
     * 网络请求异常
     */
    @Override
    public void netFail(String err) {
        // Only shows the message; unlike the NetCallBack failure paths above, it does not hide the
        // loading indicator.
        if (mView != null) {
            mView.showMsg(err);
        }
    }

    /**
     * 服务器返回的业务异常
     */
    @Override
    public void backFail(String err) {
        if (mView != null) {
            mView.showMsg(err);
        }
    }

    /**
     * 网络请求删除锁控器
     */
    @Override
    public void delController(long lockControllerId) {
        // First step of removal. netDelSuccess then writes the returned random number to the lock,
        // and the lock's answer arrives as BLE_DEL_CONTROLLER.
        ReqDeleteLockControllerBean bean = new ReqDeleteLockControllerBean();
        bean.setLockControllerId(lockControllerId);
        mModel.deleteLockController(bean);
    }

    /**
     * 网络请求删除锁控器成功
     */
    @Override
    public void netDelSuccess(String randomNum) {
        mBleManager.sendDelController(randomNum);
    }

    /**
     * 蓝牙绑定
     *
     * @param randomCode 编码器发送的随机数
     */
    private void bind(String randomCode) {
        // Logs the code before it is written to the lock.
        LogUtil.d("L-WL", "RemoteControlPresenter bind：" + randomCode);
        mBleManager.sendRemoteBind(randomCode);
    }

    /**
     * 蓝牙锁体返回绑定码
     */
    private void lockToRemoteBind(String bindCode) {
        mBleRemoteManager.sendBindLockToRemote(bindCode);
    }

    /**
     * 接收EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (object instanceof BleRemoteBindBean) {
            String randomCode = ((BleRemoteBindBean) object).getData();
            // A payload of two characters or fewer, for example "01", counts as no usable code:
            // loading is hidden and no server request is made.
            if (randomCode.length() <= 2){
                if (mView != null){
                    mView.hideLoading();
                }
                return;
            }
            bindControllerToLock(randomCode);
        } else if (object instanceof BleBean) {
            BleBean bleBean = (BleBean) object;
            // The cast assumes that a BLE_REMOTE_BIND event always carries a
            // BleLockToRemoteBindBean.
            if ("BLE_REMOTE_BIND".equals(bleBean.getCmd())) {
                //编码器绑定码返回
                BleLockToRemoteBindBean bindBean = (BleLockToRemoteBindBean) bleBean.getT();
                // The encoder MAC from the lock's reply is recorded before the server step starts.
                mControllerMac = bindBean.getMac();
                bindLockToController(bindBean.getData());
            } else if ("BLE_DEL_CONTROLLER".equals(bleBean.getCmd())) {
                //删除锁控器
                BleDelControllerBean delControllerBean = (BleDelControllerBean) bleBean.getT();
                if (mView != null) {
                    // Only a result of 1 counts as success; any other value reports delFail.
                    if (delControllerBean.getResult() == 1) {
                        mView.delSuccess();
                    } else {
                        mView.delFail();
                    }
                }
            }
        } else if (object instanceof BleRemoteBindEndBean) {
            bindControllerResult(((BleRemoteBindEndBean) object).getResult());
        }
    }
}
