/*
 * Changes lock installation settings by pairing server requests with BLE commands to the lock. For
 * most settings the server returns a command (ctext) that is sent to the lock over BLE. The lock's
 * reply arrives as an EventBus BleBean handled in onEventMsg, which then either records the
 * outcome on the server or tells the view. Because onEventMsg reads only the reply's result, the
 * presenter keeps what each pending operation needs in fields: mSettingType and mResult for
 * install options, and mKeyCheck and mOpenMode for key-check and open-door-mode. A new operation
 * of the same kind overwrites those fields. The model is built with a reference to this presenter.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePositionCorrectionBean;
import com.quaremex.smartlock.bean.ble.BleSetInstallOptionBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.InstallOptionModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class InstallOptionPresenter extends BasePresenter<InstallOptionContract.View> implements InstallOptionContract.Presenter {

    private InstallOptionContract.Model mModel;
    private Context mContext;

    private BleManager mBleManager;

    /**
     * Lock id given at construction and used by updateSetting, netUpdateInstallSetting and
     * updateSettingResult. updateInstallOption uses its own lockUserId argument instead.
     */
    private long mLockId;

    /**
     * Setting type and chosen value from the last updateInstallOption call, read back when the
     * lock's BLE_SET_INSTALL_OPTION reply arrives.
     */
    private int mSettingType;
    private int mResult;

    /**
     * Values saved by updateSettingSuccess so the BLE reply handler can report which value the
     * lock accepted or rejected.
     */
    private int mKeyCheck;
    private int mOpenMode;

    /**
     * Setting kinds passed as type to updateInstallOption and matched in onEventMsg. They differ
     * from the server codes used there; for example, TYPE_MODE becomes server type 1.
     */
    public static final int TYPE_ANTI_PRY = 1;//防撬开关
    public static final int TYPE_REMOTE = 2;//遥控器
    public static final int TYPE_MODE = 3;//开门模式
    public static final int TYPE_OPEN_DIRECTION = 4;//开门方向
    public static final int TYPE_AUTO_LOCK = 5;//自动上锁
    public static final int TYPE_LOCK_INTENSITY = 6;//锁力度
    public static final int TYPE_POSITION_CORRECTION = 7;//位置校正
    public InstallOptionPresenter(Context context, long lockId) {
        mModel = new InstallOptionModel(context, this);
        mContext = context;
        mLockId = lockId;
        mBleManager = BleManager.getManager();
    }


    /**
     * 修改安装设置
     *
     * @param lockUserId 门锁ID
     * @param hexStr     操作 16 进制
     */
    @Override
    public void updateInstallOption(long lockUserId, final String hexStr, final int type, final int result) {
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        } else {
            ToastUtil.showToast("请求出错！");
            return;
        }
        ReqEncryptForLockBean reqBean = new ReqEncryptForLockBean();
        reqBean.setLockId(lockUserId);
        reqBean.setHexStr(hexStr);
        // Stored before the request so the later BLE reply can be matched to this setting.
        this.mSettingType = type;
        this.mResult = result;

        NetManager.doHttpPostRequest(mModel.encryptForLock(reqBean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) throws Exception {
                // Loading is not hidden here, because the change is not finished until the lock
                // replies over BLE.
                if (mView != null) {
                    String ctext = data.getCtext();
                    mBleManager.sendSetInstallOption(ctext);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String e) throws Exception {
                if (mView != null) {
                    mView.showMsg(e);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        });

    }

    @Override
    public void updateSetting(int settingType, int settingValue) {
        if (mView != null) {
            mView.showLoading();
        }
        // Builds a typed setting request for mLockId and leaves sending it to the model.
        ReqUpdateSettingBean reqBean = new ReqUpdateSettingBean();
        reqBean.setLockId(mLockId);
        reqBean.setType(settingType);
        reqBean.setValue(settingValue);
        mModel.updateSetting(reqBean);
    }

    @Override
    public void updateSettingSuccess(int settingType, int settingValue, RspUpdateSettingBean data) {
        // When bluetoothChannel is 1, ctext is sent over BLE for open-door-mode and key-check, and
        // the value is saved for the reply handler; other types send nothing. Any other channel
        // value shows success at once.
        if (data.getBluetoothChannel() == 1) {
            LogUtil.d("L-WL", "蓝牙发送");
            String ctext = data.getCtext();
            switch (settingType) {
                case ReqUpdateSettingBean.OPEN_DOOR_MODE:
                    mOpenMode = settingValue;
                    mBleManager.sendOpenDoorMode(ctext);
                    break;
                case ReqUpdateSettingBean.OPEN_KEY_CHECK:
                    mKeyCheck = settingValue;
                    mBleManager.sendKeyCheck(ctext);
                    break;
                default:
                    break;
            }
        } else if (mView != null) {
            mView.showMsg("设置成功");
        }
    }

    @Override
    public void updateSettingResultSuccess(int type, int result) {
        // Only a result of 1 shows a message; a failure reaches the view through
        // updateSettingResult instead.
        if (mView != null&&result==1) {
            mView.showMsg("设置成功");
        }
    }

    @Override
    public void netUpdateInstallSetting(int type, int value) {
        // Records an install setting on the server under the lock's id. onEventMsg calls this
        // after the lock accepts a remote or mode change.
        ReqUpdateInstallSettingBean reqBean = new ReqUpdateInstallSettingBean();
        reqBean.setLockId(mLockId);
        reqBean.setType(type);
        reqBean.setValue(value);
        LogUtil.d("L-WL", "netUpdateInstallSetting:" + reqBean.toString());
        mModel.updateInstallSetting(reqBean);
    }

    @Override
    public void netUpdateInstallSettingSuccess() {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg("设置成功");
        }
    }


    @Override
    public void updatePositionCorrection() {
        // Sends no server request; the lock's BLE_POSITION_CORRECTION reply reaches the view
        // through onEventMsg.
        if (mView != null) {
            mView.showLoading();
        }
        mBleManager.sendPositionCorrection();
    }



    @Override
    public void netFail(String e) {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(e);
        }
    }

    @Override
    public void backFail(String e) {
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // Every EventBus post reaches this method, so objects that are not a BleBean are dropped
        // first.
        if (!(object instanceof BleBean)) return;

        BleBean bleBean = (BleBean) object;
        String cmd = bleBean.getCmd();
        if ("BLE_SET_INSTALL_OPTION".equals(cmd)) {
            BleSetInstallOptionBean installOptionBean = (BleSetInstallOptionBean) bleBean.getT();
            int result = installOptionBean.getResult();
            if (mView != null) {
                switch (result) {
                    case 1:
                        // Remote and mode changes still need a server update, so loading is not
                        // hidden here. For mode, mResult 0 is sent as value 1 and any other value
                        // as 2, so mResult 1 gives netUpdateInstallSetting(1, 2). Anti-pry and
                        // position correction fall to the default branch.
                        switch (mSettingType) {
                            case TYPE_REMOTE:
                                netUpdateInstallSetting(2, mResult);
                                break;
                            case TYPE_MODE:
                                netUpdateInstallSetting(1, mResult == 0 ? 1 : 2);
                                break;
                            case TYPE_OPEN_DIRECTION:
                                mView.updateOpenDirectionSuccess(mResult);
                                break;
                            case TYPE_AUTO_LOCK:
                                mView.updateAutoLockSuccess(mResult);
                                break;
                            case TYPE_LOCK_INTENSITY:
                                mView.updateLockIntensitySuccess(mResult);
                                break;
                            default:
                                mView.hideLoading();
                                mView.showMsg("设置成功");
                                break;
                        }
                        break;
                    case 0:
                        mView.hideLoading();
                        mView.showMsg("设置失败");
                        break;
                    // Results other than 0 and 1 change nothing, so loading stays shown.
                    default:
                        break;
                }
            }
        } else if ("BLE_KEY_CHECK".equals(cmd)) {
            BleKeyCheckBean keyCheckBean = (BleKeyCheckBean) bleBean.getT();
            int result = keyCheckBean.getResult();
            // Both outcomes are written back to the server with the remembered value, and a
            // failure also notifies the view.
            switch (result) {
                case 0:
                    updateSettingResult(ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck, 0);
                    break;
                case 1:
                    updateSettingResult(ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck, 1);
                    break;
            }
        } else if ("BLE_OPEN_DOOR_MODE".equals(cmd)) {
            BleOpenDoorModeBean openDoorModeBean = (BleOpenDoorModeBean) bleBean.getT();
            int result = openDoorModeBean.getResult();
            // Success and failure open-door-mode replies are reported; any other result is dropped.
            switch (result) {
                case 0:
                    updateSettingResult(ReqUpdateSettingBean.OPEN_DOOR_MODE, mOpenMode, 0);
                    break;
                case 1:
                    updateSettingResult(ReqUpdateSettingBean.OPEN_DOOR_MODE, mOpenMode, 1);
                    break;
            }
        }else if("BLE_POSITION_CORRECTION".equals(cmd)){
            BlePositionCorrectionBean blePositionCorrectionBean = (BlePositionCorrectionBean) bleBean.getT();
            if(mView!=null){
                // Results other than 0 and 1 produce no view callback.
                switch (blePositionCorrectionBean.getResult()){
                    case 1:
                        mView.updatePositionCorrectionSuccess();
                        break;
                    case 0:
                        mView.updatePositionCorrectionFail();
                        break;
                }
            }
        }
    }


    /**
     * Reports the lock's reply for a key-check or open-door-mode change to the server. On result 0
     * it also tells the view which type and value failed; a result of 1 is only sent to the server
     * here.
     */
    private void updateSettingResult(int types, int value, int result) {
        ReqUpdateSettingResultBean reqBean = new ReqUpdateSettingResultBean();
        reqBean.setLockId(mLockId);
        reqBean.setType(types);
        reqBean.setValue(value);
        reqBean.setResult(result);
        mModel.updateSettingResult(reqBean);
        if (result == 0) {
            mView.updateSettingFail(types, value);
        }
    }
}
