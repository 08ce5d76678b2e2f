/*
 * Binds a lock to a gateway in two stages: a server request that starts remote networking, then a
 * Bluetooth exchange with the lock, confirmed either by a Bluetooth report or by polling the
 * server. startBind stores the gateway and lock ids, posts the request and, on success, saves the
 * lock's address and id, starts a Bluetooth connection and keeps the returned ctext. onEventBle
 * reacts to Bluetooth events: on a connect status of BLE_STATUS_CONNECTED it sends that ctext, and
 * on any other status it polls remoteNetworkingResult every 10 seconds with a 60-second cutoff.
 * Failures reach the view through onError, success through onSucc.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingResultBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.GatewayJumpBindLockContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.GatewayJumpBindLockModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.StaticUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class GatewayJumpBindLockPresenter extends BasePresenter<GatewayJumpBindLockContract.View> implements GatewayJumpBindLockContract.Presenter {

    private GatewayJumpBindLockContract.Model mModel;
    private Context mContext;
    /**
     * Set by startBind and read on each poll of remoteNetworkingResult; both stay null until
     * startBind passes its checks.
     */
    private Long mGatewayId;
    private Long mLockId;
    /**
     * Value from the remote-networking response, sent to the lock over Bluetooth once it connects;
     * null until a startBind request succeeds.
     */
    private String mCtext;


    /**
     * Handle for the 10-second poll; disposing it stops polling, and a server result reaches
     * onSucc only while it is non-null.
     */
    private Disposable mResultDisposable;
    /**
     * Handle for the 60-second timer that ends polling with an error; a server result of 1
     * disposes it first.
     */
    private Disposable mResultOutTimeDisposable;


    public GatewayJumpBindLockPresenter(Context context) {
        mModel = new GatewayJumpBindLockModel();
        this.mContext = context;
    }

    @Override
    public void startBind(Long gatewayId, Long lockId, String addr) {
        // Each rejected precondition is reported through onError; a null argument gives the view
        // no message text.
        if (!isViewAttached()) {
            onError(null);
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            onError("网络异常,请检查网络");
            return;
        }
        if (gatewayId == null || lockId == null || TextUtils.isEmpty(addr)) {
            onError(null);
            return;
        }


        // Stored before the request so that remoteNetworkingResult can rebuild the same gateway
        // and lock pair later.
        mGatewayId = gatewayId;
        mLockId = lockId;
        ReqRemoteNetworkingBean requestBean = new ReqRemoteNetworkingBean();
        requestBean.setGatewayId(gatewayId);
        requestBean.setLockId(lockId);
        NetManager.doHttpPostRequest(mModel.remoteNetworking(requestBean), new NetCallBack<RspRemoteNetworkingBean>() {
            @Override
            public void success(RspRemoteNetworkingBean remoteNetworkingBean) throws Exception {
                //网关进入配网,app端开始连接蓝牙
                SaveUtil.saveBleConnectAddr(addr);
                // The address and lock id are saved before connect() is called, and connect takes
                // only a mode.
                SaveUtil.saveBleLockId(lockId);
                BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
                // mCtext is set after connect() starts, and onEventBle reads it when the connect
                // event arrives.
                mCtext = remoteNetworkingBean.getCtext();
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                GatewayJumpBindLockPresenter.this.onError(s);
            }

            @Override
            public void fail(Throwable e) {
                GatewayJumpBindLockPresenter.this.onError(null);
            }
        });


    }

    /**
     * Runs on each poll tick, which Observable.interval emits on RxJava's computation scheduler
     * rather than the main thread; the startBind checks are repeated because the view or the
     * network can change between ticks.
     */
    private void remoteNetworkingResult() {
        if (!isViewAttached()) {
            onError(null);
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            onError("网络异常,请检查网络");
            return;
        }
        if (mGatewayId == null) {
            onError(null);
            return;
        }
        if (mLockId == null) {
            onError(null);
            return;
        }

        ReqRemoteNetworkingResultBean requestBean = new ReqRemoteNetworkingResultBean();
        requestBean.setGatewayId(mGatewayId);
        requestBean.setLockId(mLockId);

        NetManager.doHttpPostRequest(mModel.remoteNetworkingResult(requestBean), new NetCallBack<RspRemoteNetworkingResultBean>() {
            @Override
            public void success(RspRemoteNetworkingResultBean resultBean) throws Exception {
                // Only a result of 1 ends polling; any other value leaves the poll and the timer
                // running, so the next tick asks again.
                if (resultBean.getResult() == 1) {
                    if (mResultOutTimeDisposable != null) {
                        mResultOutTimeDisposable.dispose();
                    }
                    // The view's onSucc is called only inside this branch, so a result of 1
                    // reports success only once a poll has been started.
                    if (mResultDisposable != null) {
                        mResultDisposable.dispose();
                        if (mView != null) {
                            mView.onSucc();
                        }
                    }
                }

            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                GatewayJumpBindLockPresenter.this.onError(s);
            }

            @Override
            public void fail(Throwable e) {
                GatewayJumpBindLockPresenter.this.onError(null);
            }
        });

    }

    /**
     * Both helpers drop the call when no view is set.
     */
    private void onError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
    private void onSucc() {
        if (mView != null) {
            mView.onSucc();
        }
    }

    /**
     * EventBus 事件
     * 处理蓝牙的配网的事件 {@link BleGatewayNetBean}
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object event) {
        if (event instanceof BleBean) {
            BleBean bleBean = (BleBean) event;
            // Both event kinds carry their payload in getT(), cast to the bean type that matches
            // the command string.
            if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bleBean.getCmd())) {
                BleOnceAppConnectBean connectBean = (BleOnceAppConnectBean) bleBean.getT();
                if (connectBean.getConnectStatus() == BleManager.BLE_STATUS_CONNECTED) {
                    if (mView != null) {
                        // showText(1) is called for both connect outcomes before they diverge.
                        mView.showText(1);
                    }
                    BleManager.getManager().sendNetworking(mCtext);
                } else {
                    if (mView != null) {
                        mView.showText(1);
                    }
                    // A poll left by an earlier report stops, so only one asks the server.
                    if (mResultDisposable != null) {
                        mResultDisposable.dispose();
                    }
                    //10秒进行一次查询结果
                    mResultDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // With an initial delay of 0 the first query goes out at once;
                                    // ticks at 0 to 50 seconds give six queries before the
                                    // 60-second timer, and a tick at 60 races it.
                                    remoteNetworkingResult();
                                }
                            }).subscribe();

                    //60秒后

                    mResultOutTimeDisposable = Observable.timer(60, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {

                                    // On timeout polling stops and the view gets onError; the
                                    // timer emits once, so it needs no disposing here.
                                    if (mResultDisposable != null) {
                                        mResultDisposable.dispose();
                                    }
                                    if (mView!=null){
                                        mView.onError("");
                                    }

                                }
                            });
                }
            } else if ("BLE_NETWORKING".equals(bleBean.getCmd())) {
                BleGatewayNetBean gatewayNetBean = (BleGatewayNetBean) bleBean.getT();
                // A BLE_NETWORKING report settles the outcome from the lock's own result, without
                // the server poll, and does not touch the poll or the timer.
                if (gatewayNetBean.getResult() == 1) {
                    onSucc();
                }  else {
                    if (mView!=null){
                        mView.onError("绑定失败");
                    }
                }
            }
        }
    }
}
