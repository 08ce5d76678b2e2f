/*
 * Loads a lock's details from the server, and copies the lock's unsynced unlock records to the
 * server by relaying BLE data over HTTP. A sync starts with startSync, which stores the lock id
 * and asks the lock for its record count. The answer arrives as a BLE_SYNC_SUM event, from which
 * handleSyncSum derives in mSyncSum how many uploads to expect. Each BLE_NO_SYNC event carries a
 * hex string that uploadLockHistory posts under the stored lock id, and each successful upload
 * requests the next batch until the counter reaches zero. mSyncLockId and mSyncSum are shared
 * across these steps, so a new startSync replaces the lock id used by uploads still pending.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLockHistoryBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleNoSyncBean;
import com.quaremex.smartlock.bean.ble.BleSyncSumBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.DeviceInfoModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.View> implements DeviceInfoContract.Presenter {

    private Context mContext;
    private DeviceInfoContract.Model mModel = new DeviceInfoModel();

    /**
     * Lock id set by startSync and used for every upload in the sync, because uploads are
     * triggered by BLE events rather than by a call that passes the id.
     */
    private long mSyncLockId;
    /**
     * Number of uploads still expected in the current sync. It is set from the lock's count in
     * handleSyncSum and decremented after each successful upload.
     */
    private int mSyncSum;

    public DeviceInfoPresenter(Context context) {
        mContext = context;
    }


    @Override
    public void getUserLockInfo(long lockId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.getUserLockInfo(lockId), new NetCallBack<RspGetLockInfoBean>() {

            @Override
            public void success(RspGetLockInfoBean rspBean) {
                LogUtil.d("L-WL","设备详情："+rspBean.toString());
                if (mView != null) {
                    mView.onSuccess(rspBean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                if (mView != null) {
                    mView.showMsg(s);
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
     * 开锁记录上传
     */
    public void uploadLockHistory(String hexStr) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike getUserLockInfo, a missing network is reported through onSyncError rather than a
        // toast, and no loading indicator is shown.
        if (!StaticUtils.hasNetwork(mContext)) {
            if (mView != null) {
                mView.onSyncError("网络异常,请检查网络");
            }
            return;
        }
        ReqLockHistoryBean reqBean = new ReqLockHistoryBean();
        reqBean.setLockId(mSyncLockId);
        reqBean.setCtext(hexStr);
        LogUtil.d("L-WL", "蓝牙 网络 本地记录：");
        NetManager.doHttpPostRequest(mModel.uploadLockHistory(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) throws Exception {
                LogUtil.d("L-WL", "蓝牙 网络 本地记录：成功");
                // Upload failures leave mSyncSum unchanged and request no further batch, so the
                // sync stops there and the view is told of the error.
                mSyncSum--;
                // Example: with mSyncSum at 3, the first two successes request another batch
                // through sendNoSync, and the third drops it to 0 and reports onSyncSucc.
                if (mSyncSum > 0) {
                    BleManager.getManager().sendNoSync();
                } else {
                    if (mView != null) {
                        mView.onSyncSucc();
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String s) throws Exception {
                if (mView != null) {
                    mView.onSyncError(s);
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onSyncError("网络异常,请检查网络");
                }
            }
        });
    }

    /**
     * 开始同步
     */
    @Override
    public void startSync(Long lockId) {
        // A null or non-positive id aborts before any BLE command is sent, so mSyncLockId keeps
        // its previous value.
        if (lockId == null || lockId <= 0) {
            if (mView != null) {
                mView.onSyncError("未知错误，请重试！");
            }
            return;
        }
        mSyncLockId = lockId;
        BleManager.getManager().sendSyncSum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(Object object) {
        // Every posted object reaches this subscriber, so anything other than a BleBean, and any
        // command other than the two sync ones, is ignored.
        if (!(object instanceof BleBean)) {
            return;
        }
        BleBean bleBean = (BleBean) object;
        if ("BLE_SYNC_SUM".equals(bleBean.getCmd())) {
            handleSyncSum((BleSyncSumBean) bleBean.getT());
        } else if ("BLE_NO_SYNC".equals(bleBean.getCmd())) {
            BleNoSyncBean bleNoSyncBean = (BleNoSyncBean) bleBean.getT();
            uploadLockHistory(bleNoSyncBean.getHexStr());
        }
    }

    private void handleSyncSum(BleSyncSumBean syncSumBean) {
        // A count of zero reports success at once and sends nothing to the lock.
        if (syncSumBean.getSyncSum() == 0) {
            this.mSyncSum = 0;
            if (mView != null) {
                mView.onSyncSucc();
            }
        } else {
            // The remaining branches compute the count divided by 10, rounded up: 7 gives 1, 30
            // gives 3, and 25 gives 2 plus 1 for the remainder, so 3.
            if (syncSumBean.getSyncSum() / 10 == 0) {
                mSyncSum = 1;
            } else {
                if (syncSumBean.getSyncSum() % 10 > 0) {
                    mSyncSum = syncSumBean.getSyncSum() / 10 + 1;
                } else {
                    mSyncSum = syncSumBean.getSyncSum() / 10;
                }
            }
        }
        // Only a nonzero counter starts the upload loop, by requesting the first batch.
        if (mSyncSum != 0)
            BleManager.getManager().sendNoSync();
    }
}
