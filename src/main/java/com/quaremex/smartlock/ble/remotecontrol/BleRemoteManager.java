/*
 * Drives one BLE remote-control device through a lazily created singleton. It scans for devices
 * whose name starts with a fixed prefix, connects to one address, enables notifications on the
 * characteristic matching RECEIVE_CHAR_UUID and writes to that same characteristic. Outgoing
 * commands go into a QueueHelper queue and are sent by a 500 ms poller started in connect, either
 * as one framed packet or, when BleSendData judges the payload too large, as a header that the
 * device must echo before the chunks follow. Incoming notifications are sorted into FA single
 * frames and BA headers; a BA header starts reassembly of a multi-part reply, which is
 * acknowledged and posted on EventBus. Connection status and the split-send and split-receive
 * flags are static state shared by the listeners, the timers and the chunk thread, and initBle
 * must run first because scanning, connecting and sending all use the client it creates.
 */
package com.quaremex.smartlock.ble.remotecontrol;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;

import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.ble.BleRemoteBindBean;
import com.quaremex.smartlock.bean.ble.BleRemoteBindEndBean;
import com.quaremex.smartlock.ble.BleSendData;
import com.quaremex.smartlock.utils.SaveUtil;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.ralnolor.common.bean.BleQueueBean;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.QueueHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BleRemoteManager {

    private static BleRemoteManager sManager;
    private BleGattService mGattService;
    /**
     * Queue entry currently being sent; the poller sets it when it dequeues an entry, and the send
     * timeout clears it after 3 s.
     */
    private static BleQueueBean mSendBean;
    private Long mLockId;
    /**
     * State of the split reply being reassembled: header byte, command byte, declared payload
     * length (as a byte and as an unsigned int) and the acknowledgement frame; clearSub resets all
     * of it.
     */
    private Byte mReHeadByte;
    private Byte mReCMD;
    private Byte mRePackLen;
    private int mRePackLenInt;
    private byte[] mReEndPack;
    /**
     * Characteristic matched to RECEIVE_CHAR_UUID during connect, used together with mGattService;
     * send writes to it and notifications arrive on it.
     */
    private BleGattCharacter mSendChar;
    /**
     * Header frame of the current split send; an incoming notification equal to it is taken as the
     * device's go-ahead for the chunks.
     */
    private byte[] mSendHead;
    /**
     * Send timeout, started each time the poller sends a queue entry and cancelled by
     * notifications handled in checkHead's split-send, FA or BA branches; if it runs out after 3
     * s, split-send mode ends and the current entry is dropped.
     */
    private CountDownTimer mSendOT = new CountDownTimer(3000, 1) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            isSendSubpackage = false;
            if (mSendBean == null) {
                return;
            }
            mSendBean = null;
        }
    };
    private static Disposable mMessageDisp;
    /**
     * Chunks produced by BleSendData.subPackage, held until the device echoes mSendHead; the chunk
     * thread removes each one as it is written.
     */
    private List<byte[]> mSendMsgList = new ArrayList<>();
    /**
     * Protocol version taken from byte 2 of each BA header; connectStatusSend splits a
     * multi-packet payload only while this is "01", and with any other value such a payload is not
     * written.
     */
    private String mBleVersion = "01";
    /**
     * Receive timeout: if the rest of a split reply does not arrive within 3 s of its header or
     * latest chunk, reassembly state is reset.
     */
    private CountDownTimer mReceiveOT = new CountDownTimer(3000, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            clearSub();
        }
    };
    /**
     * Payload bytes of the split reply collected so far, compared with mRePackLenInt after each
     * chunk.
     */
    private List<Byte> mReMsgList = new ArrayList<>();
    /**
     * Scratch list for building the acknowledgement frame of a completed split reply.
     */
    private List<Byte> mReEndList = new ArrayList<>();
    public static final int BLE_CONNECT_MODE_NORMAL = 1;
    public static final int BLE_CONNECT_MODE_SCAN = 2;
    private int mBleConnectMode = -1;

    /**
     * Values held in mRemoteConnectStatus and returned by isConnected.
     */
    public static final int BLE_STATUS_DISCONNECT = 0;
    public static final int BLE_STATUS_CONNECTED = 1;
    public static final int BLE_STATUS_CONNECTING = 2;
    public static final int BLE_STATUS_CONNECT_FAILURE = 3;
    /**
     * Written by connect, its result callback, the connection status listener and the notification
     * response; it is static so the static listener can update it.
     */
    private static int mRemoteConnectStatus = 0;

    private static boolean isScan = false;

    /**
     * sendCheckConnectStatus reconnects only while mConnectOutTime is null; onCloseConnectActivity
     * disposes both.
     */
    private Disposable mConnectOutTime;
    private Disposable mConnectOutTime2;

    /**
     * Created in initBle; it is static so the static helper methods and listener can reach it.
     */
    private static BluetoothClient mClient;
    private int mConnectOutTimeCount;
    /**
     * Address given to the latest connect call; connecting, writing, notifying and disconnecting
     * all use it.
     */
    private static String mDeviceMac;


    /**
     * Pending outgoing commands: addSendQueue adds entries, the poller in connect takes them one
     * at a time, and a disconnect lasting two minutes clears it.
     */
    private static QueueHelper mQueueHelper;

    private Disposable mDisposable;
    /**
     * Hex of the last notification, kept for 100 ms so that an identical notification arriving
     * within that time is ignored.
     */
    private static String oldMsg;
    /**
     * True from sending a split header until all chunks are written or the send timeout fires;
     * while it is true, checkHead only looks for the header echo.
     */
    private static boolean isSendSubpackage = false;
    /**
     * True between a BA header and the last chunk of its payload; while it is true, every
     * notification is treated as payload.
     */
    private static boolean isReceiveSubpackage = false;

    /**
     * Scan results are reported only when the device name starts with this prefix.
     */
    public static final String BLE_DEFAULT_ADD_LOCK_NAME = "SmartKey_S";


    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS";

    private BleRemoteManager() {
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static BleRemoteManager getManager() {
        if (sManager == null) {
            sManager = new BleRemoteManager();
        }
        return sManager;
    }

    /**
     * Creates the client, registers a Bluetooth on/off listener that only logs, and creates the
     * send queue; scanning, connecting and sending all depend on this having run.
     */
    @SuppressLint("CheckResult")
    public void initBle() {
        mClient = new BluetoothClient(BaseApplication.getContext());
        mBleStateListener = new BluetoothStateListener() {

            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                LogUtil.d("L-WL", "蓝牙打开状态：" + openOrClosed);
            }
        };
        registerBleStateListener();
        mQueueHelper = new QueueHelper();
    }

    public boolean isBleOpen() {
        return mClient.isBluetoothOpened();
    }

    public void openBle() {
        mClient.openBluetooth();
    }

    private static BluetoothStateListener mBleStateListener;

    private static void registerBleStateListener() {
        LogUtil.d("L-WL", "注册蓝牙打开状态监听");
        mClient.registerBluetoothStateListener(mBleStateListener);
    }

    /**
     * If Bluetooth is off, this only asks to turn it on and does not scan; the caller has to call
     * scan again once it is on.
     */
    public void scan(onScanResultListener listener) {
        if (isBleOpen()) {
            startScan(listener);
        } else {
            openBle();
        }
    }

    private void startScan(onScanResultListener listener) {
        LogUtil.d("L-WL", "蓝牙遥控 扫描开始");
        // A live connection is asked to disconnect before scanning starts.
        int connectStatus = isConnected();
        if (connectStatus == BLE_STATUS_CONNECTED) {
            mClient.disconnect(mDeviceMac);
        }
        // Alternates five LE searches of 6 s with four classic searches of 2 s, so one search runs
        // about 5×6 + 4×2 = 38 s unless stopScan ends it.
        SearchRequest request = new SearchRequest.Builder().
                searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .searchBluetoothClassicDevice(2000)
                .searchBluetoothLeDevice(6000, 1)
                .build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                LogUtil.d("L-WL", "蓝牙遥控 onSearchStarted");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                LogUtil.d("L-WL", "蓝牙遥控 扫描到：" + device.toString());
                if (device.getName().startsWith(BLE_DEFAULT_ADD_LOCK_NAME)) {
                    listener.onScanResult(device);
                }

            }

            @Override
            public void onSearchStopped() {
                LogUtil.d("L-WL", "蓝牙遥控 onSearchStopped");
                // Only a natural end of the search is passed to the listener; a cancelled search
                // is just logged.
                listener.onScanStopped();
            }

            @Override
            public void onSearchCanceled() {
                LogUtil.d("L-WL", "蓝牙遥控 onSearchCanceled");
            }
        });
    }

    public void stopScan() {
        mClient.stopSearch();

    }

    private static void clearAllData() {
        mClient.clearRequest(mDeviceMac, 0);
    }

    /**
     * Maps the library's status codes to this class's values: 16 to connected, 1 to connecting and
     * 32 to disconnected; any other code leaves the status unchanged.
     */
    private static BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @SuppressLint("CheckResult")
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            if (status == 16) {
                LogUtil.d("L-WL", "========== 遥控蓝牙 连接成功 ==============");
                mRemoteConnectStatus = BLE_STATUS_CONNECTED;
            } else if (status == 1) {
                LogUtil.d("L-WL", "========== 遥控蓝牙 连接中 ==============");
                mRemoteConnectStatus = BLE_STATUS_CONNECTING;
            } else if (status == 32) {
                LogUtil.d("L-WL", "========== 遥控蓝牙 断开 ==============");
                mRemoteConnectStatus = BLE_STATUS_DISCONNECT;
                // Both split flags are cleared so that the first notification after reconnecting
                // is parsed as a new frame.
                isReceiveSubpackage = false;
                isSendSubpackage = false;
                // Queued commands survive a short drop; the check runs once, when the two-minute
                // timer fires, so the queue is cleared only if the status is not connected at that
                // moment.
                Observable.timer(2, TimeUnit.MINUTES).subscribe(a -> {
                    if (mRemoteConnectStatus != BLE_STATUS_CONNECTED) {
                        //断开两分钟没重连就清空队列
                        mQueueHelper.clear();
                    }
                });
                // Stops the 500 ms queue poller; the next connect starts a new one.
                if (mMessageDisp != null) {
                    mMessageDisp.dispose();
                }
            }
        }
    };

    /**
     * Registers the status listener for the address currently in mDeviceMac, so mDeviceMac must be
     * set first.
     */
    private static void registerConnectStatus() {
        mClient.registerConnectStatusListener(mDeviceMac, mBleConnectStatusListener);
    }

    /**
     * Starts the queue poller, drops any current connection, then connects to addr with retries;
     * success continues in openNotify and registerNotify, where the status becomes connected and
     * the bind request is queued.
     */
    @SuppressLint("CheckResult")
    public void connect(String addr) {

        // Disposing the previous poller keeps a single poller sending from the queue.
        if (mMessageDisp != null) {
            mMessageDisp.dispose();
        }
        // Ticks every 500 ms starting now; a tick sends only when the queue has an entry,
        // Bluetooth is on and the status is connected, and otherwise the entry stays queued.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mMessageDisp = d;
            }

            @Override
            public void onNext(Long l) {
                if (mQueueHelper == null || !mQueueHelper.notEmpty() ||
                        !BleRemoteManager.this.isBleOpen() || BleRemoteManager.this.isConnected() != BLE_STATUS_CONNECTED) {
                } else {
                    // Each send first waits 1.1 s while holding the queue's lock, so queued
                    // commands go out at least 1.1 s apart.
                    synchronized (mQueueHelper) {
                        try {
                            Thread.sleep(1100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mSendOT.start();
                        mSendBean = mQueueHelper.getBleQueueBean();
                        LogUtil.d("L-WL", "蓝牙队列发送：" + mSendBean.toString());
                        sendCMD(mSendBean.getCmd(), mSendBean.getHexStr());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // A connection to an earlier address is closed before mDeviceMac is replaced.
        if (isConnected() == BLE_STATUS_CONNECTED) {
            disconnect();
        }
        mDeviceMac = addr;
        registerConnectStatus();
        // Up to 3 connect retries with a 30 s timeout, and 3 service-discovery retries with a 20 s
        // timeout.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(30 * 1000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20 * 1000)
                .build();

        // Set before the callback so that isConnected reports an attempt in progress at once and
        // sendCheckConnectStatus does not start another one.
        mRemoteConnectStatus = BLE_STATUS_CONNECTING;

        mClient.connect(mDeviceMac, options, (code, data) -> {
            LogUtil.d("L-WL", "蓝牙遥控 connect 状态 ==== " + code);
            if (code == 0) {
                // Every service is searched; each characteristic matching RECEIVE_CHAR_UUID
                // becomes the write target and gets notifications opened, so with several matches
                // the last one is kept.
                for (BleGattService service : data.getServices()) {
                    for (BleGattCharacter character : service.getCharacters()) {
                        if (BLERemoteParameters.RECEIVE_CHAR_UUID.equals(character.getUuid().toString())) {
                            mSendChar = character;
                            mGattService = service;
                            openNotify(mGattService, mSendChar);
                        }
                    }
                }
            } else if (code == -1 || code == -2) {
                mRemoteConnectStatus = BLE_STATUS_CONNECT_FAILURE;
                disconnect();
            }
        });

    }

    /**
     * Subscribes to notifications on the chosen characteristic; the outcome and every later
     * notification go to the response built by registerNotify.
     */
    private void openNotify(BleGattService service, BleGattCharacter character) {
        LogUtil.d("L-WL", "蓝牙遥控 通知打开");
        mClient.notify(mDeviceMac, service.getUUID(), character.getUuid(), registerNotify());
    }

    /**
     * Only asks the client to disconnect; the status changes when the listener receives code 32.
     */
    @SuppressLint("CheckResult")
    public void disconnect() {
        LogUtil.d("L-WL", "蓝牙遥控 APP主动断开");
        mClient.disconnect(mDeviceMac);

    }

    /**
     * 0:已断开
     * 1:已连接
     * 2:连接中
     * 3:连接失败
     */
    public int isConnected() {
        return mRemoteConnectStatus;
    }

    /**
     * Returns null unless the status is connected, even when an address has been set.
     */
    public String getConnectedMac() {
        if (isConnected() == BLE_STATUS_CONNECTED) {
            return mDeviceMac;
        } else {
            return null;
        }
    }

    public void onCloseConnectActivity() {

        if (mConnectOutTime != null) {
            mConnectOutTime.dispose();
        }
        if (mConnectOutTime2 != null) {
            mConnectOutTime2.dispose();
        }
    }

    /**
     * On success the link counts as connected only from here, reassembly state is reset and the
     * bind request is queued; on failure all split state is reset and the device is disconnected.
     */
    private BleNotifyResponse registerNotify() {
        return new BleNotifyResponse() {
            @Override
            public void onResponse(int code) {
                LogUtil.d("L-WL", "蓝牙遥控 通知打开" + code);
                if (code == 0) {
                    clearSub();
                    mRemoteConnectStatus = BLE_STATUS_CONNECTED;
                    LogUtil.d("L-WL", "蓝牙遥控 通知打开 REQUEST_SUCCESS");
                    sendBindRemote();
                } else {
                    mRemoteConnectStatus = BLE_STATUS_DISCONNECT;
                    isSendSubpackage = false;
                    isReceiveSubpackage = false;
                    clearSub();
                    disconnect();
                }
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // All parsing below works on this uppercase hex string; for example, bytes 0xFA
                // 0x45 become "FA45".
                String hex = HexUtil.bytes2HexStr(value).toUpperCase();
                LogUtil.d("L-WL", "蓝牙遥控 接收原始数据: " + hex);
                if (hex.equals(oldMsg)) {
                    LogUtil.d("L-WL", "蓝牙遥控 接受到同样的");
                    return;
                } else {
                    oldMsg = hex;
                    // The timer clears oldMsg after 100 ms, after which the same message is
                    // processed again.
                    mDisposable = Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(a -> {
                        oldMsg = null;
                    });
                }

                checkHead(hex);
            }
        };
    }

    /**
     * Order of checks matters: an active split receive takes every notification, then an active
     * split send looks only for the header echo, then FA marks a single frame and BA a split
     * header; other messages are dropped.
     */
    private void checkHead(String msg) {
        LogUtil.d("L-WL", "蓝牙遥控 接收 checkHead: " + msg);
        LogUtil.d("L-WL", "蓝牙遥控 接收 isReceiveSubpackage ========" + isReceiveSubpackage);
        if (isReceiveSubpackage) {
            mReceiveOT.cancel();
            receiveSubpackage(msg);
        } else if (isSendSubpackage) {
            LogUtil.d("L-WL", "蓝牙遥控 checkHead: isSendSubpackage");
            mSendOT.cancel();
            // Only an exact echo of mSendHead starts the chunk thread; other notifications in this
            // mode do not start it.
            if (msg.equalsIgnoreCase(HexUtil.bytes2HexStr(mSendHead))) {
                LogUtil.d("L-WL", "蓝牙遥控 checkHead: ");
                startSendSubpackage(mSendMsgList);
            }
        } else if (msg.startsWith("FA")) {
            // A new FA or BA frame ends the send wait and discards any partial reassembly.
            mSendOT.cancel();
            clearSub();
            faHandleResult(msg);
        } else if (msg.startsWith("BA")) {
            mSendOT.cancel();
            clearSub();
            receiveSubHead(msg);
        }
    }

    /**
     * Only an FA frame carrying BLE_BIND_LOCK_TO_REMOTE, such as "FA45...", is acted on: the app
     * disconnects and posts a bind-end event with value 1.
     */
    private void faHandleResult(String msg) {
        if (getMsgCmd(RemoteCommand.BLE_BIND_LOCK_TO_REMOTE, msg)) {
            LogUtil.d("L-WL", "蓝牙 接收到断开");
            disconnect();
            EventBus.getDefault().post(new BleRemoteBindEndBean(1));
        }
    }

    /**
     * Reads the length byte at hex characters 4–5 and returns that many bytes starting at
     * character 6; for example, "FA4502AABB" has length 2 and gives "AABB".
     */
    private String analyzeBleStr(String msg) {
        int length = Integer.valueOf(msg.substring(4, 6), 16);
        return msg.substring(6, 6 + length * 2);
    }

    /**
     * Builds the expected prefix from FA and the command byte, so 0x45 gives "FA45", uppercased to
     * match the uppercase input.
     */
    private boolean getMsgCmd(byte cmd, String msg) {
        return msg.startsWith(("FA" + HexUtil.byteToHexStr(cmd)).toUpperCase());

    }


    //接收分包
    private void receiveSubpackage(String msg) {
        // Appends this chunk; once the count equals the declared length it acknowledges and hands
        // the payload on, and otherwise it restarts the 3 s receive timeout and waits.
        LogUtil.d("L-WL", "蓝牙遥控 receiveSubpackage:" + msg);
        byte[] valueByte = HexUtil.hexStr2Bytes(msg);
        for (byte b : valueByte) {
            mReMsgList.add(b);
        }
        // Only an exact match completes the reply; if chunks overshoot the declared length, the
        // count never matches and only the timeout resets the state.
        if (mReMsgList.size() == mRePackLenInt) {
            LogUtil.d("L-WL", "蓝牙遥控 分包接收成功！");
            //发送报文合包正确的应答报文
            mReEndList.clear();
            mReEndList.add(mReHeadByte);
            mReEndList.add(mReCMD);
            mReEndList.add((byte) 0x01);
            int sum = 0;
            for (Byte aByte : mReMsgList) {
                // Signed byte values are summed, but after the cast the low byte equals the
                // unsigned sum modulo 256.
                sum = sum + aByte;
            }
            mReEndList.add(((byte) sum));
            int crcSum = 0;
            for (Byte aByte : mReEndList) {
                crcSum = crcSum + aByte;
            }
            mReEndList.add((byte) crcSum);
            mReEndList.add((byte) 0xBB);
            mReEndPack = new byte[mReEndList.size()];
            for (int i = 0; i < mReEndList.size(); i++) {
                mReEndPack[i] = mReEndList.get(i);
            }
            // Cleared before the acknowledgement goes out so that the next notification is parsed
            // as a new frame.
            isReceiveSubpackage = false;
            send(mReEndPack);
            LogUtil.d("L-WL", "蓝牙遥控 receiveSubpackage: mReEndPack:" + HexUtil.bytes2HexStr(mReEndPack));
            byte[] value = new byte[mReMsgList.size()];
            for (int i = 0; i < mReMsgList.size(); i++) {
                value[i] = mReMsgList.get(i);
            }
            LogUtil.d("L-WL", "蓝牙遥控 接收分包 CMD: " + mReCMD);
            receiveSubpackageResultHandle(value);
        } else {
            Log.d("L-WL", "receiveSubpackage: 接收分包失败" + mReMsgList.size());
            mReceiveOT.start();

        }
    }

    /**
     * Only replies to BLE_BIND_REMOTE produce an event: the reassembled payload, as hex, is posted
     * in a BleRemoteBindBean.
     */
    private void receiveSubpackageResultHandle(byte[] value) {
        if (mReCMD == RemoteCommand.BLE_BIND_REMOTE) {
            BleRemoteBindBean bindBean = new BleRemoteBindBean();
            bindBean.setData(HexUtil.bytes2HexStr(value));
            EventBus.getDefault().post(bindBean);
        }
    }

    /**
     * Resets only receive-side reassembly; the split-send flag and chunks are left as they are.
     */
    private void clearSub() {
        isReceiveSubpackage = false;
        mReMsgList.clear();
        mReCMD = null;
        mRePackLen = null;
        mRePackLenInt = 0;
        mReEndPack = null;
        mReHeadByte = null;
        mReEndList.clear();
    }

    //接收分包的总包
    private void receiveSubHead(String msg) {
        // Expects at least four bytes: head, command, protocol version and payload length; for
        // example, BA 44 01 05 announces a 5-byte payload for command 0x44.
        byte[] buffer = HexUtil.hexStr2Bytes(msg);
        //正常包
        mReHeadByte = buffer[0];
        mReCMD = buffer[1];
        mBleVersion = HexUtil.bytes2HexStr(new byte[]{buffer[2]});
        mRePackLen = buffer[3];
        LogUtil.d("L-WL", "蓝牙遥控 分包长度:" + Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16));
        // Going through hex gives an unsigned length from 0 to 255, so 0xC8 becomes 200 rather
        // than -56.
        mRePackLenInt = Integer.valueOf(HexUtil.byteToHexStr(mRePackLen), 16);
        isReceiveSubpackage = true;

        // The 3 s receive timeout runs until the first chunk, and the header is written back
        // unchanged.
        mReceiveOT.start();
        send(buffer);
    }

    /**
     * Writes to the characteristic found in connect, so it needs a successful connect first; the
     * write result is only logged.
     */
    private void send(byte[] message) {
        LogUtil.d("L-WL", "蓝牙遥控 发送 send: " + HexUtil.bytes2HexStr(message));
        mClient.write(mDeviceMac, mGattService.getUUID(), mSendChar.getUuid(), message, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    LogUtil.d("L-WL", "蓝牙遥控 发送成功");
                } else {
                    LogUtil.d("L-WL", "蓝牙遥控 发送失败");
                }
            }
        });

    }

    private void sendCMD(byte cmd, String msg) {
        LogUtil.d("L-WL", "蓝牙遥控 sendCMD: " + msg);
        // Both branches call connectStatusSend, so every command byte takes the same path.
        if (cmd != 1 && cmd != 2 && cmd != 10 && cmd != 0 && cmd != 48 && cmd != 49) {
            connectStatusSend(cmd, msg);
        } else {
            connectStatusSend(cmd, msg);
        }
    }


    private void connectStatusSend(byte cmd, String msg) {
        // BleSendData.isSingle decides the framing: a payload that fits goes out as one frame with
        // its length, and otherwise it is split.
        byte[] vlaue = HexUtil.hexStr2Bytes(msg);
        if (BleSendData.isSingle(vlaue)) {
            send(BleSendData.dataJoint(true, cmd, (byte) vlaue.length, vlaue));
        } else {
            switch (mBleVersion) {
                case "01":
                    sendSubpackage(cmd, vlaue);
                    break;
            }
        }
    }

    //开始分包发送
    private void startSendSubpackage(List<byte[]> subList) {
        // Runs on its own thread: it writes the first chunk, removes it, waits 100 ms and repeats
        // until the list is empty or the status is disconnected, then leaves split-send mode.
        new Thread(() -> {
            while (true) {
                if (subList.size() == 0 || mRemoteConnectStatus == BLE_STATUS_DISCONNECT) {
                    break;
                }
                byte[] var = subList.get(0);
                send(var);
                subList.remove(var);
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
    private void sendSubpackage(byte cmd, byte[] msg) {
        // Sends a header carrying the command, total length and a one-byte sum, then waits for the
        // device to echo it before checkHead starts the chunks; for example, payload 01 02 03
        // gives length 3 and sum 0x06.
        isSendSubpackage = true;
        mSendMsgList.clear();
        mSendMsgList = BleSendData.subPackage(msg);
        // The length is cast to a byte, so a payload longer than 255 bytes wraps; 300 becomes 44.
        byte length = (byte) msg.length;
        int sum = 0;
        for (byte b : msg) {
            sum = sum + b;
        }
        LogUtil.d("L-WL", "蓝牙遥控 sendSubpackage: ");
        mSendHead = BleSendData.dataJoint(false, cmd, length, new byte[]{(byte) sum});
        send(mSendHead);
    }

    /**
     * With Bluetooth off, this only asks to turn it on; with it on, it reconnects to the saved
     * address only when disconnected and no connect timer exists, and does nothing while
     * connecting or connected.
     */
    private void sendCheckConnectStatus() {
        if (mClient.isBluetoothOpened()) {
            if (isConnected() == BLE_STATUS_DISCONNECT && mConnectOutTime == null) {
                connect(SaveUtil.loadBleConnectAddr());
            }
        } else {
            mClient.openBluetooth();
        }
    }

    /**
     * The command is not sent here; it waits in the queue for the poller, which needs a live
     * connection.
     */
    private void addSendQueue(byte cmd, String msg) {
        BleQueueBean bleQueueBean = new BleQueueBean(cmd, msg);
        mQueueHelper.setBleQueueBean(bleQueueBean);
        sendCheckConnectStatus();
    }

    /**
     * The payload "ff" is the single byte 0xFF.
     */
    public void sendBindRemote() {
        addSendQueue(RemoteCommand.BLE_BIND_REMOTE, "ff");
    }

    /**
     * deviceID is parsed as a hex string into the payload bytes.
     */
    public void sendBindLockToRemote(String deviceID) {
        addSendQueue(RemoteCommand.BLE_BIND_LOCK_TO_REMOTE, deviceID);

    }

    /**
     * onScanResult receives each found device matching the name prefix, and onScanStopped fires
     * when the search finishes.
     */
    public interface onScanResultListener {
        void onScanResult(SearchResult result);

        void onScanStopped();
    }
}
