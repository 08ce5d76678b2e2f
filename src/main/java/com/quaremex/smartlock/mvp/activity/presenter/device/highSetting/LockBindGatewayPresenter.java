/*
 * Drives binding a lock to a gateway through a chain of HTTP and Bluetooth steps linked by
 * EventBus events. networking checks in turn that the network is up, Bluetooth is on and the lock
 * is connected, and whenever one is missing it starts that step and waits for an event. Once the
 * lock is connected, it posts the gateway, lock and lock-user ids to the server and writes the
 * returned payload to the lock. onEventBle carries the chain forward: Bluetooth opening triggers a
 * connect, a connect status reruns networking with the saved ids, and the BLE_NETWORKING result
 * ends it.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockBindGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.LockBindGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class LockBindGatewayPresenter extends BasePresenter<LockBindGatewayContract.View> implements LockBindGatewayContract.Presenter {
    private Context mContext;
    private LockBindGatewayContract.Model mModel=new LockBindGatewayModel();
    /**
     * These ids come from the last networking call and are kept so a Bluetooth connect-status
     * event can repeat that call with the same values.
     */
    private long mGatewayId;
    private long mLockId;
    private long mLockUserId;

    public LockBindGatewayPresenter(Context context){
        this.mContext=context;
    }

    @Override
    public void networking(long gatewayId, long lockId, long lockUserId) {
        // The ids are stored before the attach check, so a later event-driven retry reuses them
        // even when this call returns early.
        this.mGatewayId=gatewayId;
        this.mLockId=lockId;
        this.mLockUserId=lockUserId;
        if (!isViewAttached()){
            return;
        }
        // With no network only a toast is shown; the view gets no callback.
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
        }else {
            // When Bluetooth is off this call only asks to open it, and binding resumes from the
            // BLE_OPEN_STATUS event.
            if (!BleManager.getManager().isBleOpen()){
                BleManager.getManager().openBle();
            }else{
                // 1 = connected; connect(1) starts a one-off connection for gateway binding
                if (BleManager.getManager().isConnected()!= BleManager.BLE_STATUS_CONNECTED){
                    // After the connect request the view is told via onConnect, and binding
                    // continues when BLE_CMD_ONCE_APP_CONNECT_STATUS arrives.
                    BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
                    if (mView!=null){
                        mView.onConnect();
                    }
                }else {
                    ReqNetworkingBean reqNetworkingBean=new ReqNetworkingBean();
                    reqNetworkingBean.setGatewayId(gatewayId);
                    reqNetworkingBean.setLockId(lockId);
                    reqNetworkingBean.setLockUserId(lockUserId);
                    // The server is asked for the binding payload only when the connection is
                    // open. Its ctext is then written to the lock over Bluetooth, and the outcome
                    // arrives later as a BLE_NETWORKING event rather than in this callback.
                    NetManager.doHttpPostRequest(mModel.networking(reqNetworkingBean), new NetCallBack<RspNetWorkingBean>() {
                        @Override
                        public void success(RspNetWorkingBean rspNetWorkingBean) throws Exception {
                            if (mView!=null){
                                mView.onBinding();
                            }
                            BleManager.getManager().sendNetworking(rspNetWorkingBean.getCtext());
                        }

                        @Override
                        public void backFail(RspBean rspBaen, String msg) throws Exception {
                            if (mView!=null){
                                mView.onError(msg);
                            }
                        }

                        @Override
                        public void fail(Throwable t) {
                            if (mView!=null){
                                mView.onError("绑定失败！");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives Bluetooth events on the main thread. Each cmd string fixes the type that getT() is
     * cast to, so a payload of another type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBle(Object obje){
        if (obje instanceof BleBean){
            BleBean bleBean=(BleBean) obje;
            if ("BLE_OPEN_STATUS".equals(bleBean.getCmd())){
                LogUtil.d("L-WL","蓝牙连接状态 lockbind 1");
                boolean isOpen=((BleStateBean) bleBean.getT()).isOpenOrClosed();
                if (isOpen){
                    BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
                }else{
                    if (mView!=null){
                        mView.onError("请打开蓝牙！");
                    }
                }
            }else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bleBean.getCmd())){
                BleOnceAppConnectBean connectBean= (BleOnceAppConnectBean) bleBean.getT();
                LogUtil.d("L-WL","蓝牙连接状态 lockbind");
                // Any status other than disconnect is treated as connected and reruns networking
                // with the stored ids, which now reaches the HTTP step.
                if (connectBean.getConnectStatus()==BleManager.BLE_STATUS_DISCONNECT){
                    if (mView!=null){
                        mView.onError("绑定失败，请距离门锁 3 米的范围内");
                    }
                }else{
                    if (mView!=null){
                        networking(mGatewayId,mLockId,mLockUserId);
                    }
                }
            }else if ("BLE_NETWORKING".equals(bleBean.getCmd())){
                // A result of 1 reports success and 0 reports failure; any other value is ignored
                // and the view gets no callback.
                switch (((BleGatewayNetBean) bleBean.getT()).getResult()){
                    case 0:
                        if (mView!=null){
                            mView.onError("绑定失败！");
                        }
                        break;
                    case 1:
                        if (mView!=null){
                            mView.onSuccess();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
