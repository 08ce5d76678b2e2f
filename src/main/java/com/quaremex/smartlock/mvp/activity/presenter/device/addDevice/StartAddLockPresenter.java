/*
 * Drives adding a smart lock over Bluetooth and the server, as a presenter that reacts to EventBus
 * events from BleManager and relays server replies back to the lock. scanLockBle connects to a
 * scan result named "Quaremex-Join", and a connect status of 1 makes the lock start binding. The
 * BLE_BINDING event that follows hands the lock's info to netBindLock. A plain success stores the
 * lock ids and forwards the server ctext to the lock; the lock's BINDING_USER_MSG answer then
 * leads through checkSuperPwd and BLE_SUPER_PWD to bindLockResult. A server code 99 instead takes
 * the gateway path: networkGateway, the once-app-connect event, networking and the BLE_NETWORKING
 * result, all sharing the ids kept in fields, so these steps must run in this order.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetBindLock;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetBindLock;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleBindingUserMsgBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleSuperPwdBean;
import com.quaremex.smartlock.bean.ble.BleVersionUploadBean;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStartBindBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.StartAddLockModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.inuker.bluetooth.library.search.SearchResult;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.PwdUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus

public class StartAddLockPresenter extends BasePresenter<StartAddLockContract.View>  implements StartAddLockContract.Presenter, Serializable {

    private Context mContext;
    private Long mGatewayId;
    /**
     * 0 means success is reported by bindLockResult itself; 1 means it is reported only when a
     * BleVersionUploadBean event arrives in onEventMsg.
     */
    private int mIsGatewayReturn;//判断是否有网关
    private StartAddLockContract.Model mModel;
    private long mHomeId;
    /**
     * Counts Bluetooth disconnects during binding and is only ever incremented, so the first
     * disconnect triggers one rescan and any later one ends with an error.
     */
    private int mConnectSum = 0;
    private boolean mNoDisconnect = false;//是否已断开蓝牙连接
    /**
     * The three mBind* ids are filled only by networkGateway and read when the once-app-connect
     * event and the lock's networking result arrive, so they stay 0 until a code 99 reply is
     * handled.
     */
    private long mBindGatewayId;
    private long mBindLockId;
    private long mBindLockUserId;
    /**
     * Lock and lock-user ids from a successful netBindLock reply; bindLockResult does nothing
     * while either is 0, and checkSuperPwd sends mLockId as it stands.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Lock kind from the netBindLock success reply, passed on by both success callbacks; on the
     * code 99 path it stays null unless an earlier success set it.
     */
    private String mKinds;
    /**
     * Everything after the first two hex characters of a BINDING_USER_MSG payload, sent to the
     * server as the lock MAC by bindLockResult; null while no payload longer than two characters
     * has arrived.
     */
    private String mWifiMac;

    /**
     * The gateway id may be null; netBindLock only rejects a non-null 0, and it skips the code 99
     * gateway path when the id is null.
     */
    public StartAddLockPresenter(Context mContext, Long mGatewayId, int isGatewayReturn) {
        mModel = new StartAddLockModel();
        this.mContext = mContext;
        this.mGatewayId = mGatewayId;
        mIsGatewayReturn = isGatewayReturn;
    }

    @Override
    public void disconnect() {
        // Both the scan and the connection are ended, so neither a late scan result nor the open
        // link can carry the binding on.
        BleManager.getManager().stopScan();
        BleManager.getManager().disconnect();
    }

    /**
     * 通知服务器绑定结果
     *
     * @param result 结果
     */
    @SuppressLint("CheckResult")
    public void bindLockResult(int result) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Both ids come from netBindLock's success branch; before that, or on the code 99 path
        // where they stay 0, no result is sent to the server.
        if (mLockId == 0 || mLockUserId == 0) {
            return;
        }
        ReqBindLockResultBean reqBindLockResultBean = new ReqBindLockResultBean();
        reqBindLockResultBean.setLockId(mLockId);
        reqBindLockResultBean.setLockUserId(mLockUserId);
        reqBindLockResultBean.setResult(result);
        reqBindLockResultBean.setLockMac(mWifiMac);
        NetManager.doHttpPostRequest(mModel.bindLockResult(reqBindLockResultBean), new NetCallBack<RspBindLockResultBean>() {
            @Override
            public void success(RspBindLockResultBean rspBindLockResultBean) {
                LogUtil.d("L-WL", "accept: 绑定结果：" + rspBindLockResultBean.toString());
                // Only result 1 continues: the lock's Bluetooth version is uploaded, and without a
                // gateway (mIsGatewayReturn 0) success is reported here with the server's
                // gatewayExist and picture. With a gateway, the BleVersionUploadBean event in
                // onEventMsg reports it instead.
                if (mView != null && result == 1) {
                    //更新蓝牙版本号到服务器
                    BleManager.getManager().sendBleVersion();
                    if (mIsGatewayReturn == 0) {
                        //没有网关
                        mView.onAddLockSuccess(mLockId, mLockUserId, mKinds, rspBindLockResultBean.getGatewayExist(), rspBindLockResultBean.getPicture());
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errStr) throws Exception {
                ToastUtil.showToast(errStr);
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showToast(e.toString());
            }
        });
    }

    /**
     * 获取组网信息
     *
     * @param gateWayId
     * @param lockId
     * @param lockUserId
     */
    @SuppressLint("CheckResult")
    @Override
    public void networking(long gateWayId, long lockId, long lockUserId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // All three ids must be non-zero; they are set by networkGateway, so a once-app-connect
        // event before a code 99 reply sends nothing.
        if (lockId == 0 || lockUserId == 0 || gateWayId == 0) {
            return;
        }
        ReqNetworkingBean reqNetworkingBean = new ReqNetworkingBean();
        reqNetworkingBean.setGatewayId(gateWayId);
        reqNetworkingBean.setLockId(lockId);
        reqNetworkingBean.setLockUserId(lockUserId);
        reqNetworkingBean.setAddLockUserFlag(0);

        NetManager.doHttpPostRequest(mModel.networking(reqNetworkingBean), new NetCallBack<RspNetWorkingBean>() {
            @Override
            public void success(RspNetWorkingBean rspNetWorkingBean) {
                Log.d("L-WL", "accept: 组网" + rspNetWorkingBean.toString());
                // The server's ctext goes to the lock unchanged; the lock's answer is handled as
                // the BLE_NETWORKING event.
                String ctext = rspNetWorkingBean.getCtext();
                //发送组网到蓝牙
                BleManager.getManager().sendNetworking(ctext);
            }

            @Override
            public void backFail(RspBean rspBean, String errStr) throws Exception {
                if (mView != null) {
                    mView.onBleError(errStr);
                }

            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onBleError(throwable.getMessage());
                }
            }
        });

    }

    @Override
    public void checkSuperPwd(String superPwd) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Input that PwdUtil.sixNumPwd rejects is dropped without any message to the view.
        if (!PwdUtil.sixNumPwd(superPwd)) {
            return;
        }
        if (mView!=null){
            // Loading stays visible after a successful reply; it is hidden by the failure branches
            // here, by a BLE_SUPER_PWD result of 0, or by the BleVersionUploadBean event.
            mView.showLoading();
        }
        ReqCheckSuperPwdBean reqCheckPwdBean = new ReqCheckSuperPwdBean();
        reqCheckPwdBean.setLockId(mLockId);
        reqCheckPwdBean.setPassword(superPwd);
        NetManager.doHttpPostRequest(mModel.checkSuperPwd(reqCheckPwdBean), new NetCallBack<RspCheckSuperPwdBean>() {
            @Override
            public void success(RspCheckSuperPwdBean rspCheckSuperPwdBean) throws Exception {
                if (mView != null) {
                    String ctext = rspCheckSuperPwdBean.getCtext();
                    // The server-produced ctext goes to the lock over Bluetooth, and the lock's
                    // verdict comes back as the BLE_SUPER_PWD event that calls bindLockResult.
                    BleManager.getManager().sendSuperPwd(ctext);
                }
            }

            @Override
            public void backFail(RspBean bean, String errStr) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errStr);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    /**
     * 扫描蓝牙
     *
     * @param gateWayId
     * @param homeId
     */
    @Override
    public void scanLockBle(Long gateWayId, long homeId) {
        // Kept so that the rescan after a disconnect in onEventMsg and the checks in netBindLock
        // use the same gateway and home.
        mGatewayId = gateWayId;
        mHomeId = homeId;
        BleManager.getManager().scan(new BleManager.onScanResultListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onScanResult(SearchResult device) {
                // Only devices advertising under this exact name are treated as locks waiting to
                // be added.
                if (device.getName().equals("Quaremex-Join")) {
                    // An existing or pending connection is dropped first, and the new connect is
                    // delayed by one second on an io thread so it does not start while the old
                    // link is still closing; otherwise the connect starts at once on the
                    // callback's thread.
                    if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED || BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTING) {
                        BleManager.getManager().disconnect();
                        //延迟一秒，开始连接
                        Observable.timer(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())//子线程中运行
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        bleDeviceConnect(device);
                                    }
                                });
                    } else {
                        bleDeviceConnect(device);
                    }
                }
            }

            @Override
            public void onScanStopped() {
                // Any end of the scan is shown to the view as a reminder to switch the device into
                // pairing mode.
                mView.onBleError("请确认设备已打开配网模式！");
            }
        });
    }

    /**
     * 连接蓝牙设备
     *
     * @param result
     */
    private void bleDeviceConnect(SearchResult result) {
        BleManager.getManager().stopScan();//停止扫描
        // The address is saved before connect, which is given only a mode and not the device.
        SaveUtil.saveBleConnectAddr(result.getAddress());
        BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_SCAN);//蓝牙连接（绑定）
    }

    /**
     * 第一次绑定
     * 将获取到的锁信息发送给服务器
     */
    @Override
    public void netBindLock(String deviceInfo, String macAddr) {
        if (!isViewAttached()) {
            return;
        }
        // By Java precedence this reads (gateway non-null and 0) or home 0. For example, gateway
        // null with home 5 continues, while gateway 0 with home 5 fails.
        if (mGatewayId != null && mGatewayId == 0 || mHomeId == 0) {
            if (mView != null) {
                mView.onBleError("添加失败，请重试");
            }
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        //第一次添加发送给服务器信息
        ReqNetBindLock reqNetBindLockBean = new ReqNetBindLock();
        reqNetBindLockBean.setGatewayId(mGatewayId);
        reqNetBindLockBean.setHomeId(mHomeId);
        reqNetBindLockBean.setDeviceInfo(deviceInfo);
        reqNetBindLockBean.setLockBluetoothMac(macAddr);
        LogUtil.d("L-WL", "bindRsp: ReqNetBindLock:" + reqNetBindLockBean.toString());
        NetManager.doHttpPostRequest(mModel.netBindLock(reqNetBindLockBean), new NetCallBack<RspNetBindLock>() {
            @Override
            public void success(RspNetBindLock rspNetBindLockRspBean) {
                LogUtil.d("L-WL", "accept: rspNetBindLockRspBean ===== :" + rspNetBindLockRspBean.toString());
                //返回服务器数据
                mLockId = rspNetBindLockRspBean.getLockId();
                mLockUserId = rspNetBindLockRspBean.getLockUserId();
                mKinds = rspNetBindLockRspBean.getKinds();
                String data = rspNetBindLockRspBean.getCtext();
                // A separate thread posts the UI step 2 event, waits two seconds and then sends
                // the server ctext with the lock id to the lock. The sleep therefore never blocks
                // the network callback, and an interrupt skips the send.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EventBus.getDefault().post(new BleBindBean(2, ""));//更改ui ===连接开锁
                            Thread.sleep(2000);
                            BleManager.getManager().sendBingingUserMsg(data, mLockId);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void backFail(RspBean rspBean, String errStr) throws Exception {
                LogUtil.d("L-WL", "accept: rspNetBindLockRspBean backFail ===== :" + rspBean.toString());
                LogUtil.d("L-WL", "accept: rspNetBindLockRspBean backFail errStr ===== :" + errStr);
                if (mView != null) {
                    // A failure reply may still carry lock data; without it only the error text is
                    // shown.
                    RspNetBindLock rspNetBindLockBean = (RspNetBindLock) rspBean.getData();
                    if (rspNetBindLockBean == null) {
                        mView.onBleError(errStr);
                        return;
                    }
                    // Code 99 switches to the gateway path using the ids from this failure reply,
                    // but only when a gateway id was given; with a null one this method does
                    // nothing more.
                    if (rspBean.getCode() == 99) {
                        LogUtil.d("L-WL", "accept: rspNetBindLockRspBean backFail 99 ===== :" + rspBean.toString());
                        if (mGatewayId != null) {
                            networkGateway(mGatewayId, rspNetBindLockBean.getLockId(), rspNetBindLockBean.getLockUserId());
                        }
                    } else {
                        // Any other code shows the server message and the device number on two
                        // lines.
                        String mTotalStr = rspBean.getMsg() + '\n' + rspNetBindLockBean.getDeviceNum();
                        mView.onBleError(mTotalStr);
                    }
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onBleError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 网关组网
     *
     * @param gatewayId
     * @param lockId
     * @param lockUserId
     */
    private void networkGateway(long gatewayId, long lockId, long lockUserId) {
        // Kept for networking and for the BLE_NETWORKING success callback, which run only after
        // the lock answers the verification below.
        mBindGatewayId = gatewayId;
        mBindLockId = lockId;
        mBindLockUserId = lockUserId;
        // the lock's normal-mode reconnects (to send the queued networking ctext) verify with the saved lock id
        SaveUtil.saveBleLockId(lockId);
        BleManager.getManager().lockUserVerification(mBindLockId);//发送蓝牙验证
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object event) {
        if (event instanceof BleBean) {
            BleBean bleBean = (BleBean) event;
            if (bleBean.getCmd().equals("BLE_CMD_BASE_CONNECT_STATUS")) {
                BleBaseConnectBean bleBaseConnectBean = (BleBaseConnectBean) bleBean.getT();
                switch (bleBaseConnectBean.getConnectStatus()) {
                    case 0://断开
                        // Example: the first disconnect makes mConnectSum 1 and rescans; the
                        // second makes it 2 and reports the error.
                        mConnectSum++;
                        LogUtil.d("L-WL", "绑定连接断开。。。。。");
                        if (mConnectSum < 2) {
                            LogUtil.d("L-WL", "连接断开重连");
                            scanLockBle(mGatewayId, mHomeId);
                        } else {
                            mView.onBleError("请确认设备已打开配网模式");
                        }
                        break;
                    case 1://连接
                        BleManager.getManager().sendStartBind();//发送开始绑定
                        break;
                    case 2:
                        break;
                    case 3://没开始广播
                        mView.onBleError("请确认设备已打开配网模式");
                        break;
                }
            } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bleBean.getCmd())) {
                //第一次手机连接蓝牙成功 发送蓝牙验证 ===其实应该是发送用户信息
                LogUtil.d("L-WL", this.getClass().getName() + "蓝牙绑定锁 用户验证");
                // Uses the ids stored by networkGateway; the BleBindBean 6 event for the UI is
                // posted right after the request starts.
                networking(mBindGatewayId, mBindLockId, mBindLockUserId);
                EventBus.getDefault().post(new BleBindBean(6, ""));
            } else if ("BLE_BINDING".equals(bleBean.getCmd())) {
                BleStartBindBean bleStartBindBean = (BleStartBindBean) bleBean.getT();
                LogUtil.d("L-WL", "绑定开始，发送服务器。。。");
                // The lock's data and MAC from the start-bind exchange go to the server, which
                // begins the first bind.
                netBindLock(bleStartBindBean.getData(), bleStartBindBean.getMac());
            } else if (bleBean.getCmd().equals("BINDING_USER_MSG")) {//绑定门锁结果
                BleBindingUserMsgBean bleBindingUserMsgBean = (BleBindingUserMsgBean) bleBean.getT();
                String hexStrData = bleBindingUserMsgBean.getHexStrData();
                LogUtil.d("L-WL", "绑定门锁结果：" + hexStrData);
                // The first two hex characters are the result code and the rest becomes mWifiMac.
                // For example, "02" followed by six more characters gives code 2 and a
                // six-character MAC string. The payload needs at least two characters.
                if (hexStrData.length() > 2) {
                    mWifiMac = hexStrData.substring(2);
                }
                // Code 0 shows the error and reports failure to the server; codes 1 and 2 ask the
                // view for a password, passing 0 or 1; any other code is ignored.
                switch (Integer.valueOf(hexStrData.substring(0, 2), 16)) {
                    case 0:
                        Log.d("L-WL", "onEventMsg: 绑定失败");
                        if (mView != null) {
                            mView.onBleError("绑定失败");
                        }
                        bindLockResult(0);
                        break;
                    case 1://本地密码
                        if (mView != null) {
                            mView.inputPwdSkip(0);
                        }
                        break;
                    case 2://管理员
                        if (mView != null) {
                            mView.inputPwdSkip(1);
                        }
                        break;
                    default:
                        break;
                }
            } else if (bleBean.getCmd().equals("BLE_SUPER_PWD")) {
                BleSuperPwdBean bleSuperPwdBean = (BleSuperPwdBean) bleBean.getT();
                // Result 1 reports success to the server, and 0 shows an error and reports
                // failure; other values are ignored.
                switch (bleSuperPwdBean.getData()) {
                    case 0:
                        if (mView != null) {
                            mView.onBleError("绑定失败");
                            mView.hideLoading();
                        }
                        bindLockResult(0);
                        break;
                    case 1:
                        bindLockResult(1);
                        break;
                }
            } else if (bleBean.getCmd().equals("BLE_NETWORKING")) {
                BleGatewayNetBean gatewayNetMsgResult = (BleGatewayNetBean) bleBean.getT();
                switch (gatewayNetMsgResult.getResult()) {
                    case 0:
                        if (mView != null) {
                            mView.onBleError("绑定失败");
                        }
                        break;
                    case 1:
                        if (mView != null) {
                            // The gateway path reports success with the ids from networkGateway
                            // and null gatewayExist and picture values.
                            mView.onAddLockSuccess(mBindLockId, mBindLockUserId, mKinds, null, null);
                        }
                        break;
                }
            }
        } else if (event instanceof BleVersionUploadBean) {
            // Only with a gateway does this event finish the add, showing the ids from netBindLock
            // and a gatewayExist of 1.
            if (mView != null && mIsGatewayReturn == 1) {
                mView.onAddLockSuccess(mLockId, mLockUserId, mKinds, 1, null);
                mView.hideLoading();
            }
        }
    }
}
