/*
 * Runs one lock's control screen. It loads the user's lock details from the server, keeps a
 * Bluetooth link to the lock, and opens the lock either by Bluetooth or by a server remote-open
 * request. A Bluetooth open goes blueOpen, then getBluetoothOpenKeys, then sendOpenDoorKey, then
 * BleManager.sendOpenDoor. The lock's reply comes back as a BleBean event, and bleHandle turns it
 * into onOpenEnd. mOpenRemote starts from the constructor flag and is replaced by the server's
 * value after each successful lock-info load. Each of the four network calls returns silently
 * without an attached view, and shows a message when there is no network.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteOpenDoorBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.ble.BleAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleCloseLockBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectSetPWDBean;
import com.quaremex.smartlock.bean.eventBean.BleOpenDoorBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.LockControlModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 实现
 * 1  继承 BasePresenter 实现接口
 * 2  通过 @BindEventBus 添加 EventBus 订阅者
 * 3  编写回调方法
 */
@BindEventBus
public class LockControlPresenter extends BasePresenter<LockControlContract.View> implements LockControlContract.Presenter {
    /**
     * Builds the request observables that NetManager posts.
     */
    private LockControlContract.Model mModel;
    private Context mContext;
    private long mLockId;
    /**
     * Set by the constructor and by bleConnectDevice; bleHandle reuses it to reconnect once the
     * Bluetooth adapter reports it has been switched on.
     */
    private String mDeviceMac;
    private long mLockUserId;
    /**
     * Keys fetched from the server for one open attempt. getBluetoothOpenKeys fills it and
     * sendOpenDoorKey empties it before sending, so each blueOpen works with freshly fetched keys.
     */
    private List<String> mOpenKeys;
    /**
     * Written only by openLock and read back by remoteOpen for its Bluetooth fallback; it stays 0
     * until openLock has run once.
     */
    private int mHaveGateway;//是否有网关
    private boolean mOpenRemote;//是否开启远程开门
    /**
     * Product model that remoteOpen passes to openLock when it switches to Bluetooth.
     */
    private String mKinds;

    /**
     * @param context
     * @param lockId
     * @param deviceMac
     * @param kinds        产品型号
     * @param enableRemote 是否开启远程开门
     */
    public LockControlPresenter(Context context, long lockId, String deviceMac, String kinds, boolean enableRemote) {
        // Created here so that a key response arriving later always has a list to add to.
        mOpenKeys = new ArrayList<>();
        mModel = new LockControlModel();
        mContext = context;
        mLockId = lockId;
        mDeviceMac = deviceMac;
        mKinds = kinds;
        mOpenRemote = enableRemote;
    }


    /**
     * 获取该用户对应锁的信息
     *
     * @param bean
     */
    @Override
    public void getUserLockInfo(ReqGetUserLockInfoBean bean) {
        if (!isViewAttached()) {
            return;
        }
        // With no network, the loading indicator is hidden and no request is made.
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        NetManager.doHttpPostRequest(mModel.getUserLockInfo(bean), new NetCallBack<RspGetUserLockInfoBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(RspGetUserLockInfoBean rspBean) {
                // The fields below are updated only while mView is non-null, so a reply handled
                // with no view leaves mLockUserId and mOpenRemote unchanged.
                if (mView != null) {
                    mView.getUserLockInfoOnSuccess(rspBean);
                    mLockUserId = rspBean.getLockUserId();
                    // Any non-zero remoteOpen value counts as enabled; for example, 0 gives false
                    // and 2 gives true. openLock reads this value.
                    mOpenRemote = rspBean.getLockDto().getRemoteOpen() == 0 ? false : true;
                    LogUtil.d("L-WL", "蓝牙里面的连接状态：" + BleManager.getManager().isConnected());
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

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
     * 连接蓝牙并获取该用户对应锁的信息
     *
     * @param bean
     */
    @Override
    public void getOnceLockInfo(ReqGetUserLockInfoBean bean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        // The Bluetooth connect starts before the request, so the link and the lock details load
        // in parallel. The connect result arrives later as a BleAppConnectBean event. When there
        // is no network, neither step runs.
        bleConnectDevice(mDeviceMac);
        NetManager.doHttpPostRequest(mModel.getOnceLockInfo(bean), new NetCallBack<RspGetUserLockInfoBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(RspGetUserLockInfoBean rspBean) {
                if (mView != null) {
                    mView.getUserLockInfoOnSuccess(rspBean);
                    mLockUserId = rspBean.getLockUserId();
                    mOpenRemote = rspBean.getLockDto().getRemoteOpen() == 0 ? false : true;
                    LogUtil.d("L-WL", "蓝牙里面的连接状态：" + BleManager.getManager().isConnected());
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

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
     * 获取蓝牙的 key
     */
    private void getBluetoothOpenKeys(ReqGetBluetoothOpenKeysBean reqBean) {
        LogUtil.d("L-WL", "蓝牙 Key ：获取网络蓝牙 key");
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }
        // Loading is shown here. sendOpenDoorKey hides it itself only when no key came back.
        if (mView != null) {
            mView.showLoading();
        }


        NetManager.doHttpPostRequest(mModel.getBluetoothOpenKeys(reqBean), new NetCallBack<RspGetBluetoothOpenKeysBean>() {

            @Override
            public void success(RspGetBluetoothOpenKeysBean rspBean) {
                LogUtil.d("L-WL", "蓝牙 Key ：获取网络蓝牙 key 成功");
                // Keys are appended and then sent straight away. Because sendOpenDoorKey clears
                // the list after taking a key, the list holds only this response's keys.
                mOpenKeys.addAll(rspBean.getKeys());
                sendOpenDoorKey();

            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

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
     * 连接蓝牙
     */
    @Override
    public void bleConnectDevice(String deviceMac) {
        this.mDeviceMac = deviceMac;
        // The address is saved on every call, even when Bluetooth is off and only switched on
        // here.
        SaveUtil.saveBleConnectAddr(deviceMac);
        LogUtil.d("L-WL", "开始连接锁");
        if (BleManager.getManager().isBleOpen()) {

            BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);//连接方法

        } else {

            // With Bluetooth off, this only switches it on. The connect happens later, when
            // bleHandle receives a BleStateBean saying Bluetooth is open and calls back into this
            // method.
            BleManager.getManager().openBle();//打开蓝牙


        }
    }

    /**
     * 断开蓝牙连接
     */
    @Override
    public void bleDisconnectDevice() {
        // The link is dropped first, then the manager is told that the connecting screen is
        // closing.
        BleManager.getManager().disconnect();
        BleManager.getManager().onCloseConnectActivity();
    }

    /**
     * 开锁：根据是否支持远程开门选择开门方式
     */
    @Override
    public void openLock(String kinds, String password, int haveGateway) {
        // Whether remote open applies depends on the product model, the password and the gateway
        // flag.
        boolean hasRemoteOpen = Common.DeviceInfo.onHasRemoteOpen(kinds, password, haveGateway);
        // Stored so that a later remoteOpen that finds the lock connected can call openLock again
        // with the same gateway flag.
        this.mHaveGateway = haveGateway;
        LogUtil.d("L-WL", "hasRemoteOpen:" + hasRemoteOpen);
        LogUtil.d("L-WL", "mOpenRemote:" + mOpenRemote);
        LogUtil.d("L-WL", "门铃状态 abc:" + SaveUtil.getDoorbellStatus());

        //判断是否需要支持远程开门
        if (hasRemoteOpen && mOpenRemote) {
            // With a connected lock (isConnected() == BleManager.BLE_STATUS_CONNECTED) both branches open by Bluetooth; only
            // when not connected does the doorbell status choose between asking for a remote
            // password and showing the channel choice.
            if (SaveUtil.getDoorbellStatus() == 1) {
                if (BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED) {
                    if (mView != null) {
                        mView.onShowRemoteInputPwd();
                    }
                } else {
                    blueOpen();
                }
            } else {
                if (BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED) {
                    if (mView != null) {
                        mView.showOpenDoorChannel();
                    }
                } else {
                    blueOpen();
                }
            }
        } else {
            // When the lock cannot open remotely, or remote opening is switched off, Bluetooth is
            // used whatever the connection state.
            blueOpen();
        }
    }

    /**
     * 关锁
     */
    @Override
    public void closeLock() {
        // The lock's answer arrives as a BLE_CLOSE_LOCK event, which bleHandle maps to success or
        // failure.
        BleManager.getManager().sendCloseLock();
    }

    /**
     * 蓝牙开锁
     */
    @Override
    public void blueOpen() {
        if (mView != null) {
            // Animation type 1 marks a Bluetooth open; remoteOpen shows type 2.
            mView.showOpenKeyGif(1);
        }

        // Only the lock id from the constructor is sent; the server picks the keys for that lock.
        ReqGetBluetoothOpenKeysBean getBluetoothOpenKeysBean = new ReqGetBluetoothOpenKeysBean();
        getBluetoothOpenKeysBean.setLockId(mLockId);

        getBluetoothOpenKeys(getBluetoothOpenKeysBean);
    }

    /**
     * 发送开锁 key
     */
    private void sendOpenDoorKey() {
        // Takes the first key only; an empty key response ends the open flow without sending.
        if (mOpenKeys.isEmpty()) {
            if (mView != null) {
                mView.hideLoading();
                // Ends the attempt with state 0, the same value bleHandle reports when the lock
                // returns code 2 for BLE_OPEN_DOOR.
                mView.onOpenEnd(0);
            }
            return;
        }
        String key = mOpenKeys.get(0);
        // The key is copied out before the list is cleared, so the list is already empty when the
        // send happens.
        outKey();

        LogUtil.d("L-WL", "开门 Key 已发送");
        BleManager.getManager().sendOpenDoor(key);
    }


    /**
     * 清空蓝牙开锁 key
     */
    @Override
    public void outKey() {
        // Public so that the view can drop keys that have been fetched but not yet sent.
        mOpenKeys.clear();
    }

    /**
     * 远程开门
     *
     * @param lockId
     * @param password
     */
    @Override
    public void remoteOpen(long lockId, String password) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.showMsg("网络异常,请检查网络");
                mView.hideLoading();
            }
            return;
        }

        if (mView != null) {
            // Type 2 is shown before the connection check. If the lock is connected, the switch to
            // openLock ends in blueOpen, which replaces this with type 1.
            mView.showOpenKeyGif(2);
        }

        //蓝牙已连接时改走开锁流程
        if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            // When connected, every branch of openLock leads to blueOpen, so the password argument
            // is never used on this path and null is passed.
            openLock(mKinds, null, mHaveGateway);
            return;
        }

        // The password typed for remote opening is sent only on this server path.
        ReqRemoteOpenDoorBean remoteOpenDoorBean = new ReqRemoteOpenDoorBean(lockId, password);

        NetManager.doHttpPostRequest(mModel.remoteOpenDoor(remoteOpenDoorBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse empty) {
                if (mView != null) {
                    mView.onRemoteOpenSuccess();
                    // The open button is reset whichever of the three outcomes occurs.
                    mView.onResetOpenButtonStatus();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.onRemoteOpenFail(msg);
                    mView.onResetOpenButtonStatus();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.onResetOpenButtonStatus();
                }
            }
        });
    }

    /**
     * 监听 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object obj) {
        // Every posted object reaches this subscriber on the main thread; only the two types below
        // are handled and the rest are ignored.
        if (obj instanceof BleBean) {
            bleHandle((BleBean) obj);
        } else if (obj instanceof BleConnectSetPWDBean) {
            // Only setPWD 0 asks the view to prompt for a password.
            if (mView != null && ((BleConnectSetPWDBean) obj).getSetPWD() == 0) {
                mView.showSetPWD();
            }
        }
    }

    /**
     * 获取蓝牙状态
     *
     * @param bean
     */
    private void bleHandle(BleBean bean) {
        // Code 2 is checked before the payload. For BLE_OPEN_DOOR it ends the open with state 0;
        // for any other command it is dropped.
        if (bean.getCode() == 2) {
            if ("BLE_OPEN_DOOR".equals(bean.getCmd())) {
                if (mView != null) {
                    mView.onOpenEnd(0);
                }
            }
            return;
        }
        // The payload's type is checked before the command name, so connection and adapter events
        // are handled whatever their cmd.
        if (bean.getT() instanceof BleAppConnectBean) {
            BleAppConnectBean bleAppConnectBean = (BleAppConnectBean) bean.getT();
            if (mView != null) {
                mView.onBleStatusChange(bleAppConnectBean.getConnectStatus());
            }
        } else if (bean.getT() instanceof BleStateBean) {
            boolean openOrClosed = ((BleStateBean) bean.getT()).isOpenOrClosed();
            //蓝牙打开后连接锁
            if (openOrClosed) {
                // Reconnects to the last MAC address held in mDeviceMac; an event saying Bluetooth
                // was turned off does nothing.
                bleConnectDevice(mDeviceMac);
            }
        } else {

            if ("BLE_OPEN_DOOR".equals(bean.getCmd())) {
                //开门返回
                BleOpenDoorBean openDoorBean = (BleOpenDoorBean) bean.getT();
                if (mView != null) {
                    mView.onOpenEnd(openDoorBean.getOpenState());
                }
            } else if ("BLE_CLOSE_LOCK".equals(bean.getCmd())) {
                BleCloseLockBean closeLockBean = (BleCloseLockBean) bean.getT();
                if (mView != null) {
                    // Only result 1 counts as closed; any other value reports failure.
                    if (closeLockBean.getResult() == 1) {
                        mView.onCloseLockSuccess();
                    } else {
                        mView.onCLoseLockFail();
                    }
                }
            }
        }

    }

}
