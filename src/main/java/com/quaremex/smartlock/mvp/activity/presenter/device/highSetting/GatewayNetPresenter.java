/*
 * Links a lock to a gateway in two stages. First the server builds a command from the gateway,
 * lock and lock-user ids, and then that command is sent to the lock over BLE. The lock's reply
 * comes back as a BLE_NETWORKING event, handled by onEventMsg, which reports success or error to
 * the view. The HTTP success callback tells the view nothing, so the view hears of success only
 * from the BLE reply.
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
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.GatewayNetModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class GatewayNetPresenter extends BasePresenter<GatewayNetContract.View> implements GatewayNetContract.Presenter {

    private Context mContext;

    private GatewayNetContract.Model mModel = new GatewayNetModel();

    public GatewayNetPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void networking(long gatewayId, long lockId,long lockUserId) {
        if (!isViewAttached()) {
            return;
        }
        // With no network the view receives onError in addition to the toast.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            if (mView != null) {
                mView.onError();
            }
            return;
        }

        // All three ids go to the server, which returns the ctext that is later sent to the lock.
        ReqNetworkingBean reqBean = new ReqNetworkingBean();
        reqBean.setGatewayId(gatewayId);
        reqBean.setLockId(lockId);
        reqBean.setLockUserId(lockUserId);
        // Server failures are reported to the view as errors.
        NetManager.doHttpPostRequest(mModel.networking(reqBean), new NetCallBack<RspNetWorkingBean>() {
            @Override
            public void success(RspNetWorkingBean rspBean) {
                // The server's ctext is forwarded to the lock unchanged, and the outcome arrives
                // later as a BLE event.
                BleManager.getManager().sendNetworking(rspBean.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                if (mView != null) {
                    mView.onError();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // Every posted object reaches this subscriber, so only BleBean objects with the
        // BLE_NETWORKING command are handled.
        if (object instanceof BleBean) {
            BleBean bleBean = (BleBean) object;
            if (bleBean.getCmd().equals("BLE_NETWORKING")) {
                int result = ((BleGatewayNetBean) bleBean.getT()).getResult();
                // Result 1 means success and 0 means failure. Any other value is ignored and the
                // view gets no callback.
                switch (result) {
                    case 1:
                        if (mView != null) {
                            mView.onSuccess();
                        }
                        break;
                    case 0:
                        if (mView != null) {
                            mView.onError();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
