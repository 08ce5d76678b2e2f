/*
 * Runs a lock's Wi-Fi setup screen. It first either lists Wi-Fi networks from the phone through
 * WifiUtil or asks the lock over Bluetooth for its current network. It then packs an SSID and
 * password into a byte frame, has the server encrypt it, and sends the ciphertext to the lock over
 * Bluetooth. The lock's replies arrive as BleBean events on the main thread in onEventMsg, which
 * routes each command to a view update and, for connect, disconnect and server-status results, to
 * a wifiSetting POST. mCameraUid and mUidPwd are set by a send-password reply on camera models and
 * reused by later wifiSetting calls.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWifiSettingBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleGetWifiStatusBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdToServiceBean;
import com.quaremex.smartlock.bean.ble.BleWifiDisconnectBean;
import com.quaremex.smartlock.bean.ble.BleWifiInternetAndServiceStatusBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.WirelessNetWorkModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.ralnolor.common.utils.WifiUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WirelessNetWorkPresenter extends BasePresenter<WirelessNetWorkContract.View> implements WirelessNetWorkContract.Presenter {
    //modle层
    private WirelessNetWorkContract.Model mModel = new WirelessNetWorkModel();

    private Context mContext;

    //蓝牙管理类
    private BleManager mBleManager;

    /**
     * Last list delivered by WifiUtil; it is only kept to hand to the view.
     */
    private List<ScanResult> mWifiList;

    /**
     * Lock id used in every wifiSetting request started from a Bluetooth reply.
     */
    private long mLockId;

    /**
     * Set from a send-password reply only when the model has a camera; otherwise it stays null and
     * is posted as null.
     */
    private String mCameraUid;

    private String mUidPwd;
    /** 设备型号 */
    private String mKinds;

    /**
     * kinds decides, through Common.DeviceInfo.Kind.onHaveCam, which Bluetooth send command is
     * used and whether uid values are read from replies.
     */
    public WirelessNetWorkPresenter(Context context, long lockId, String kinds) {
        this.mContext = context;
        this.mLockId = lockId;
        this.mKinds = kinds;

        //实例化工具类
        mBleManager = BleManager.getManager();
    }

    @Override
    @SuppressLint("CheckResult")
    public void initWifi(int lockVersion) {
        if (mView != null) {
            mView.showLoading();
        }
        // Version 0 reads the phone's list after a 2-second delay; any other version asks the
        // lock, whose answer comes back in the BLE_GET_WIFI_STATUS branch of onEventMsg.
        if (lockVersion == 0) {
            // The timer subscription is not kept, so it cannot be cancelled and the callback may
            // run after the view detaches, hence the null check before loadWifiList.
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    WifiUtil.get24GWifiList(mContext, list -> {
                        mWifiList = list;
                        if (mView != null) {
                            mView.loadWifiList(mWifiList);
                        }
                    });
                }
            });
        } else {
            mBleManager.sendGetWifiStatus();
        }
    }

    /**
     * 不需要带摄像头的连接
     * [len]  wifi ssid 长度 1Byte
     * [len]  wifi 密码长度 1Byte
     * [str]  wifi ssid
     * [str]  wifi 密码
     * [str]  MAC地址
     */
    @Override
    public void sendWifiPwd(long aesNum, String aesKey, String aesPwd) {
        // Null ip and port make the frame end with the fixed MAC text instead of a camera address.
        sendWifiPwd(aesNum, aesKey, aesPwd, null, null);
    }

    /**
     *  需要带摄像头的（指门铃）连接
     * [len]  wifi ssid 长度 1Byte
     * [len]  wifi 密码长度 1Byte
     * [str]  wifi ssid
     * [str]  wifi 密码
     * [str]  摄像头ip地址  1Byte * 4
     * [str]  摄像头端口号  2Byte
     */
    @Override
    public void sendWifiPwd(long aesNum, String aesKey, String aesPwd, Integer ip, Short port) {
        // The tail is the bytes of this 17-character text, not 6 raw MAC bytes.
        String str = "ff:ff:ff:ff:ff:ff";
        byte[] macHexStr = str.toLowerCase().getBytes();
        LogUtil.d("L-WL", "sendWifiPwd:wifiname:"+HexUtil.bytes2HexStr(aesKey.getBytes()));
        // Lengths are byte counts, not character counts; the byte casts below keep only the low 8
        // bits, so a 300-byte SSID would be written as 44.
        int aesKeyLen = aesKey.getBytes().length;
        int aesPwdLen = 0;
        // A null or empty password both give length 0, and no password bytes are added.
        if (null == aesPwd) {
            aesPwdLen = 0;
        } else {
            aesPwdLen = aesPwd.getBytes().length;
        }
        // Example without camera: SSID "Home" (4 bytes) and password "12345678" (8 bytes) give 04
        // 08, then 4 + 8 bytes, then 17 MAC-text bytes, 31 bytes in all.
        List<Byte> temp  = new ArrayList<>();
        temp.add((byte)aesKeyLen);
        temp.add((byte)aesPwdLen);
        byte[] aesKeyHexStr = aesKey.getBytes();
        for (byte a : aesKeyHexStr) {
            temp.add(a);
        }
        if (aesPwdLen != 0) {
            byte[] aesPwdHexStr = aesPwd.getBytes();
            for (byte a : aesPwdHexStr) {
                temp.add(a);
            }
        }

        // Both ip and port must be non-null; if only one is given, the MAC text is used.
        if (null != ip && null != port) {
            // Each element of intToIp's array becomes one byte of the frame.
            int[] ipHexStr = VersionComparedUtil.intToIp(ip);
            byte[] ipNew = new byte[ipHexStr.length];
            for (int i = 0; i < ipHexStr.length; i++) {
                ipNew[i] = (byte) ipHexStr[i];
            }
            LogUtil.d("L-WL", "sendWifiPwd:ip:"+HexUtil.bytes2HexStr(ipNew));
            for (int a : ipHexStr) {
                temp.add((byte)a);
            }
            // The port's byte order is whatever HexUtil.shortToBytes produces.
            byte[] portHexStr = HexUtil.shortToBytes(port);
            LogUtil.d("L-WL", "sendWifiPwd:ports:"+HexUtil.bytes2HexStr(portHexStr));
            for (byte a : portHexStr) {
                temp.add(a);
            }
        } else {
            for (byte a : macHexStr) {
                temp.add(a);
            }
        }
        byte[] value = new byte[temp.size()];
        for (int i = 0; i < temp.size(); i++ ) {
            value[i] = temp.get(i);
        }
        // The hex text of the frame goes to the server for encryption; aesNum is passed on as the
        // lock id.
        String v = HexUtil.bytes2HexStr(value);
        LogUtil.d("L-WL", "总 sendWifiPwd len:"+value.length);
        encryptForLock(aesNum, v);
    }

    @Override
    public void disconnect() {
        if (mView != null) {
            mView.showLoading();
        }
        // The lock's answer is handled in the BLE_WIFI_DISCONNECT branch of onEventMsg.
        mBleManager.sendWifiDisconnect();
    }




    //==============================wifi连接设置================================
    public void wifiSetting(final long vkey, final int result, String cameraUid, String uidPwd){
        // Returns silently with no view, and with no network only shows a toast; in both cases
        // nothing is posted.
        if(!isViewAttached())return;
        //没网或网络异常不进行请求
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        //构建post请求需要的reqBean对象
        ReqWifiSettingBean reqBean = new ReqWifiSettingBean();
        reqBean.setLockId(vkey);
        reqBean.setValue(result);
        reqBean.setCameraUid(cameraUid);
        reqBean.setUidPwd(uidPwd);
        LogUtil.d("L-WL","网络摄像头 Uid："+mCameraUid);
        //获取post请求业务流，并设置回调
        NetManager.doHttpPostRequest(mModel.wifiSetting(reqBean)
                , new NetCallBack<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse bean) throws Exception {
                        if(mView == null)return;
                        mView.hideLoading();
                        LogUtil.d("L-WL","网络 result:"+result);
                        // Value 1 reports a connection; 5 only hides loading; any other value,
                        // such as the 0 sent after a disconnect or failed setup, shows the
                        // deletion message.
                        if (result == 1) {
                            mView.onShowWifiConnectedSuccess();
                        } else if (result != 5) {
                            mView.showMsg("删除成功");
                            mView.onDelPWDSuccess();
                        }

                    }

                    @Override
                    public void backFail(RspBean rspBean, String err) throws Exception {
                        if (mView == null) {
                            return;
                        }
                        // For value 1 the view still takes the connected path when the server
                        // rejects the request; other values hide loading and show a message.
                        if (result == 1) {
                            mView.onShowWifiConnectedSuccess();
                        } else {
                            mView.hideLoading();
                            mView.showMsg("errStr");
                        }
                    }

                    @Override
                    public void fail(Throwable t) {
                        if (mView == null) {
                            return;
                        }
                        // Same handling as a server rejection, for transport errors.
                        if (result == 1) {
                            mView.onShowWifiConnectedSuccess();
                        } else {
                            mView.hideLoading();
                            mView.showMsg("errStr");
                        }
                    }
                });
    }



    /**
     * vKey is the lock id; hexStr is the frame built by sendWifiPwd.
     */
    public void encryptForLock(long vKey,String hexStr) {
        if(!isViewAttached())return;
        //没网或网络异常不进行请求
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        //构建post请求需要的reqBean对象
        ReqEncryptForLockBean reqBean = new ReqEncryptForLockBean();
        reqBean.setLockId(vKey);
        reqBean.setHexStr(hexStr);
        NetManager.doHttpPostRequest(mModel.encryptForLock(reqBean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean rspEncryptForLockBean) throws Exception {
                // Camera models use the camera send command, whose reply comes back as
                // BLE_SEND_WIFI_PWD_TO_CAM instead of BLE_SEND_WIFI_PWD.
                if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
                    BleManager.getManager().sendWifiPwdToCam(rspEncryptForLockBean.getCtext());
                } else {
                    BleManager.getManager().sendWifiPwd(rspEncryptForLockBean.getCtext());
                }
            }

            // On server failure nothing is sent over Bluetooth; the connecting panel gives way
            // to the failure panel with the error.
            @Override
            public void backFail(RspBean rspBean, String err) throws Exception {
                if (mView == null) {
                    return;
                }
                mView.onShowConnectFail(err);
            }

            // Transport errors also end in the failure panel, with a fixed network message.
            @Override
            public void fail(Throwable t) {
                if (mView == null) {
                    return;
                }
                mView.onShowConnectFail("网络异常,请检查网络");
            }
        });
    }


    /**
     * A lock-side connect success only refreshes the view; the server record waits for the
     * BLE_SEND_WIFI_PWD_TO_SERVICE reply.
     */
    private void checkServiceConnectionStatus() {
        if (mView != null) {
            mView.onChangeConnectionStatus();
        }
    }


    //==============================EventBus接收蓝牙返回数据=========================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object event) {
        // Events that are not BleBean are ignored; each branch casts getT() to the bean type tied
        // to its command, so a mismatched payload would throw ClassCastException.
        if (event instanceof BleBean) {
            BleBean ble = (BleBean) event;
            if ("BLE_SEND_WIFI_PWD".equals(ble.getCmd())
                    || "BLE_SEND_WIFI_PWD_TO_CAM".equals(ble.getCmd())) {
                BleSendWifiPwdBean wifiPwdBean = (BleSendWifiPwdBean) ble.getT();
                LogUtil.d("L-WL","摄像头ctext："+wifiPwdBean.getCtext());
                LogUtil.d("L-WL","摄像头getResult："+wifiPwdBean.getResult());
                // Uid values are read only for camera models and then kept for the wifiSetting
                // calls that follow.
                if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {
                    mCameraUid = wifiPwdBean.getUid();
                    mUidPwd = wifiPwdBean.getUidPwd();
                    LogUtil.d("L-WL","蓝牙摄像头 Uid hex："+mCameraUid);
                }
                // Results outside 0 to 5 match no case and are ignored.
                switch (wifiPwdBean.getResult()) {
                    case 0:
                        if (mView != null) {
                            mView.onShowConnectFail("设置失败！");
                            // Result 0 also posts value 0 with the stored uid values, but only
                            // while a view is attached.
                            wifiSetting(mLockId, 0, mCameraUid, mUidPwd);
                        }
                        break;
                    case 1:
                        checkServiceConnectionStatus();
                        break;
                    case 2:
                        if (mView != null) {
                            mView.onShowConnectFail("连接超时！");
                        }
                        break;
                    case 3:
                        if (mView != null) {
                            mView.onShowConnectFail("密码错误！");
                        }
                        break;
                    case 4:
                        if (mView != null) {
                            mView.onShowConnectFail("找不到无线网络！");
                        }
                        break;
                    case 5:
                        if (mView != null) {
                            mView.onShowConnectFail("连接失败！");
                        }
                        break;
                }
            } else if ("BLE_SEND_WIFI_PWD_TO_SERVICE".equals(ble.getCmd())) { // 发送连接密码到服务器
                BleSendWifiPwdToServiceBean serviceBean = (BleSendWifiPwdToServiceBean) ble.getT();
                // Both outcomes post value 1, so the server records the lock as connected; on
                // failure the message is shown first, and the post is made only while a view is
                // attached.
                if (serviceBean.getResult() == 1) { // 成功
                    wifiSetting(mLockId, 1, mCameraUid, mUidPwd);
                } else {
                    if (mView != null) {
                        mView.onShowConnectFail("无线网络连接成功，服务器连接失败，请检测网络！");
                        wifiSetting(mLockId, 1, mCameraUid, mUidPwd);
                    }
                }
            } else if ("BLE_GET_WIFI_STATUS".equals(ble.getCmd()))  {
                BleGetWifiStatusBean statusBean = (BleGetWifiStatusBean) ble.getT();
                // The first two bytes of ctext are skipped and the rest is read as a UTF-8 name;
                // fewer than two bytes gives a negative array size and throws.
                byte [] data = HexUtil.hexStr2Bytes(statusBean.getCtext());
                byte [] nameBytes = new byte[data.length - 2];
                System.arraycopy(data,2,nameBytes,0,data.length - 2);
                String wifiName = new String(nameBytes,StandardCharsets.UTF_8);
                LogUtil.d("L-WL","锁已连接的 APP wifi 名字："+wifiName);
                if (mView != null) {
                    mView.onShowWifiName(wifiName);
                }
            } else if ("BLE_WIFI_DISCONNECT".equals(ble.getCmd())) {
                BleWifiDisconnectBean disconnectBean = (BleWifiDisconnectBean) ble.getT();
                // Success posts value 0 with null uid values, which leads to the deletion message
                // in wifiSetting.
                if (disconnectBean.getResult() == 1) { // 成功
                    wifiSetting(mLockId,0, null,null);
                } else {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMsg("断开失败");
                    }
                }
            } else if ("BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS".equals(ble.getCmd())) {
                BleWifiInternetAndServiceStatusBean internetStatusBean = (BleWifiInternetAndServiceStatusBean) ble.getT();
                // result：前两位十六进制为网络状态，其余为连接服务器状态
                String result = internetStatusBean.getResult();
                // The first two hex characters are the network status and the rest is the server
                // status; for example "0102" gives 1 and 2. A result shorter than two characters
                // throws.
                int netStatus = Integer.valueOf(result.substring(0, 2),16);
                int serverStatus = Integer.valueOf(result.substring(2),16);
                if (mView != null) {
                    mView.onRefreshInternetAndServiceStatus(netStatus, serverStatus);
                }
            }
        }
    }
}
