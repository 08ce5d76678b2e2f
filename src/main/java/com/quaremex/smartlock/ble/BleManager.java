package com.quaremex.smartlock.ble;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadFirmwareRevisionBean;
import com.quaremex.smartlock.bean.ble.BleAddCardBean;
import com.quaremex.smartlock.bean.ble.BleAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleAddUserBean;
import com.quaremex.smartlock.bean.ble.BleAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleBindingUserMsgBean;
import com.quaremex.smartlock.bean.ble.BleCloseDoorCheckBean;
import com.quaremex.smartlock.bean.ble.BleCloseLockBean;
import com.quaremex.smartlock.bean.ble.BleDelCardBean;
import com.quaremex.smartlock.bean.ble.BleDelControllerBean;
import com.quaremex.smartlock.bean.ble.BleDelFingerBean;
import com.quaremex.smartlock.bean.ble.BleDelLockUserPwdBean;
import com.quaremex.smartlock.bean.ble.BleDelUserBean;
import com.quaremex.smartlock.bean.ble.BleDoorBellVolumeBean;
import com.quaremex.smartlock.bean.ble.BleElectronicLockedBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleGetWifiStatusBean;
import com.quaremex.smartlock.bean.ble.BleIdCardDoorBean;
import com.quaremex.smartlock.bean.ble.BleInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleLockToRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleNewUserTimeBean;
import com.quaremex.smartlock.bean.ble.BleNoSyncBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePositionCorrectionBean;
import com.quaremex.smartlock.bean.ble.BlePwdDoorBean;
import com.quaremex.smartlock.bean.ble.BleSendCmdStatusBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdToServiceBean;
import com.quaremex.smartlock.bean.ble.BleSetInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleStartAddFingerBean;
import com.quaremex.smartlock.bean.ble.BleSuperPwdBean;
import com.quaremex.smartlock.bean.ble.BleSyncNewUserBean;
import com.quaremex.smartlock.bean.ble.BleSyncSettingBean;
import com.quaremex.smartlock.bean.ble.BleSyncSumBean;
import com.quaremex.smartlock.bean.ble.BleUpdateGroupBean;
import com.quaremex.smartlock.bean.ble.BleUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.ble.BleVoiceVolumeBean;
import com.quaremex.smartlock.bean.ble.BleWifiDisconnectBean;
import com.quaremex.smartlock.bean.ble.BleWifiInternetAndServiceStatusBean;
import com.quaremex.smartlock.bean.eventBean.BleAddFingerStepBean;
import com.quaremex.smartlock.bean.eventBean.BleAddLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleAppConnectStatusBean;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleConnectBean;
import com.quaremex.smartlock.bean.eventBean.BleFingerNumsBean;
import com.quaremex.smartlock.bean.eventBean.BleOpenDoorBean;
import com.quaremex.smartlock.bean.eventBean.BleStartBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.bean.eventBean.BleSyncUserBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.ralnolor.common.bean.BleQueueBean;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.QueueHelper;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BleManager implements BleModelCallback{

    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS"; // 蓝牙MAC地址

    public static final int BLE_CONNECT_MODE_NORMAL = 1; // 蓝牙模式，正常
    /**
     * In scan mode the notify-success path skips lock-user verification and the queue loop never
     * sends, so only direct commands such as binding go out until bleOnceAppConnectStatus switches
     * the mode back to normal.
     */
    public static final int BLE_CONNECT_MODE_SCAN = 2; //扫描模式,蓝牙模式区分是否根据需要进入连接蓝牙后马上发起某个业务指令

    public static final int BLE_STATUS_DISCONNECT = 0; // 蓝牙断开
    public static final int BLE_STATUS_CONNECTED = 1;  // 蓝牙连接
    public static final int BLE_STATUS_CONNECTING = 2; // 蓝牙连接中
    /**
     * CONNECT_FAILURE is set only when the library's connect call returns -1 or -2; the disconnect
     * listener later overwrites it with DISCONNECT.
     */
    public static final int BLE_STATUS_CONNECT_FAILURE = 3; // 连接失败

    /**
     * Used as a name-prefix filter while scanning: only devices whose advertised name starts with
     * it are passed to the scan callback.
     */
    public static final String BLE_DEFAULT_ADD_LOCK_NAME = "Quaremex-Join"; // 添加锁的默认名称


    /**
     * Single instance, created lazily by getManager.
     */
    private static BleManager sManager;
    /**
     * The model and the client are created only in initBle, so every method that touches them
     * needs initBle to have run first.
     */
    private static BleModel mBleModel;

    private static BluetoothClient mClient;
    private static BluetoothStateListener mBleStateListener;

    /**
     * Target address of every client call; set by connect before the attempt and left in place
     * after a disconnect, so disconnect and send keep addressing the last lock.
     */
    private static String mDeviceMac;

    /**
     * The service and characteristic whose UUID matches BLEParameters.RECEIVE_CHAR_UUID; the same
     * characteristic carries both notifications and writes, and send needs both fields non-null,
     * which only a successful connect guarantees.
     */
    private BleGattService mGattService;
    private BleGattCharacter mSendChar;

    /**
     * Link-level status: CONNECTED once the notify subscription succeeds or the library reports
     * status 16, DISCONNECT on status 32 or a failed subscription.
     */
    private static int mBaseConnectStatus;
    /**
     * App-level status returned by isConnected; it becomes CONNECTED only after a
     * verification-related reply (command 0 with group 1–3, command 49 or command 10), and the
     * queue loop sends only while it is CONNECTED.
     */
    private static int mAppConnectStatus;

    /**
     * Lock id handed to BleModel for verification, user comparison and version uploads; null when
     * connecting in scan mode.
     */
    private Long mLockId;

    private String mFirmwareRevision;
    private String mHardwareRevision;
    /**
     * Stays -1 until a verification reply supplies the value forwarded with the firmware upload.
     */
    private int mSetpwd = -1;

    /**
     * The command last taken from the queue; the send timer reads it to choose its timeout event
     * and then clears it.
     */
    private static BleQueueBean mSendBean;
    /**
     * True from writing a multi-packet head until the chunk thread finishes or the send timer
     * fires; while true, notifications are only checked as head echoes.
     */
    private static boolean isSendSubpackage; // 是否分包发送
    /**
     * Protocol version; only "01" is parsed by onNotify and by connectStatusSend, and
     * receiveSubHead overwrites it with byte 2 of every BA head.
     */
    private String mBleVersion = "01";

    /**
     * While true, every notification is appended as payload with no header check.
     */
    private static boolean isReceiveSubpackage; // 是否分包接收
    /**
     * State of one multi-packet reply: head byte, command byte, expected payload length
     * (mRePackLenInt, read unsigned), the collected bytes and the acknowledgement built at the
     * end; clearSub resets all of it.
     */
    private Byte mReHeadByte; // 分包接收 头部 R
    private Byte mReCMD;	// 分包接收 CMD R
    private int mRePackLenInt; // 分包接收 包长度分析 R
    private Byte mRePackLen;
    private List<Byte> mReMsgList;
    private List<Byte> mReEndList;
    private byte[] mReEndPack;

    /**
     * Receive-inactivity timer: if 3 s pass without the next chunk, the partial reply is thrown
     * away.
     */
    private CountDownTimer mReceiveOT;
    /**
     * Reply timer for outgoing commands: started before a write, cancelled by any FA or BA reply,
     * and on expiry it posts a code-2 BleBean.
     */
    private CountDownTimer mSendOT;

    /**
     * Set on link-up so that only the first disconnect afterwards posts the base and app status
     * events.
     */
    private static boolean mDisconnectDudge = false;

    /**
     * Hex of the last notification, kept for 100 ms so that repeats of the same packet are
     * dropped.
     */
    private static String oldMsg = null;
    private Disposable mDisposable;
    /**
     * Switches between the two kinds of command-52 multi-packet reply; a command-56 reply, any
     * disconnect and resetWifiBaCount all put it back to false.
     */
    private static boolean mWifiBaCount = false;

    /**
     * Connect watchdog (20 s) and retry delay (1 s); a null mConnectOutTime means no watchdog is
     * pending, which sendCheckConnectStatus requires before it reconnects. mConnectOutTimeCount
     * counts retries up to 3.
     */
    private Disposable mConnectOutTime;
    private Disposable mConnectOutTime2;
    private int mConnectOutTimeCount;

    /**
     * Shared command queue: filled by addSendQueue, drained by the loop in initBle, and cleared
     * two minutes after a disconnect that is not followed by a reconnect.
     */
    private static QueueHelper mQueueHelper;

    /**
     * Private, so getManager's single instance owns the two timers and the receive lists; the
     * Bluetooth client and model are only made later, in initBle.
     */
    private BleManager(){
        // The 1 ms tick does nothing; only onFinish matters, 3 s after start.
        mSendOT = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing the flag on timeout lets checkHead return to header dispatch when the
                // lock never echoed a multi-packet head.
                isSendSubpackage = false;
                if (mSendBean == null)
                    return;
                String event_type;
                // Only the open-door command (-128) gets a named timeout event; every other
                // command posts code 2 with a null type, which subscribers must handle.
                switch (mSendBean.getCmd()){
                    case -128: // 开锁
                        event_type = "BLE_OPEN_DOOR";
                        break;
                    default:
                        event_type = null;
                }
                BleBean ble = new BleBean(2, event_type,null);
                EventBus.getDefault().post(ble);
                // After clearing, a later expiry, for example one started by a direct send,
                // returns early without posting.
                mSendBean = null;
            }
        };

        mReMsgList = new ArrayList<>();
        mReEndList = new ArrayList<>();

        mReceiveOT = new CountDownTimer(3000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A multi-packet reply that stalls for 3 s is dropped, so the next notification is
                // parsed by its header again.
                clearSub();
            }
        };
    }

    private int mDisconnectCount = 0;

    /**
     * Creates the model and client, registers the adapter on/off listener and starts the queue
     * loop. Calling it a second time would register another listener and start a second loop over
     * the same queue.
     */
    @SuppressLint("CheckResult")
    public void initBle(){
        mBleModel = new BleModel(this);
        mClient = new BluetoothClient(BaseApplication.getContext());
        // 注册监听,判断蓝牙开启状态变化

        mBleStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                // Posts BLE_OPEN_STATUS with code 0 when the adapter turns on and 1 when it turns
                // off; whenever commands are waiting it then reconnects to the saved lock in
                // normal mode, on either change.
                LogUtil.d("L-WL","蓝牙打开状态："+openOrClosed);

                BleStateBean bleStateBean = new BleStateBean(openOrClosed);
                BleBean bleBean = new BleBean(openOrClosed ? 0 : 1, "BLE_OPEN_STATUS", bleStateBean);
                EventBus.getDefault().post(bleBean);

                if (mQueueHelper != null && mQueueHelper.notEmpty()) {
                    connect(SaveUtil.getLockDeviceBLEMACADDRESS(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId());
                }
            }
        };

        // Registration reads mClient and mBleStateListener, so it has to follow both assignments.
        registerBleStateListener();

        // Created before the loop starts, because both the loop and the adapter listener read it.
        mQueueHelper = new QueueHelper();
        // 定时检查连接状态并发送队列中的指令
        Observable.interval(0,500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    // Runs every 500 ms; the subscription is never disposed, so it lasts for the
                    // life of the process. Each tick first posts the app status, then sends at
                    // most one queued command, and only while the adapter is on, the app status is
                    // CONNECTED and the mode is normal; queued commands therefore wait through
                    // connection and verification.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        bleAppConnectStatus();
                        if (mBaseConnectStatus == BLE_STATUS_CONNECTED){
                            mDisconnectCount = 0;
                        }else if (mBaseConnectStatus == BLE_STATUS_DISCONNECT){
                            if (mDisconnectCount == 0) {
                                mDisconnectCount ++;
                            }
                        }
                        if (mQueueHelper != null && mQueueHelper.notEmpty() && isBleOpen()
                                && isConnected() == BLE_STATUS_CONNECTED && mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
                            synchronized (mQueueHelper){
                                // The 1.1 s sleep under the queue lock spaces queued commands at
                                // least that far apart and leaves time for the previous reply.
                                Thread.sleep(1100);
                                // The timer starts before the write, so a reply that never arrives
                                // still ends in the timeout event for mSendBean.
                                mSendOT.start();
                                mSendBean = mQueueHelper.getBleQueueBean();
                                LogUtil.d("L-WL","蓝牙队列发送："+ mSendBean.toString());
                                sendCMD(mSendBean.getCmd(), mSendBean.getHexStr());
                            }
                        }
                    }
                });

    }

    // 蓝牙是否打开
    public boolean isBleOpen(){
       return  mClient.isBluetoothOpened();
    }

    // 打开蓝牙
    public void openBle(){
        mClient.openBluetooth();
    }

    // 注册蓝牙打开状态监听
    private static void registerBleStateListener(){
        LogUtil.d("L-WL","注册蓝牙打开状态监听");
        mClient.registerBluetoothStateListener(mBleStateListener);
    }

    // 扫描蓝牙外设，蓝牙未打开时先打开蓝牙
    public void scan(onScanResultListener scanCallback){
        if (isBleOpen()) { // 蓝牙打开的情况
            startScan(scanCallback);
        } else { // 蓝牙关闭的情况
            openBle();
        }
    }

    // 开始扫蓝牙外设
    private void startScan(onScanResultListener scanCallback){
        LogUtil.d("L-WL","基础蓝牙 扫描开始");
        // Only an app-level connection is torn down here; a link that is up but not yet verified
        // is left alone.
        if (isConnected()==BLE_STATUS_CONNECTED){ // 已有连接,先断开
            mClient.disconnect(mDeviceMac);
        }

        // BLE设备与传统蓝牙交替扫描
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .build();

        // The request alternates five 6 s LE windows with four 2 s classic windows, about 38 s in
        // all, after which onSearchStopped reports the end to the caller.
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                LogUtil.d("L-WL","基础蓝牙 onSearchStarted");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                LogUtil.d("L-WL","基础蓝牙 扫描到："+device.toString());
                // Devices without the add-lock prefix are logged and dropped, so the caller only
                // ever sees candidate locks.
                if (device.getName().startsWith(BLE_DEFAULT_ADD_LOCK_NAME)) { // 处理设备名称
                    scanCallback.onScanResult(device);
                }
            }

            @Override
            public void onSearchStopped() {
                LogUtil.d("L-WL","基础蓝牙 onSearchStopped");
                scanCallback.onScanStopped();
            }

            @Override
            public void onSearchCanceled() {
                LogUtil.d("L-WL","基础蓝牙 onSearchCanceled");
            }
        });
    }

    // 停止扫描
    public void stopScan(){
        mClient.stopSearch();
    }

    // 清除请求
    private static void clearAllData(){
        mClient.clearRequest(mDeviceMac, 0);
    }

    // 注册连接状态的监听
    private static void registerConnectStatus(){
        // The listener is registered for mDeviceMac, so that field must be set first, as connect
        // does.
        mClient.registerConnectStatusListener(mDeviceMac,mBleConnectStatusListener);
    }

    // 连接
    public void connect(int bleConnectMode){
        // Both branches read the saved address; scan mode passes no lock id because the lock has
        // not been added yet.
        if (bleConnectMode == BLE_CONNECT_MODE_SCAN) { // 未添加锁的情况
            connect(SaveUtil.loadBleConnectAddr(), bleConnectMode, null);
        } else { // 已添加锁的情况
            connect(SaveUtil.loadBleConnectAddr(), bleConnectMode, SaveUtil.getBleLockId());
        }
    }

    /**
     * Stays -1 until the first connect; the queue loop sends only when this is normal mode.
     */
    private int mBleConnectMode = -1; // 蓝牙模式

    // 连接
    @SuppressLint("CheckResult")
    private void connect(String mac, int bleConnectMode, Long lockId){
        // In normal mode with a verified connection, the same MAC returns at once and a different
        // MAC drops the old link first; in any other mode the old connection is always dropped
        // before reconnecting.
        if (isConnected() == BLE_STATUS_CONNECTED && mBleConnectMode == BLE_CONNECT_MODE_NORMAL) { // 普通连接状态 & 已连接
            String connectedMac = getConnectedMac(); // 已连接mac
            if (mac.equals(connectedMac)) {
                return; // 已连接状态并且mac相同不再重新连接
            }
            // 已连接状态但是mac地址发生变化，断开后继续连接新mac地址
            disconnect();
        } else {
            if (mBleConnectMode != BLE_CONNECT_MODE_NORMAL) { // 非普通连接状态下(扫码等模式)断开连接
                disconnect();
            }
        }

        mDeviceMac = mac;
        mBleConnectMode = bleConnectMode;
        mLockId = lockId;
        LogUtil.d("L-WL","========= 基础蓝牙 连接开始 =========== "+mDeviceMac);
        LogUtil.d("L-WL","========= 基础蓝牙 连接开始 =========== lockId: "+mLockId);

        // The status listener is registered for this MAC before connecting, so its statuses 1, 16
        // and 32 are seen.
        registerConnectStatus();

        // Library options: up to 3 connect retries with a 30 s timeout each, and up to 3
        // service-discovery retries with 20 s each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(30 * 1000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20 * 1000)
                .build();

        if (mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
            LogUtil.d("L-WL","基础蓝牙 连接计时 =================");
            // Watchdog trace: 20 s on, if the app status is not CONNECTED, it disconnects, waits 1
            // s and calls connect again, which arms a fresh watchdog. The count goes 0, 1, 2,
            // giving three retries. On the next expiry it gives up: it resets the count and both
            // statuses, clears the model's verification count, posts the once-status event and
            // disposes both timers. A verification reply cancels all of this in userVer.
            mConnectOutTime = Observable.timer(20, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        if (getManager().isConnected() != BLE_STATUS_CONNECTED) {
                            // 蓝牙连接超时，断开后重试连接
                            LogUtil.d("L-WL","基础蓝牙 连接计时 断开  =================");
                            getManager().disconnect();
                            mConnectOutTime2 = Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribe(aLong1 -> {
                                        if (mConnectOutTimeCount < 3) {
                                            connect(SaveUtil.loadBleConnectAddr(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId());
                                            mConnectOutTimeCount ++;
                                        } else {
                                            getManager().disconnect();
                                            mConnectOutTimeCount = 0;
                                            mAppConnectStatus = BLE_STATUS_DISCONNECT;
                                            mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                                            mBleModel.clearVerCount();
                                            bleOnceAppConnectStatus();
                                            mConnectOutTime.dispose();
                                            mConnectOutTime2.dispose();
                                            mConnectOutTime = null;
                                            mConnectOutTime2 = null;
                                        }
                                    });
                        }
                    });
        }

        // Both statuses switch to CONNECTING before the attempt, so neither the queue loop nor
        // sendCheckConnectStatus starts another attempt meanwhile.
        mBaseConnectStatus = BLE_STATUS_CONNECTING;
        mAppConnectStatus = BLE_STATUS_CONNECTING;
        BleBaseConnectBean baseConnectBean = new BleBaseConnectBean();
        baseConnectBean.setConnectStatus(mBaseConnectStatus);
        BleBean ble = new BleBean(0,"BLE_CMD_BASE_CONNECT_STATUS",baseConnectBean);
        EventBus.getDefault().post(ble);

        // A result of 0 means connected with a discovered profile. Every characteristic is then
        // checked, and notify is opened on the one matching RECEIVE_CHAR_UUID. The link counts as
        // CONNECTED only once that subscription succeeds.
        mClient.connect(mDeviceMac, options, (code, data) -> {
            LogUtil.d("L-WL","基础蓝牙 connect 状态 ==== "+code);
            if (code == 0) {
                for (BleGattService service : data.getServices()){
                    for (BleGattCharacter character : service.getCharacters()){

                    String str = character.getUuid().toString();
                    if (BLEParameters.RECEIVE_CHAR_UUID.equals(str)) {
                        mSendChar = character;
                        mGattService = service;
                        openNotify(mGattService,mSendChar);

                    }

                    }
                }


            } else if (code == -2 || code == -1) { // 连接失败
                mBaseConnectStatus = BLE_STATUS_CONNECT_FAILURE;
                mAppConnectStatus = BLE_STATUS_CONNECT_FAILURE;
                // This failure path posts a bare BleBaseConnectBean carrying DISCONNECT, not
                // wrapped in a BleBean, while both status fields hold CONNECT_FAILURE.
                BleBaseConnectBean baseConnectBean1 = new BleBaseConnectBean();
                baseConnectBean1.setConnectStatus(BLE_STATUS_DISCONNECT);
                EventBus.getDefault().post(baseConnectBean1);
            }
        });
    }

    /**
     * registerNotify's onResponse finishes link setup, and its onNotify receives every packet from
     * the lock.
     */
    private void openNotify(BleGattService service,BleGattCharacter character){
        LogUtil.d("L-WL","基础蓝牙 通知打开");
        mClient.notify(mDeviceMac,service.getUUID(),character.getUuid(),registerNotify());
    }

    // 断开
    @SuppressLint("CheckResult")
    public void disconnect(){
        LogUtil.d("L-WL","基础蓝牙 APP主动断开");
        if (mBaseConnectStatus == BLE_STATUS_CONNECTED) { // 正常断开，发送蓝牙指令
            sendBleDisconnect();
            Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
                mClient.disconnect(mDeviceMac);
            });
        } else {
            mClient.disconnect(mDeviceMac);
        }
    }

    // 是否连接
    public int isConnected(){
        // Reports the app-level status, so a lock that is linked but not yet verified does not
        // read as CONNECTED.
        return mAppConnectStatus;
    }

    // 已连接mac
    public String getConnectedMac() {
        // Returns null unless the app-level status is CONNECTED.
        if (isConnected() == BLE_STATUS_CONNECTED) {
            return mDeviceMac;
        } else {
            return null;
        }
    }

    /**
     * Stops the watchdog and any pending retry when a connection screen closes, without
     * disconnecting.
     */
    public void onCloseConnectActivity() {
        if (mConnectOutTime != null) {
            mConnectOutTime.dispose();
        }
        if (mConnectOutTime2 != null) {
            mConnectOutTime2.dispose();
        }
    }

    // 获取管理实例
    public static BleManager getManager(){
        // Created on first call; initBle must still be called on the instance before anything that
        // uses the client.
        if (sManager == null){
            sManager = new BleManager();
        }

        return sManager;
    }

    @Override
    public void verificationResult(String result) {
       if (mBaseConnectStatus == BLE_STATUS_CONNECTED){
           sendLockUserVerification(result);
       }
    }

    @Override
    public void netError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void syncUser(String result) {
        sendSyncUser(result);
    }

    private BleNotifyResponse registerNotify(){

        return new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) { // 收取通知
                // Packets are handled as upper-case hex so header tests like startsWith("FA") work
                // whatever case HexUtil returns.
                String macSig = HexUtil.bytes2HexStr(value).toUpperCase();

                LogUtil.d("L-WL","基础蓝牙 接收 onCharacteristicChanged: "+macSig);

                // 100毫秒内收到相同的数据不再处理
                if (macSig.equals(oldMsg)) {
                    LogUtil.d("L-WL","基础蓝牙 接受到同样的");
                    return;
                }
                // An identical packet within 100 ms is dropped; the timer then clears oldMsg so a
                // later identical packet is processed again.
                oldMsg = macSig;
                mDisposable = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> oldMsg = null);

                // Only version "01" is parsed; after a BA head sets any other version,
                // notifications are logged and ignored.
                if (!TextUtils.isEmpty(mBleVersion)) {
                    LogUtil.d("L-WL","基础蓝牙 mBleVersion: "+mBleVersion);
                    switch (mBleVersion) {
                        case "01":
                            checkHead(macSig);
                            break;
                    }
                }


            }

            @Override
            public void onResponse(int code) { // 建立通知监听的结果
                LogUtil.d("L-WL","基础蓝牙 通知打开"+code);

                // Result of the notify subscription. Code 0 marks the link CONNECTED, posts it
                // and, in normal mode only, starts lock-user verification through BleModel, whose
                // result returns via verificationResult. Scan mode stops here so binding commands
                // can be sent directly. Any other code resets link and packet state, posts code 1
                // and disconnects.
                if (code == 0) {
                    mBaseConnectStatus = BLE_STATUS_CONNECTED;
                    BleBaseConnectBean baseConnectBean = new BleBaseConnectBean(mBaseConnectStatus);
                    BleBean ble = new BleBean(0,"BLE_CMD_BASE_CONNECT_STATUS",baseConnectBean);
                    EventBus.getDefault().post(ble);

                    if (mBleConnectMode == BLE_CONNECT_MODE_NORMAL) {
                        mBleModel.lockUserVerification(mLockId);
                    }
                } else {
                    mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                    isSendSubpackage = false;
                    isReceiveSubpackage = false;
                    clearSub();
                    BleBaseConnectBean baseConnectBean2 = new BleBaseConnectBean(mBaseConnectStatus);
                    BleBean ble = new BleBean(1,"BLE_CMD_BASE_CONNECT_STATUS",baseConnectBean2);
                    EventBus.getDefault().post(ble);

                    disconnect();
                }
            }
        };
    }

    /**
     * Order matters. An open multi-packet reply captures every notification first, then a pending
     * multi-packet send waits for its head echo, and only then are FA, BA and AB headers checked;
     * anything else is ignored.
     */
    private void checkHead(String macSig) {
        LogUtil.d("L-WL","基础蓝牙 接收 checkHead: "+macSig);
        LogUtil.d("L-WL","基础蓝牙 接收 isReceiveSubpackage ========"+isReceiveSubpackage);
        LogUtil.d("L-WL","基础蓝牙 接收 isSendSubpackage ========"+isSendSubpackage);

        if (isReceiveSubpackage) {
            LogUtil.d("L-WL","基础蓝牙 接收 checkHead  isReceiveSubpackage: ");

            // Cancelling before appending restarts the 3 s inactivity window for each chunk;
            // receiveSubpackage re-arms it if more bytes are due.
            mReceiveOT.cancel();
            receiveSubpackage(macSig); // 处理分包接收
        } else if(isSendSubpackage) { // 正在分包发送状态
            LogUtil.d("L-WL","基础蓝牙 接收 checkHead  isSendSubpackage: ");
            LogUtil.d("L-WL","基础蓝牙 checkHead: isSendSubpackage");
            // Any notification during a multi-packet send stops the reply timer, but only an exact
            // echo of the sent head, compared case-insensitively, releases the chunks.
            mSendOT.cancel();
            if(macSig.equalsIgnoreCase(HexUtil.bytes2HexStr(mSendHead))){
                LogUtil.d("L-WL","基础蓝牙 checkHead: ");
                startSendSubpackage(mSendMsgList); // 开始分包发送
            }
        } else if (macSig.startsWith("FA")) { // 包含FA头部
            LogUtil.d("L-WL","基础蓝牙 接收 checkHead  FA: ");
            // A whole FA frame discards leftover multi-packet state and cancels the reply timer
            // before it is decoded.
            clearSub();
            mSendOT.cancel();
            faHandleResult(macSig); // 处理FA接收结果
        }else if (macSig.startsWith("BA")) { // 包含BA头部（锁返回分包发送数据）
            LogUtil.d("L-WL","基础蓝牙 接收 checkHead  BA: ");
            mSendOT.cancel();
            // A new BA head always starts collection from scratch.
            clearSub();
            receiveSubHead(macSig); // 处理分包接收头部
        } else if(macSig.startsWith("AB")){ // 包含AB头部
            LogUtil.d("L-WL","基础蓝牙 接收 checkHead  AB: ");
            // Only AB05 has an effect, posting BleStartAddFingerBean; other AB packets are
            // ignored.
            if (macSig.startsWith("AB05")) {
                BleStartAddFingerBean bleStartAddFingerBean = new BleStartAddFingerBean();
                EventBus.getDefault().post(bleStartAddFingerBean);
            }
        }
    }

    /**
     * Frame layout as read here: hex chars 0–1 are "FA", 2–3 the command, 4–5 the payload length
     * in bytes, then the payload. Short frames are dropped before any branch. Branches are tested
     * in order and at most one runs; most wrap the payload hex in a bean and post it as a code-0
     * BleBean with a type string.
     */
    private void faHandleResult(String result) {
        if (!hasCompletePayload(result)) {
            LogUtil.d("L-WL","基础蓝牙 接收数据长度不符: "+result);
            return;
        }
        // Command -120 from the lock ends the session on the app side too, and disconnect writes
        // -120 back if the link is still up.
        if(getMsgCmd((byte) -120,result)) {
            LogUtil.d("L-WL","蓝牙 接收到断开");
            disconnect();

        } else if (getMsgCmd((byte) 0, result)) {
            // Command 0 is the verification reply, decoded in userVer.
            userVer(result);
        } else if (getMsgCmd((byte) 49, result)) { // app已连接状态
            // The command-49 reply completes user sync: app status CONNECTED, and
            // bleOnceAppConnectStatus also resets the mode to normal.
            mAppConnectStatus = BLE_STATUS_CONNECTED; // 已连接
            bleOnceAppConnectStatus();

        } else if (getMsgCmd((byte) 48, result)){ // 与后台同步用户
            // A single-frame user list goes to BleModel for comparison, the same as the command-48
            // multi-packet form.
            String userResult = analyzeBleStr(result);
            mBleModel.diffLockUser(userResult, mLockId);
        } else if (getMsgCmd((byte) 1, result)){ // 绑定失败
            LogUtil.d("L-WL","蓝牙 绑定失败："+result);
            BleStartBindBean bleStartBind = new BleStartBindBean();
            bleStartBind.setData(analyzeBleStr(result));
            bleStartBind.setMac(mDeviceMac);
            BleBean bleBinding = new BleBean(0,"BLE_BINDING",bleStartBind);
            EventBus.getDefault().post(bleBinding);
        } else if (getMsgCmd((byte) 2, result)) { // 绑定门锁结果
            LogUtil.d("L-WL","蓝牙 绑定门锁结果123："+result);
            BleBindingUserMsgBean bindingUserMsgBean = new BleBindingUserMsgBean(analyzeBleStr(result));
            BleBean bleBinding = new BleBean(0,"BINDING_USER_MSG",bindingUserMsgBean);
            EventBus.getDefault().post(bleBinding);
        } else if(getMsgCmd((byte) 10, result)){ // 验证超级密码
            // A super-password reply also counts as a verified connection and switches to normal
            // mode, so queued commands start to flow.
            mAppConnectStatus = BLE_STATUS_CONNECTED; // 已连接
            mBleConnectMode = BLE_CONNECT_MODE_NORMAL;
            BleSuperPwdBean superPwdBean = new BleSuperPwdBean(analyzeBleStr(result));
            LogUtil.d("L-WL","基础蓝牙 验证密码:"+superPwdBean.getData());
            BleBean bleSuperPwd = new BleBean(0,"BLE_SUPER_PWD",superPwdBean);
            EventBus.getDefault().post(bleSuperPwd);
        } else if(getMsgCmd((byte) 38, result)){ // 蓝牙版本相关
            String snStr = analyzeBleStr(result);
            // Only payloads longer than 2 hex chars (more than one byte) are uploaded.
            if (snStr.length() > 2) {
                mBleModel.uploadLockBluetoothMacRevision(mLockId, snStr);
            }
        } else if(getMsgCmd((byte) -128, result)){ // 开门
            BleOpenDoorBean openDoorBean = new BleOpenDoorBean();
            // The payload is parsed as decimal, so "01" gives 1; a hex letter in it would throw
            // NumberFormatException.
            openDoorBean.setOpenState(Integer.valueOf(analyzeBleStr(result)));
            BleBean openDoor = new BleBean(0,"BLE_OPEN_DOOR",openDoorBean);
            EventBus.getDefault().post(openDoor);
        } else if (getMsgCmd((byte) 8, result)) { // 组网
            BleGatewayNetBean netBean = new BleGatewayNetBean(analyzeBleStr(result));
            BleBean gatewayNet = new BleBean(0,"BLE_NETWORKING",netBean);
            EventBus.getDefault().post(gatewayNet);
        } else if (getMsgCmd((byte) 16, result)) { // 音量大小
            BleVoiceVolumeBean voiceVolumeBean = new BleVoiceVolumeBean(analyzeBleStr(result));
            BleBean voiceVolume = new BleBean(0,"BLE_VOICE_VOLUME",voiceVolumeBean);
            EventBus.getDefault().post(voiceVolume);
        } else if (getMsgCmd((byte) 17, result)) { // 门铃音量
            BleDoorBellVolumeBean doorBellVolumeBean = new BleDoorBellVolumeBean(analyzeBleStr(result));
            BleBean doorBellVolume = new BleBean(0,"BLE_DOORBELL_VOLUME",doorBellVolumeBean);
            EventBus.getDefault().post(doorBellVolume);
        } else if (getMsgCmd((byte) 24, result)) { // 锁开门模式
            BleOpenDoorModeBean doorModeBean = new BleOpenDoorModeBean(analyzeBleStr(result));
            BleBean openDoorMode = new BleBean(0,"BLE_OPEN_DOOR_MODE",doorModeBean);
            EventBus.getDefault().post(openDoorMode);
        } else if (getMsgCmd((byte) 18, result)) { // 门是否关闭检测
            BleCloseDoorCheckBean closeDoorCheckBean = new BleCloseDoorCheckBean(analyzeBleStr(result));
            BleBean closeDoor = new BleBean(0,"BLE_CLOSE_DOOR",closeDoorCheckBean);
            EventBus.getDefault().post(closeDoor);
        } else if (getMsgCmd((byte) 19, result)) { // 密码开门
            BlePwdDoorBean pwdDoorBean = new BlePwdDoorBean(analyzeBleStr(result));
            BleBean pwdDoor = new BleBean(0,"BLE_PWD_DOOR",pwdDoorBean);
            EventBus.getDefault().post(pwdDoor);
        } else if (getMsgCmd((byte) 20, result)) { // 刷卡
            BleIdCardDoorBean idCardDoorBean = new BleIdCardDoorBean(analyzeBleStr(result));
            BleBean idCardDoor = new BleBean(0,"BLE_ID_CARD_DOOR",idCardDoorBean);
            EventBus.getDefault().post(idCardDoor);
        } else if (getMsgCmd((byte) 21, result)) { // 电子反锁
            BleElectronicLockedBean electronicLockedBean = new BleElectronicLockedBean(analyzeBleStr(result));
            BleBean electronicLocked = new BleBean(0,"BLE_ELECTRONIC_LOCKED",electronicLockedBean);
            EventBus.getDefault().post(electronicLocked);
        } else if (getMsgCmd((byte) 35, result)) { // 钥匙检查
            BleKeyCheckBean keyCheckBean = new BleKeyCheckBean(analyzeBleStr(result));
            BleBean keyCheck = new BleBean(0,"BLE_KEY_CHECK",keyCheckBean);
            EventBus.getDefault().post(keyCheck);
        } else if (getMsgCmd((byte) -125, result)) { // 本地纪录
            LogUtil.d("L-WL","基础蓝牙 本地记录: ");
            BleSyncSumBean syncSumBean = new BleSyncSumBean(analyzeBleStr(result));
            BleBean syncSum = new BleBean(0,"BLE_SYNC_SUM",syncSumBean);
            EventBus.getDefault().post(syncSum);
        } else if (getMsgCmd((byte) 3, result)) { // 添加用户
            BleAddUserBean addUserBean = new BleAddUserBean(analyzeBleStr(result));
            BleBean addUser = new BleBean(0,"BLE_ADD_USER",addUserBean);
            EventBus.getDefault().post(addUser);
        } else if (getMsgCmd((byte) 23, result)) { // 用户信息
            String title = analyzeBleStr(result);
            // At least 6 hex chars are needed. Each pair is parsed as decimal: "010203" gives user
            // 1, controlType 2, limitedCount 3.
            if (title.length() < 6) {
                return;
            }
            int user = Integer.valueOf(title.substring(0, 2));
            int controlType = Integer.valueOf(title.substring(2, 4));
            int limitedCount = Integer.valueOf(title.substring(4, 6));
            BleUserInfoBean userInfoBean = new BleUserInfoBean(user, controlType, limitedCount);
            BleBean userInfo = new BleBean(0,"BLE_USER_INFO",userInfoBean);
            EventBus.getDefault().post(userInfo);
        } else if (getMsgCmd((byte) 4, result)) { // 删除用户
            BleDelUserBean addUserBean = new BleDelUserBean(analyzeBleStr(result));
            BleBean delUser = new BleBean(0,"BLE_DEL_USER",addUserBean);
            EventBus.getDefault().post(delUser);
        } else if (getMsgCmd((byte) 7, result)) { // 更改开锁权限
            BleUpdateOpenConfineBean openConfineBean = new BleUpdateOpenConfineBean(analyzeBleStr(result));
            BleBean updateOpenConfine = new BleBean(0,"BLE_UPDATE_OPEN_CONFINE",openConfineBean);
            EventBus.getDefault().post(updateOpenConfine);
        } else if (getMsgCmd((byte) 32, result)) { // 更改用户组
            BleUpdateGroupBean updateGroupBean = new BleUpdateGroupBean(analyzeBleStr(result));
            BleBean updateGroup = new BleBean(0,"BLE_UPDATE_GROUP",updateGroupBean);
            EventBus.getDefault().post(updateGroup);
        } else if (getMsgCmd((byte) 22, result)) { // 获取指纹数量
            BleFingerNumsBean fingerNumsBean = new BleFingerNumsBean(analyzeBleStr(result));
            BleBean fingerNums = new BleBean(0,"BLE_GET_FINGER",fingerNumsBean);
            EventBus.getDefault().post(fingerNums);
        } else if (getMsgCmd((byte) 6, result)) { // 删除指纹
            BleDelFingerBean blDelFingerBean = new BleDelFingerBean(analyzeBleStr(result));
            BleBean delFingerNum = new BleBean(0,"BLE_DEL_FINGER",blDelFingerBean);
            EventBus.getDefault().post(delFingerNum);
        } else if (getMsgCmd((byte) 5, result)) {// 添加指纹
            BleAddFingerBean bleAddFingerBean = new BleAddFingerBean(analyzeBleStr(result));
            BleBean addFinger = new BleBean(0,"BLE_ADD_FINGER",bleAddFingerBean);
            EventBus.getDefault().post(addFinger);
        } else if (getMsgCmd((byte) 37, result)) { // 扫描第几步
            // Parsed as hex: "0A" gives step 10.
            int numStr = Integer.valueOf(analyzeBleStr(result), 16);
            BleAddFingerStepBean bleAddFingerStepBean = new BleAddFingerStepBean(numStr);
            BleBean addFingerStep = new BleBean(0,"BLE_ADD_FINGER_STEP",bleAddFingerStepBean);
            EventBus.getDefault().post(addFingerStep);
        } else if (getMsgCmd((byte) 12, result)) { // 删除锁用户密码
            BleDelLockUserPwdBean blDelLockUserPwdBean = new BleDelLockUserPwdBean(analyzeBleStr(result));
            BleBean delLockPwd = new BleBean(0,"BLE_DEL_LOCK_USER_PWD",blDelLockUserPwdBean);
            EventBus.getDefault().post(delLockPwd);
        } else if (getMsgCmd((byte) 11, result)) { // 添加锁用户密码
            String pwdNo = analyzeBleStr(result);
            // Parsed as hex: "1F" gives slot 31; the card number below is parsed the same way.
            BleAddLockUserPwdBean bleAddLockUserPwdBean = new BleAddLockUserPwdBean(Integer.valueOf(pwdNo, 16));
            BleBean addLockPwd = new BleBean(0,"BLE_ADD_LOCK_USER_PWD",bleAddLockUserPwdBean);
            EventBus.getDefault().post(addLockPwd);
        } else if (getMsgCmd((byte) 13, result)) { // 添加卡
            String cardNo = analyzeBleStr(result);
            BleAddCardBean bleAddCardBean = new BleAddCardBean(Integer.valueOf(cardNo, 16));
            BleBean addCard = new BleBean(0,"BLE_ADD_CARD",bleAddCardBean);
            EventBus.getDefault().post(addCard);
        } else if (getMsgCmd((byte) 14, result)) { // 删除卡
            BleDelCardBean bleDelCardBean = new BleDelCardBean(analyzeBleStr(result));
            BleBean delCard = new BleBean(0,"BLE_DEL_CARD",bleDelCardBean);
            EventBus.getDefault().post(delCard);
        } else if (getMsgCmd((byte) 34, result)) { // 新用户分配时间
            BleNewUserTimeBean bleNewUserTimeBean = new BleNewUserTimeBean(analyzeBleStr(result));
            BleBean newUserTime = new BleBean(0,"BLE_NEW_USE_TIME",bleNewUserTimeBean);
            EventBus.getDefault().post(newUserTime);
        } else if (getMsgCmd((byte) 64, result)) {
            // 0x40 不做处理
        } else if (getMsgCmd((byte) 39, result)) { // 发送WiFi密码
            BleSendWifiPwdBean sendWifiPwdBean = new BleSendWifiPwdBean(analyzeBleStr(result));
            BleBean sendWifiPwd = new BleBean(0,"BLE_SEND_WIFI_PWD", sendWifiPwdBean);
            EventBus.getDefault().post(sendWifiPwd);
        } else if (getMsgCmd((byte) 55, result)) { // 发送WiFi密码到服务器
            BleSendWifiPwdToServiceBean sendWifiPwdToServiceBean = new BleSendWifiPwdToServiceBean(analyzeBleStr(result));
            BleBean sendWifiPwdToService = new BleBean(0,"BLE_SEND_WIFI_PWD_TO_SERVICE", sendWifiPwdToServiceBean);
            EventBus.getDefault().post(sendWifiPwdToService);
        } else if (getMsgCmd((byte) 40, result)) { // 同步设置
            BleSyncSettingBean syncSettingBean = new BleSyncSettingBean(analyzeBleStr(result));
            BleBean syncSetting = new BleBean(0,"BLE_SEND_SYNC_SETTING", syncSettingBean);
            EventBus.getDefault().post(syncSetting);
        } else if (getMsgCmd((byte) 52, result)) {
            BleGetWifiStatusBean getWifiStatusBean = new BleGetWifiStatusBean(analyzeBleStr(result));
            BleBean getWifiStatus = new BleBean(0,"BLE_GET_WIFI_STATUS", getWifiStatusBean);
            EventBus.getDefault().post(getWifiStatus);
        } else if (getMsgCmd((byte) 50, result)) {
            BleWifiDisconnectBean wifiDisconnectBean = new BleWifiDisconnectBean(analyzeBleStr(result));
            BleBean wifiDisconnect = new BleBean(0,"BLE_WIFI_DISCONNECT", wifiDisconnectBean);
            EventBus.getDefault().post(wifiDisconnect);
        } else if (getMsgCmd((byte) 56, result)) {
            // Resetting here means the next command-52 multi-packet reply is treated as the first
            // kind again.
            mWifiBaCount = false;
            BleWifiInternetAndServiceStatusBean getWifiInternetStatusAndServiceStatusBean = new BleWifiInternetAndServiceStatusBean(analyzeBleStr(result));
            BleBean getWifiInternetStatusAndServiceStatus = new BleBean(0,"BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS", getWifiInternetStatusAndServiceStatusBean);
            EventBus.getDefault().post(getWifiInternetStatusAndServiceStatus);
        } else if (getMsgCmd((byte) 72, result)) { // 初始状态
            BleInstallOptionBean installOptionBean = new BleInstallOptionBean(
                    analyzeBleStr(result));
            BleBean installOption = new BleBean(0,"BLE_INSTALL_OPTION", installOptionBean);
            EventBus.getDefault().post(installOption);
        } else if (getMsgCmd((byte) 73, result)) { // 设置初始化流程
            BleSetInstallOptionBean setInstallOptionBean = new BleSetInstallOptionBean(analyzeBleStr(result));
            BleBean setInstallOption = new BleBean(0,"BLE_SET_INSTALL_OPTION", setInstallOptionBean);
            EventBus.getDefault().post(setInstallOption);
        } else if (getMsgCmd((byte) 67, result)) { // 删除控制器
            BleDelControllerBean delControllerBean = new BleDelControllerBean(analyzeBleStr(result));
            BleBean delController = new BleBean(0,"BLE_DEL_CONTROLLER", delControllerBean);
            EventBus.getDefault().post(delController);
        } else if (getMsgCmd((byte) 36, result)) { // 发送WiFi密码到猫眼
            BleSendWifiPwdBean sendWifiPwdToCamBean = new BleSendWifiPwdBean(analyzeBleStr(result));
            BleBean sendWifiPwdToCam = new BleBean(0,"BLE_SEND_WIFI_PWD_TO_CAM", sendWifiPwdToCamBean);
            EventBus.getDefault().post(sendWifiPwdToCam);
        }else if (getMsgCmd((byte) -124, result)) { // 关门
            BleCloseLockBean closeLockOneBean = new BleCloseLockBean(analyzeBleStr(result));
            BleBean closeLockOne = new BleBean(0,"BLE_CLOSE_LOCK", closeLockOneBean);
            EventBus.getDefault().post(closeLockOne);
        } else if (getMsgCmd((byte) 74, result)) { // 位置校正
            BlePositionCorrectionBean blePositionCorrectionBean = new BlePositionCorrectionBean(
                    analyzeBleStr(result));
            BleBean blePositionCorrection = new BleBean(0, "BLE_POSITION_CORRECTION", blePositionCorrectionBean);
            EventBus.getDefault().post(blePositionCorrection);
        }
    }

    /**
     * Checks that the declared payload fits: "FA0003..." declares 3 bytes, so at least 3 * 2 + 6 =
     * 12 hex chars are required. Strings under 6 chars are rejected before the length is read.
     */
    private boolean hasCompletePayload(String result) {
        if (result == null || result.length() < 6) {
            return false;
        }
        int titleInt = Integer.valueOf(result.substring(4, 6), 16);
        return titleInt * 2 + 6 <= result.length();
    }

    /**
     * Returns only the declared payload, ignoring anything after it. For "FA1002AABBCC" the length
     * is 2, so chars 6–10 give "AABB". The caller must have passed hasCompletePayload.
     */
    private String analyzeBleStr(String result) {
        String titleLen = result.substring(4, 6);
        int titleInt = Integer.valueOf(titleLen, 16);
        return result.substring(6, titleInt * 2 + 6);
    }

    /**
     * Payload layout: chars 0–1 group (decimal), 2–3 user count (hex), 4–5 the set-password value
     * (hex), 6–7 hardware revision, and the rest firmware revision; fewer than 8 chars are
     * rejected.
     */
    private void userVer(String result) {
        LogUtil.d("L-WL","基础蓝牙 checkHead: 用户验证");
        String titleLen2 = result.substring(4, 6);
        int titleInt2 = Integer.valueOf(titleLen2, 16);
        String title2 = result.substring(6, titleInt2 * 2 + 6);
        if (title2.length() < 8) {
            LogUtil.d("L-WL","基础蓝牙 用户验证数据长度不符: "+result);
            return;
        }

        // Example: payload "020A0104" plus "0105" gives group 2, user count 10, set-password 1,
        // hardware "04" and firmware "0105".
        int groupType = Integer.valueOf(title2.substring(0, 2));
        int userSum = Integer.valueOf(title2.substring(2, 4), 16);
        int setPWD = Integer.valueOf(title2.substring(4, 6), 16);
        String hardwareRevision = title2.substring(6, 8);
        String firmwareRevision = title2.substring(8);

        // Any verification reply cancels the watchdog and retry timers, whatever the outcome.
        if (mConnectOutTime != null) {
            LogUtil.d("L-WL","基础蓝牙 取消连接计时1 =================");
            mConnectOutTime.dispose();
            mConnectOutTime = null;
        }
        if (mConnectOutTime2 != null) {
            LogUtil.d("L-WL","基础蓝牙 取消连接计时2 =================");
            mConnectOutTime2.dispose();
            mConnectOutTime2 = null;
        }

        BleAppConnectStatusBean connectSucBean = new BleAppConnectStatusBean();
        connectSucBean.setConnectStatus(1);
        connectSucBean.setGroupType(groupType);
        connectSucBean.setUserSum(userSum);
        connectSucBean.setSetPWD(setPWD);
        connectSucBean.setFirmwareRevision(firmwareRevision);
        connectSucBean.setHardwareRevision(hardwareRevision);
        userVerResult(connectSucBean);
    }

    /**
     * Groups 1–3 accept the connection and any other group rejects it; in both cases a once-status
     * event is posted.
     */
    private void userVerResult(BleAppConnectStatusBean connectSucBean) {
        switch (connectSucBean.getGroupType()) {
            case 1: // 用户组1-3视为验证通过
            case 2:
            case 3:
                mSetpwd = connectSucBean.getSetPWD();
                LogUtil.d("L-WL", "基础蓝牙 连接锁成功2: " + connectSucBean.getFirmwareRevision());
                mFirmwareRevision = connectSucBean.getFirmwareRevision();
                mHardwareRevision = connectSucBean.getHardwareRevision();
                ReqUploadFirmwareRevisionBean uploadFirmwareRevisionBean = new ReqUploadFirmwareRevisionBean();
                uploadFirmwareRevisionBean.setLockId(mLockId);
                uploadFirmwareRevisionBean.setFirmwareRevision(mFirmwareRevision);
                uploadFirmwareRevisionBean.setHardwareRevision(mHardwareRevision);
                // Revisions and the set-password value are sent to BleModel for upload under
                // mLockId.
                mBleModel.uploadFirmwareRevision(uploadFirmwareRevisionBean, mSetpwd);
                if (mConnectOutTime != null) {
                    LogUtil.d("L-WL", "基础蓝牙 取消连接计时3 =================");
                    mConnectOutTime.dispose();
                    mConnectOutTime = null;
                }
                if (mConnectOutTime2 != null) {
                    LogUtil.d("L-WL", "基础蓝牙 取消连接计时4 =================");
                    mConnectOutTime2.dispose();
                    mConnectOutTime = null;
                }
                LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面：" + connectSucBean.getUserSum());
                LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面 mQueueHelper" + mQueueHelper.toString());
                // A user count other than 1 also requests the lock's user list with command 48;
                // the connected status below is set either way.
                if (connectSucBean.getUserSum() != 1) {
                    sendUserNum();
                } else {
                    LogUtil.d("L-WL", "蓝牙 用户验证结果返回界面");
                }

                mAppConnectStatus = BLE_STATUS_CONNECTED; // 已连接
                bleOnceAppConnectStatus(); // 发送通知
                break;

            // Any other group means the lock refused the app: status DISCONNECT is posted, the
            // watchdog is cancelled and the link is dropped.
            default:
                LogUtil.d("L-WL","基础蓝牙 用户验证失败");
                mAppConnectStatus = BLE_STATUS_DISCONNECT; // 未连接
                bleOnceAppConnectStatus(); // 发送通知
                if (mConnectOutTime != null) {
                    mConnectOutTime.dispose();
                    mConnectOutTime = null;
                }
                getManager().disconnect();
                break;
        }
    }

    /**
     * Called on every tick of the 500 ms loop, so BLE_CMD_APP_CONNECT_STATUS subscribers get a
     * steady heartbeat; while disconnected it also clears the model's verification count on each
     * tick.
     */
    private void bleAppConnectStatus() {
        BleAppConnectBean connectBean = new BleAppConnectBean(mAppConnectStatus);
        BleBean ble = new BleBean(0,"BLE_CMD_APP_CONNECT_STATUS",connectBean);
        EventBus.getDefault().post(ble);

        if (mAppConnectStatus == BLE_STATUS_DISCONNECT) { // app断开时清除验证次数
            mBleModel.clearVerCount();
        }
    }

    /**
     * A one-off event after a verification outcome. It also forces normal mode, which is how a
     * scan-mode session moves on to queued sending.
     */
    private void bleOnceAppConnectStatus(){
        LogUtil.d("L-WL","蓝牙连接状态 lockbind 2");
        mBleConnectMode = BLE_CONNECT_MODE_NORMAL;
        BleOnceAppConnectBean ble1 = new BleOnceAppConnectBean(mAppConnectStatus);
        BleBean ble = new BleBean(0,"BLE_CMD_ONCE_APP_CONNECT_STATUS",ble1);
        EventBus.getDefault().post(ble);
    }

    /**
     * Builds "FA" plus HexUtil's hex of the command and compares it with the start of the frame;
     * with a two-digit form, command 49 matches frames starting "FA31".
     */
    private boolean getMsgCmd(byte cmd,String result){
        String headerHex = "FA" + HexUtil.byteToHexStr(cmd);
        headerHex = headerHex.toUpperCase();
        return result.startsWith(headerHex);
    }

    /**
     * Converts the chunk to bytes and appends them; the reply is complete when the collected count
     * equals the length from the head.
     */
    private void receiveSubpackage(String macSig){
        LogUtil.d("L-WL","基础蓝牙 receiveSubpackage:" + macSig);
        byte[] macByte = HexUtil.hexStr2Bytes(macSig);
        for (byte b:macByte
        ) {
            mReMsgList.add(b);
        }

        if (mReMsgList.size() == mRePackLenInt ) {
            LogUtil.d("L-WL","基础蓝牙 分包接收成功！");

            mReEndList.clear();
            // 加前四位到最后的结束包
            mReEndList.add(mReHeadByte);
            mReEndList.add(mReCMD);
            // The acknowledgement is head, command, 1, the byte-wrapped sum of the payload, the
            // sum of those four, then 0xBB. Example: head 0xBA, command 0x30, payload 01 02 gives
            // sum 0x03 and check 0xBA+0x30+0x01+0x03 = 0xEE, so BA 30 01 03 EE BB.
            mReEndList.add((byte) 1);

            // 多包之和校验
            byte msgXor = 0;
            for (Byte b:mReMsgList
            ) {
                msgXor += b;
            }
            mReEndList.add(msgXor);

            // 构造最后的校验
            // 前面的和
            byte pare = 0;
            for (Byte b:mReEndList
            ) {
                pare += b;
            }
            mReEndList.add(pare);

            mReEndList.add((byte) 0xBB);

            mReEndPack = new byte[mReEndList.size()];
            for (int i = 0; i < mReEndList.size(); i++) {
                mReEndPack[i] = mReEndList.get(i);
            }
            isReceiveSubpackage = false;
            // The flag is cleared before acknowledging, so the lock's next packet is parsed by its
            // header.
            send(mReEndPack);

            LogUtil.d("L-WL","基础蓝牙 receiveSubpackage: mReEndPack:"+ HexUtil.bytes2HexStr(mReEndPack));

            byte[] subPack = new byte[mReMsgList.size()];
            for (int i = 0; i < mReMsgList.size(); i++) {
                subPack[i] = mReMsgList.get(i);
            }

            LogUtil.d("L-WL","基础蓝牙 接收分包 CMD: "+mReCMD);
            // Only the payload bytes are handed on, without the head.
            receiveSubpackageResultHandle(subPack);
            mReMsgList.clear();
            isReceiveSubpackage = false;
        } else {
            // More bytes are due, so the inactivity window is armed again.
            mReceiveOT.start();
        }
    }

    /**
     * Dispatches a completed multi-packet reply by the command byte from its head; other commands
     * are acknowledged but their payload is dropped.
     */
    private void receiveSubpackageResultHandle(byte[] resultP){
        switch (mReCMD) {
            case -127:
                BleNoSyncBean noSync = new BleNoSyncBean(HexUtil.bytes2HexStr(resultP));
                BleBean ble = new BleBean(0,"BLE_NO_SYNC", noSync);
                EventBus.getDefault().post(ble);
                break;
            case 48:
                LogUtil.d("L-WL","基础蓝牙 接收分包 用户同步: "+mReCMD);
                BleSyncUserBean ble0 = new BleSyncUserBean(HexUtil.bytes2HexStr(resultP));
                LogUtil.d("L-WL","基础蓝牙 接收分包 用户同步: "+ble0.toString());
                mBleModel.diffLockUser(ble0.getCtext(), mLockId);
                break;
            case 41:
                BleSyncNewUserBean syncNewUser = new BleSyncNewUserBean(HexUtil.bytes2HexStr(resultP));
                BleBean bleSyncNewUser = new BleBean(0,"BLE_SYNC_NEW_USER", syncNewUser);
                EventBus.getDefault().post(bleSyncNewUser);
                break;
            case 39:
                BleSendWifiPwdBean bleSendWifiPwd = new BleSendWifiPwdBean(HexUtil.bytes2HexStr(resultP));
                BleBean ble2 = new BleBean(0,"BLE_SEND_WIFI_PWD",  bleSendWifiPwd);
                EventBus.getDefault().post(ble2);
                break;
            case 36:
                BleSendWifiPwdBean sendWifiPwdT = new BleSendWifiPwdBean(HexUtil.bytes2HexStr(resultP));
                BleBean ble3 = new BleBean(0,"BLE_SEND_WIFI_PWD_TO_CAM",  sendWifiPwdT);
                EventBus.getDefault().post(ble3);
                break;
            case 52:
                // Command-52 replies alternate: the first one after a reset posts Wi-Fi status,
                // the next posts internet and service status, then the cycle restarts.
                if (!mWifiBaCount) {
                    BleGetWifiStatusBean getWifiStatusBean = new BleGetWifiStatusBean(HexUtil.bytes2HexStr(resultP));
                    BleBean getWifiStatus = new BleBean(0, "BLE_GET_WIFI_STATUS", getWifiStatusBean);
                    EventBus.getDefault().post(getWifiStatus);
                    mWifiBaCount = true;
                } else {
                    mWifiBaCount = false;
                    BleWifiInternetAndServiceStatusBean getWifiInternetStatusAndServiceStatusBean = new BleWifiInternetAndServiceStatusBean(HexUtil.bytes2HexStr(resultP));
                    BleBean getWifiInternetStatusAndServiceStatus = new BleBean(0, "BLE_WIFI_INTERNET_STATUS_AND_SERVICE_STATUS", getWifiInternetStatusAndServiceStatusBean);
                    EventBus.getDefault().post(getWifiInternetStatusAndServiceStatus);
                }
                break;
            case 1: // 绑定返回
                BleStartBindBean bleStartBind = new BleStartBindBean();
                bleStartBind.setData(HexUtil.bytes2HexStr(resultP));
                bleStartBind.setMac(mDeviceMac);
                BleBean ble1 = new BleBean(0,"BLE_BINDING", bleStartBind);
                EventBus.getDefault().post(ble1);
                break;
            case 57:
                BleLockToRemoteBindBean b = new BleLockToRemoteBindBean(mDeviceMac, HexUtil.bytes2HexStr(resultP));
                BleBean bir = new BleBean(0,"BLE_REMOTE_BIND", b);
                EventBus.getDefault().post(bir);
                break;
        }
    }

    /**
     * Returns to header dispatch and drops any partial reply; the send flag is left alone.
     */
    private void clearSub(){
        isReceiveSubpackage = false;
        mReMsgList.clear();
        mReCMD = null;
        mRePackLen = null;
        mRePackLenInt = 0;
        mReEndPack = null;
        mReHeadByte = null;
        mReEndList.clear();

    }

    // 处理接收的分包头
    private void receiveSubHead(String macSig) {
        LogUtil.d("L-WL","基础蓝牙 receiveSubHead:");

            byte[] resultP = HexUtil.hexStr2Bytes(macSig);
            if (resultP == null || resultP.length < 4) {
                return;
            }
            mReHeadByte = resultP[0];
            mReCMD = resultP[1];
            byte bv = resultP[2];
            mBleVersion = HexUtil.bytes2HexStr(new byte[]{bv});
            mRePackLen = resultP[3];
            LogUtil.d("L-WL","基础蓝牙 分包长度:" + Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16));
            mRePackLenInt = Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16);

            isReceiveSubpackage = true;

            mReceiveOT.start();

            // The head is written back unchanged, mirroring how an outgoing multi-packet send
            // waits for the lock to echo its head.
            send(resultP);

    }

    // 调用
    private void send(byte[] data) {
        LogUtil.d("L-WL", "基础蓝牙 发送 send: " + HexUtil.bytes2HexStr(data));

        mClient.write(mDeviceMac, mGattService.getUUID(), mSendChar.getUuid(), data, code -> {
            if (code == 0) {
                LogUtil.d("L-WL", "基础蓝牙 发送成功");
                EventBus.getDefault().post(new BleSendCmdStatusBean(1));
            } else {
                LogUtil.d("L-WL", "基础蓝牙 发送失败");
                EventBus.getDefault().post(new BleSendCmdStatusBean(0));
            }
        });
    }

    /**
     * Head of the current multi-packet send, kept for comparison with the lock's echo, and the
     * chunks still to send.
     */
    private byte[] mSendHead;
    private List<byte[]> mSendMsgList = new ArrayList<>();

    //发送指令
    private void sendCMD(byte CMD, String str) {
        LogUtil.d("L-WL", "基础蓝牙 sendCMD: " + str);
        if (CMD != 1
                && CMD != 2
                && CMD != 10
                && CMD != 0
                && CMD != 48
                && CMD != 49) {
            connectStatusSend(CMD, str);
        } else {
            connectStatusSend(CMD, str);
        }
    }

    // ble 发送命令
    private void connectStatusSend(byte BLE_CMD, String str) {
        // BleSendData.isSingle decides the framing. A single frame is built by dataJoint with the
        // payload length as one byte; a larger payload goes out as multi-packet, and only under
        // version "01".
        byte[] result = HexUtil.hexStr2Bytes(str);
        if (BleSendData.isSingle(result)) {
            byte[] byteArry = BleSendData.dataJoint(true, BLE_CMD, (byte) result.length, result);

            send(byteArry);

        } else  {
            String mBleVersion = this.mBleVersion;
            switch (mBleVersion){
                case "01":
                    sendSubpackage(BLE_CMD, result);
                    break;
            }

        }

    }

    /**
     * On a new thread, sends the first chunk, removes it and sleeps 100 ms, until the list is
     * empty or the link drops, then clears the send flag. The list is mSendMsgList itself, so
     * chunks are consumed from it.
     */
    private void startSendSubpackage(final List<byte[]> sendList){
        new Thread(() -> {
            while (sendList.size()!= 0 && mBaseConnectStatus!=BLE_STATUS_DISCONNECT){
                byte[] b = sendList.get(0);
                send(b);
                sendList.remove(b);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isSendSubpackage = false;

        }).start();
    }

    //分包发送
    private void sendSubpackage(byte BLE_CMD, byte[] result) {
        // The flag is set before the head goes out, so the lock's echo is caught by checkHead. The
        // head carries the total length and the byte-wrapped sum of all payload bytes. Example:
        // payload 10 20 F0 sums as 16 + 32 − 16 = 32, so the sum byte is 0x20. A length above 255
        // is sent modulo 256, so 300 gives 44.
        isSendSubpackage = true;
        mSendMsgList.clear();
        mSendMsgList = BleSendData.subPackage(result);
        int resultXor = 0;
        int resultLen = result.length;
        for (byte aResult : result) {
            resultXor += aResult;
        }
        LogUtil.d("L-WL","基础蓝牙 sendSubpackage: ");
        mSendHead = BleSendData.dataJoint(false, BLE_CMD, (byte) resultLen, new byte[]{(byte) resultXor});
        send(mSendHead);
    }

    /**
     * Reconnects only when both statuses are DISCONNECT and no watchdog is pending; if the adapter
     * is off it asks for it to be turned on, and the adapter listener then reconnects while
     * commands wait.
     */
    private void sendCheckConnectStatus() {
        LogUtil.d("L-WL", "蓝牙超时：mConnectOutTime：" + mConnectOutTime);
        if (mClient.isBluetoothOpened()) { // 蓝牙是否打开
            if (isConnected() == BLE_STATUS_DISCONNECT && mBaseConnectStatus == BLE_STATUS_DISCONNECT
                    && mConnectOutTime == null) { // 蓝牙断开连接且没有连接计时
                connect(SaveUtil.loadBleConnectAddr(), BLE_CONNECT_MODE_NORMAL, SaveUtil.getBleLockId()); // 蓝牙连接
            }
        } else {
            mClient.openBluetooth();
        }
    }

    // 添加发送指令
    private void addSendQueue(byte cmd, String content) {
        // The command is only queued here; the loop in initBle sends it once the app is connected
        // in normal mode.
        BleQueueBean b=new BleQueueBean(cmd,content);
        mQueueHelper.setBleQueueBean(b);

        sendCheckConnectStatus();
    }

    // 重置wifi状态查询次数
    public void resetWifiBaCount() {
        mWifiBaCount = false;
    }

    /*****
     * 基础用户协议 *
     *****/
    // 断开
    private void sendBleDisconnect() {
        // Written directly, not queued, so it can go out just before the link is dropped.
        sendCMD((byte) -120, "ff");
    }

    @SuppressLint("CheckResult")
    public void sendStartBind(){ // 绑定发送
        mSendOT.start();
        Observable.timer(4, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCMD((byte) 1, "ff");
                        EventBus.getDefault().post(new BleBindBean(1,""));
                    }
                });
    }

    public void sendRealStartBind(){ // 绑定发送
            // Same bind command, written at once and without the reply timer.
            sendCMD((byte) 1, "ff");
    }

    public void sendBingingUserMsg(String pwdHex, Long lockId){ // 绑定发送用户信息
        // Storing the id means later verification, user sync and uploads use the lock being bound;
        // the command is written directly.
        mLockId = lockId;
        mSendOT.start();
        sendCMD((byte) 2, pwdHex);
    }

    /**
     * This and the next direct sends bypass the queue, because they run before the app status is
     * CONNECTED, when the queue loop would hold them.
     */
    private void sendLockUserVerification(String content) {
        mSendOT.start();
        sendCMD((byte) 0, content);
    }

    private void sendUserNum(){
        mSendOT.start();
        sendCMD((byte) 48, "01");
    }

    private void sendSyncUser(String result) {
        mSendOT.start();
        sendCMD((byte) 49, result);
    }

    public void sendSuperPwd(String result){ // 激活超级密码
        mSendOT.start();
        sendCMD((byte) 10, result);
    }

    public void sendBleVersion(){ // 蓝牙版本
        // The reply is read by the command-38 branch, which uploads it under mLockId.
        mSendOT.start();
        sendCMD((byte) 38, "FF");
    }

    public void sendNetworking(String result){
        // The queued sends from here on each pair a command byte with a hex payload; replies come
        // back through faHandleResult or the multi-packet handler under the same command.
        addSendQueue((byte) 8, result);
        LogUtil.d("L-WL","蓝牙 组网："+mQueueHelper.toString());
    }

    public void sendOpenDoor(String result){
        addSendQueue((byte) -128, result);
    }

    public void sendVoiceVolume(String result){
        addSendQueue((byte) 16, result);
    }

    public void sendDoorbellVolume(String result){
        addSendQueue((byte) 17, result);
    }

    public void sendOpenDoorMode(String result){
        addSendQueue((byte) 24, result);
    }

    public void sendCloseDoor(String result){
        addSendQueue((byte) 18, result);
    }

    public void sendPwdDoor(String result){
        addSendQueue((byte) 19, result);
    }

    public void sendIdCardDoor(String result){
        addSendQueue((byte) 20, result);
    }

    public void sendElectronicLocked(String result){
        addSendQueue((byte) 21, result);
    }

    public void sendKeyCheck(String result){
        addSendQueue((byte) 35, result);
    }

    public void sendSyncSum(){ // 本地纪录
        addSendQueue((byte) -125, "00");
    }

    public void sendNoSync(){ // 不同步
        // The reply to this command is handled only on the multi-packet path, where it is posted
        // as BLE_NO_SYNC.
        addSendQueue((byte) -127, "01");
    }

    public void sendAddUser(String result){ // 加用户
        addSendQueue((byte) 3, result);
    }

    public void sendUserInfo(String result){ // 用户信息
        addSendQueue((byte) 23, result);
    }

    public void sendDeleteUser(String result){ // 删除用户
        addSendQueue((byte) 4, result);
    }

    public void sendupdateOpenConfine(String result){ // 更改开锁权限
        addSendQueue((byte) 7, result);
    }

    public void sendUpdateGroup(String result){ // 更改用户组
        addSendQueue((byte) 32, result);
    }

    public void sendGetFinger(String result){ // 获取指纹数量
        addSendQueue((byte) 22, result);
    }

    public void sendDelFinger(String result){ // 删除指纹
        addSendQueue((byte) 6, result);
    }

    public void sendAddFinger(String result){ // 添加指纹
        addSendQueue((byte) 5, result);
    }

    public void sendCancelAddFinger(String result){ // 取消录入指纹
        LogUtil.d("L-WL", "取消录入指纹：" + result);
        // Neither reply handler has a branch for command 53, so no reply event follows.
        addSendQueue((byte) 53, result);
    }

    public void sendDelLockPwd(String result){ // 删除锁用户密码
        addSendQueue((byte) 12, result);
    }

    public void sendAddLockPwd(String result){ // 添加锁用户密码
        addSendQueue((byte) 11, result);
    }

    public void sendAddCard(String result){ // 添加卡
        addSendQueue((byte) 13, result);
    }

    public void sendDelCard(String result){ // 删除卡
        addSendQueue((byte) 14, result);
    }

    public void sendNewUseTime(String result){ // 新用户分配时间
        addSendQueue((byte) 34, result);
    }

    // 锁用户验证
    public void lockUserVerification(long lockId){
        // Restarts verification for the given lock; the result comes back via verificationResult
        // and is sent only while the link is up.
        mLockId = lockId;
        mBleModel.lockUserVerification(lockId);
    }

    public void sendWifiPwd(String result){ // WiFi密码
        addSendQueue((byte) 39, result);
    }

    public void sendWifiPwdToCam(String result){ // 猫眼WiFi密码
        addSendQueue((byte) 36, result);
    }

    public void sendSyncSetting(String result){ // 同步设置
        addSendQueue((byte) 40, result);
    }

    public void sendSyncNewUser(String result){ // 同步新用户
        // Replies to command 41 are handled only on the multi-packet path, as BLE_SYNC_NEW_USER.
        addSendQueue((byte) 41, result);
    }

    public void sendGetWifiStatus(){ // 查询WiFi状态
        addSendQueue((byte) 52, "00");
    }

    public void sendWifiDisconnect(){ // 断开WiFi
        addSendQueue((byte) 50, "00");
    }

    public void sendRemoteBind(String result){ // 远程绑定
        // Replies to command 57 are handled only on the multi-packet path, posted with the lock's
        // MAC as BLE_REMOTE_BIND.
        addSendQueue((byte) 57, result);
    }

    public void sendRemoteBindDisconnect(String result){ // 断开远程绑定
        // Neither reply handler has a branch for command 71, so no reply event follows.
        addSendQueue((byte) 71, result);
    }

    public void sendDelController(String result){
        addSendQueue((byte) 67, result);
    }

    public void sendInstallOption(String result) {
        addSendQueue((byte) 72, result);
    }

    public void sendSetInstallOption(String result) {
        addSendQueue((byte) 73, result);
    }

    public void sendCloseLock() {
        addSendQueue((byte) -124, "01");
    }

    public void sendPositionCorrection() {
        addSendQueue((byte) 74, "01");
    }

    // 连接状态监听
    private static BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        // Library status 16 raises only the link status; the app status waits for verification.
        // Status 1 sets both to CONNECTING. Status 32 resets both and the packet flags, and posts
        // the statuses.
        @SuppressLint("CheckResult")
        @Override
        public void onConnectStatusChanged(String mac, int status) {

            if (status == 16) { // 已连接
                LogUtil.d("L-WL", "========== 基础蓝牙 连接成功 ==============");

                mBaseConnectStatus = BLE_STATUS_CONNECTED;

                mDisconnectDudge = true;
                EventBus.getDefault().post(new BleConnectBean(status));

            } else if (status == 1) { // 连接中
                LogUtil.d("L-WL", "========== 基础蓝牙 连接中 ==============");
                mBaseConnectStatus = BLE_STATUS_CONNECTING;
                mAppConnectStatus = BLE_STATUS_CONNECTING;
            } else if (status == 32) { // 断开
                LogUtil.d("L-WL", "========== 基础蓝牙 断开 ==============");
                mBaseConnectStatus = BLE_STATUS_DISCONNECT;
                mAppConnectStatus = BLE_STATUS_DISCONNECT;

                // Each disconnect schedules its own check; if the link is still down two minutes
                // later, the queue is emptied so stale commands are not sent on a later
                // connection.
                Observable.timer(2, TimeUnit.MINUTES)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mBaseConnectStatus != BLE_STATUS_CONNECTED) { // 两分钟后，没有连上，清空队列
                                    mQueueHelper.clear();
                                }
                            }
                        });

                // The flags are reset so the next session starts in header dispatch; the receive
                // lists are cleared later, by the next BA head.
                isSendSubpackage = false;
                isReceiveSubpackage = false;
                mWifiBaCount = false;
                EventBus.getDefault().post(new BleConnectBean(status));
                // Later disconnects with no link-up in between, such as failed retries, post only
                // BleConnectBean.
                if (mDisconnectDudge) { // 连接成功后的第一次断开
                    mDisconnectDudge = false;

                    BleBaseConnectBean bleBaseConnectBean = new BleBaseConnectBean();
                    bleBaseConnectBean.setConnectStatus(mBaseConnectStatus);
                    BleBean ble = new BleBean(0, "BLE_CMD_BASE_CONNECT_STATUS", bleBaseConnectBean);
                    EventBus.getDefault().post(ble);

                    BleAppConnectBean appConnectBean = new BleAppConnectBean(mAppConnectStatus);
                    BleBean ble1 = new BleBean(0, "BLE_CMD_APP_CONNECT_STATUS", appConnectBean);
                    EventBus.getDefault().post(ble1);
                }
            }

        }
    };

    /**
     * onScanResult fires once for each found device whose name has the add-lock prefix;
     * onScanStopped fires when the whole search ends, but not when it is cancelled.
     */
    public interface onScanResultListener{ // 扫描结果监听
        void onScanResult(SearchResult searchResult);
        void onScanStopped();
    }

}
