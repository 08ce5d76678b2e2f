/*
 * Presents a smart lock's advanced settings screen, relaying between the view, HTTP requests sent
 * through NetManager and the Bluetooth link held by the shared BleManager. Simple edits (receive
 * video, emergency contact, name, home, share message, deleting a lock or lock user) post one
 * request and pass the outcome to the view. Lock settings take a round trip: the server returns
 * ciphertext, the presenter caches the intended value and sends the ciphertext to the lock, and
 * the lock's reply comes back as an EventBus event in onEventMsg, which reports the result and the
 * cached value to the server. Sync and install-option checks follow the same server, lock, event
 * path, and getSetting refreshes both the view and the cached values.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleCloseDoorCheckBean;
import com.quaremex.smartlock.bean.ble.BleDoorBellVolumeBean;
import com.quaremex.smartlock.bean.ble.BleElectronicLockedBean;
import com.quaremex.smartlock.bean.ble.BleIdCardDoorBean;
import com.quaremex.smartlock.bean.ble.BleInstallOptionBean;
import com.quaremex.smartlock.bean.ble.BleKeyCheckBean;
import com.quaremex.smartlock.bean.ble.BleOpenDoorModeBean;
import com.quaremex.smartlock.bean.ble.BlePwdDoorBean;
import com.quaremex.smartlock.bean.ble.BleSyncSettingBean;
import com.quaremex.smartlock.bean.ble.BleVoiceVolumeBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.LockHighSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps one cached int per lock setting so that, when the lock acknowledges a Bluetooth command,
 * onEventMsg can report the value that was sent. Each field holds whatever updateSetting or the
 * last getSetting wrote, or 0 if neither has run. Callbacks re-check mView for null before every
 * use, since a reply can arrive after the view has been cleared.
 */
@BindEventBus
public class LockHighSettingPresenter extends BasePresenter<LockHighSettingContract.View> implements LockHighSettingContract.Presenter {
    /**
     * Used for the network check and for the layout toasts.
     */
    private Context mContext;
    /**
     * Builds the request object that each call hands to NetManager.doHttpPostRequest.
     */
    private LockHighSettingContract.Model mModel = new LockHighSettingModel();
    /**
     * Lock id from the constructor, used by getSetting, syncSetting, syncSettingResult and by
     * every acknowledgement report from onEventMsg; the other request methods take their ids from
     * the caller.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Shared instance from BleManager.getManager(). It carries server-made ciphertext to the lock,
     * reports isConnected for getSetting, and is disconnected after a lock or lock-user deletion
     * succeeds.
     */
    private BleManager mBleManager;

    public static final int CLOSE_CHECK = 0;
    public static final int PWD_OPEN = 1;
    public static final int ID_CARD_OPEN = 2;
    public static final int ELECTRONI_CLOCKED = 3;
    public static final int RECEIVE_VIDEO = 4;

    /**
     * Cached setting values. updateSetting writes the matching field only when the server picks
     * the Bluetooth channel, onSaveSetting overwrites all but mOpenMode after getSetting, and
     * onEventMsg reads them for the result report.
     */
    private int mBellVolume;
    private int mVoiceVolume;
    private int mOpenMode;
    private int mCloseCheck;
    private int mPwd;
    private int mIdCard;
    private int mElectronicLocked;
    private int mKeyCheck;
    private int mReceiveVideo;
    /**
     * Last request passed to updateSetting, assigned before its HTTP call is made.
     */
    private ReqUpdateSettingBean mUpdateSettingBean;

    /**
     * Stores the context and ids; the lock id fixes which lock getSetting, syncSetting and the
     * acknowledgement reports refer to for the life of this presenter.
     */
    public LockHighSettingPresenter(Context context, long lockId, long userId) {
        this.mContext = context;
        this.mLockId = lockId;
        this.mLockUserId = userId;
        this.mBleManager = BleManager.getManager();
    }

    @Override
    public void updateReceiveVideo(ReqUpdateReceiveVideoBean requestBean) {
        // Every request method opens with the same two guards. It returns silently when no view is
        // attached, and returns after a toast when there is no network, so the loading indicator
        // is never turned on in either case.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        // The three callbacks share one shape used across the class: success hands the result to
        // the view, backFail shows the message that came with the failed reply, and fail passes
        // the throwable to onError. Each of them hides the loading indicator.
        NetManager.doHttpPostRequest(mModel.updateReceiveVideo(requestBean), new NetCallBack<EmptyResponse>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.hideLoading();
                    LockHighSettingPresenter.this.mView.updateReceiveVideoSuccess(emptyResponse);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateSetting(final ReqUpdateSettingBean bean, final int type) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        mUpdateSettingBean = bean;
        NetManager.doHttpPostRequest(mModel.updateSetting(bean), new NetCallBack<RspUpdateSettingBean>() {
            @SuppressLint("CheckResult")
            @Override
            public void success(RspUpdateSettingBean spUpdateSettingBean) {
                LogUtil.d("L-WL","蓝牙发送");
                // Channel 1 means the server returned ciphertext (ctext) for the lock. For
                // example, type VOICE_VOLUME with value 5 sets mVoiceVolume to 5 and sends ctext;
                // a later BLE_VOICE_VOLUME reply with result 1 reports VOICE_VOLUME, 5 and 1 to
                // the server.
                if (spUpdateSettingBean.getBluetoothChannel() == 1) {
                    LogUtil.d("L-WL","蓝牙发送");
                    String ctext = spUpdateSettingBean.getCtext();
                    // The type code picks both the cache field and the BleManager send method. The
                    // field is written before the send, so the acknowledgement handled in
                    // onEventMsg reports this value. A type outside these eight cases sends
                    // nothing and leaves loading shown.
                    switch (type) {
                        case ReqUpdateSettingBean.VOICE_VOLUME:
                            mVoiceVolume = bean.getValue();
                            mBleManager.sendVoiceVolume(ctext);
                            break;
                        case ReqUpdateSettingBean.DOORBELL_VOLUME:
                            mBellVolume = bean.getValue();
                            mBleManager.sendDoorbellVolume(ctext);
                            break;
                        case ReqUpdateSettingBean.OPEN_DOOR_MODE:
                            mOpenMode = bean.getValue();
                            mBleManager.sendOpenDoorMode(ctext);
                            break;
                        case ReqUpdateSettingBean.CLOSE_DOOR:
                            mCloseCheck = bean.getValue();
                            mBleManager.sendCloseDoor(ctext);
                            break;
                        case ReqUpdateSettingBean.PWD_DOOR:
                            mPwd = bean.getValue();
                            mBleManager.sendPwdDoor(ctext);
                            break;
                        case ReqUpdateSettingBean.ID_CARD_DOOR:
                            mIdCard = bean.getValue();
                            mBleManager.sendIdCardDoor(ctext);
                            break;
                        case ReqUpdateSettingBean.ELECTRONIC_LOCKED:
                            mElectronicLocked = bean.getValue();
                            mBleManager.sendElectronicLocked(ctext);
                            break;
                        case ReqUpdateSettingBean.OPEN_KEY_CHECK:
                            mKeyCheck = bean.getValue();
                            mBleManager.sendKeyCheck(ctext);
                            break;
                    }
                } else {
                    // Any other channel value counts as applied: the success message is shown and
                    // getSetting reloads the settings. getSetting turns loading on again and hides
                    // it after its own reply.
                    if(mView!=null){
                        mView.showMsg("设置成功");
                        getSetting();
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateEmergencyContact(ReqUpdateEmergencyContactBean requestBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateEmergencyContact(requestBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.updateEmergencyContactSuccess(emptyResponse);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateName(ReqUpdateNameBean requestBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateName(requestBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                LogUtil.d("L-WL","修改锁名字 锁名字修改成功");
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.updateNameSuccess(emptyResponse);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void getSetting() {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        ReqGetSettingBean emptyRequestBean = new ReqGetSettingBean();
        emptyRequestBean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.getSetting(emptyRequestBean), new NetCallBack<RspGetSettingBean>() {
            @Override
            public void success(RspGetSettingBean spGetSettingBean) {
                if (LockHighSettingPresenter.this.mView != null) {
                    // The view gets the bean, the fixed flag true and the current Bluetooth
                    // connection state. The cache is refreshed only afterwards, and only while a
                    // view exists.
                    LockHighSettingPresenter.this.mView.getSettingSuccess(spGetSettingBean, true,mBleManager.isConnected());
                    LogUtil.d("L-WL", "RspGetSettingBean:" + spGetSettingBean.toString());
                    onSaveSetting(spGetSettingBean);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LogUtil.d("L-WL","getsetting："+t.toString());
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    /**
     * Copies server values into the cache that onEventMsg reads. The server's field names differ
     * from the cache names: shutDoorDetect feeds mCloseCheck, pwdOpenDoor feeds mPwd and keyOpen
     * feeds mKeyCheck. Open-door mode is not among the fields read, so mOpenMode keeps its
     * previous value.
     */
    private void onSaveSetting(RspGetSettingBean bean) {
        mVoiceVolume = bean.getVoiceVolume();
        mBellVolume = bean.getBellVolume();
        mCloseCheck = bean.getShutDoorDetect();
        mPwd = bean.getPwdOpenDoor();
        mIdCard = bean.getIdCard();
        mElectronicLocked = bean.getElectronicLocked();
        mReceiveVideo = bean.getReceiveVideo();
        mKeyCheck = bean.getKeyOpen();
    }

    @Override
    public void deleteLock(ReqDeleteLockBean requestBean) {
        LogUtil.d("L-WL","开始删除锁1");
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        NetManager.doHttpPostRequest(mModel.deleteLock(requestBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.hideLoading();
                    LockHighSettingPresenter.this.mView.deleteLockSuccess(emptyResponse);
                    // The Bluetooth link is dropped only after the view has been told, and only
                    // while the view is still present.
                    mBleManager.disconnect();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateHome(ReqUpdateHomeBean requestBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        this.mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateHome(requestBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.updateHomeSuccess(emptyResponse);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    /**
     * Builds and posts the result of a Bluetooth setting change. With result 0 the failure is
     * shown at once, without waiting for the server's reply. In this class it is called with
     * result 1 or 0.
     */
    private void updateSettingResult(long lockId, int type, int value, int result) {
        ReqUpdateSettingResultBean requestBean = new ReqUpdateSettingResultBean();
        requestBean.setLockId(lockId);
        requestBean.setType(type);
        requestBean.setValue(value);
        requestBean.setResult(result);

        // The public overload does its own attach and network checks. With no network the report
        // is dropped after a toast, yet for result 0 the failure message below is still shown.
        updateSettingResult(requestBean);
        if (result == 0 && mView != null) {
            mView.hideLoading();
            mView.showMsg("设置失败");
        }
    }

    @Override
    public void updateSettingResult(final ReqUpdateSettingResultBean bean) {
        LogUtil.d("L-WL", "ReqUpdateSettingResultBean:" + bean.toString());
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Only type codes 1 and 2 turn loading on here. For other types the indicator stays as
        // updateSetting left it.
        if (bean.getType() == 1 || bean.getType() == 2 && this.mView != null) {
            this.mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.updateSettingResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.hideLoading();
                    if (bean.getResult() != 0)
                        LockHighSettingPresenter.this.mView.updateSettingResultSuccess();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void deleteLockUserResult(ReqDeleteLockUserResultBean requestBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null)
            this.mView.showLoading();
        NetManager.doHttpPostRequest(mModel.deleteLockUserResult(requestBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.hideLoading();
                    LockHighSettingPresenter.this.mView.deleteLockUserResultSuccess();
                    mBleManager.disconnect();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.showMsg(msg);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (LockHighSettingPresenter.this.mView != null) {
                    LockHighSettingPresenter.this.mView.onError(t);
                    LockHighSettingPresenter.this.mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateShareMsg(long lockId, long lockUserId, int value) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // The request is built and sent only when mView is present.
        if (this.mView != null) {
            this.mView.showLoading();
            ReqUpdateShareMsgBean requestBean = new ReqUpdateShareMsgBean();
            requestBean.setLockId(lockId);
            requestBean.setLockUserId(lockUserId);
            requestBean.setValue(value);
            NetManager.doHttpPostRequest(mModel.updateShareMsg(requestBean), new NetCallBack<EmptyResponse>() {
                @Override
                public void success(EmptyResponse emptyResponse) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.hideLoading();
                        LockHighSettingPresenter.this.mView.updateShareMsgOnSuccess();
                    }
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.showMsg(msg);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.onError(t);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }
            });
        } else {
            // Reached when mView is null after the attach check: a general error toast is shown
            // and nothing is sent.
            ToastUtil.showToast("请求出错！");
        }

    }

    @Override
    public void syncSetting() {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null) {
            this.mView.showLoading();
            ReqSyncSettingBean requestBean = new ReqSyncSettingBean();
            requestBean.setLockId(mLockId);
            NetManager.doHttpPostRequest(mModel.syncSetting(requestBean), new NetCallBack<RspSyncSettingBean>() {
                @Override
                public void success(RspSyncSettingBean bean) throws Exception {
                    String ctext = bean.getCtext();
                    mBleManager.sendSyncSetting(ctext);
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.showMsg(msg);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.onError(t);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }
            });
        } else {
            ToastUtil.showToast("请求出错！");
        }
    }

    @Override
    public void installOptionCheck(long lockId, String pwd) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null) {
            this.mView.showLoading();
            ReqEncryptForLockBean requestBean = new ReqEncryptForLockBean();
            requestBean.setLockId(lockId);
            // pwd must not be null, since getBytes would throw. The bytes come from the platform
            // default charset, so "12" becomes the bytes 0x31 and 0x32 in any ASCII-compatible
            // charset before HexUtil turns them into a hex string.
            requestBean.setHexStr(HexUtil.bytes2HexStr(pwd.getBytes()));
            NetManager.doHttpPostRequest(mModel.encryptForLock(requestBean), new NetCallBack<RspEncryptForLockBean>() {
                @Override
                public void success(RspEncryptForLockBean bean) throws Exception {
                    String ctext = bean.getCtext();
                    mBleManager.sendInstallOption(ctext);
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.showMsg(msg);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.onError(t);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }
            });
        } else {
            ToastUtil.showToast("请求出错！");
        }
    }

    /**
     * Final step of a sync. The string the lock sent back is posted as ctext for mLockId, and the
     * server's result decides whether the sync held.
     */
    public void syncSettingResult(String ctext) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (this.mView != null) {
            this.mView.showLoading();
            ReqSyncSettingResultBean requestBean = new ReqSyncSettingResultBean();
            requestBean.setLockId(mLockId);
            requestBean.setCtext(ctext);
            NetManager.doHttpPostRequest(mModel.syncSettingResult(requestBean), new NetCallBack<RspSyncSettingResultBean>() {
                @Override
                public void success(RspSyncSettingResultBean bean) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        // Result 1 shows the success message and reloads through getSetting, which
                        // refreshes the cache and hides loading. Any other value hides loading and
                        // shows the failure message.
                        if (bean.getResult() == 1) {
                            LockHighSettingPresenter.this.mView.showMsg("同步成功");
                            getSetting();
                        } else {
                            LockHighSettingPresenter.this.mView.hideLoading();
                            LockHighSettingPresenter.this.mView.showMsg("同步失败");
                        }
                    }
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.showMsg(msg);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }

                @Override
                public void fail(Throwable t) {
                    if (LockHighSettingPresenter.this.mView != null) {
                        LockHighSettingPresenter.this.mView.onError(t);
                        LockHighSettingPresenter.this.mView.hideLoading();
                    }
                }
            });
        } else {
            ToastUtil.showToast("请求出错！");
        }

    }

    /**
     * EventBus delivers posted objects here on the main thread. Objects that are not a BleBean are
     * ignored, and BleBean events are routed by their cmd string. The payload from getT() is cast
     * to the class that matches the cmd, so each cmd must carry that payload type or the cast
     * throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (object instanceof BleBean) {
            BleBean bean = (BleBean) object;
            // Each setting acknowledgement follows the same rule. A result of 1 reports the cached
            // value to the server under the same type code used in updateSetting. A result of 0
            // reports the failure the same way; any other value does nothing.
            if ("BLE_VOICE_VOLUME".equals(bean.getCmd())) {
                BleVoiceVolumeBean v = (BleVoiceVolumeBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.VOICE_VOLUME, mVoiceVolume, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.VOICE_VOLUME, mVoiceVolume, 1);
                        break;
                }
            } else if ("BLE_DOORBELL_VOLUME".equals(bean.getCmd())) {
                BleDoorBellVolumeBean v = (BleDoorBellVolumeBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.DOORBELL_VOLUME, mBellVolume, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.DOORBELL_VOLUME, mBellVolume, 1);
                        break;
                }
            } else if ("BLE_OPEN_DOOR_MODE".equals(bean.getCmd())) {
                // mOpenMode is written only by updateSetting, so this report carries 0 until an
                // open-door-mode change has gone through the Bluetooth path.
                BleOpenDoorModeBean v = (BleOpenDoorModeBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.OPEN_DOOR_MODE, mOpenMode, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.OPEN_DOOR_MODE, mOpenMode, 1);
                        break;
                }
            } else if ("BLE_CLOSE_DOOR".equals(bean.getCmd())) {
                // The reported value comes from mCloseCheck, which is filled from shutDoorDetect
                // by getSetting or set by updateSetting.
                BleCloseDoorCheckBean v = (BleCloseDoorCheckBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.CLOSE_DOOR, mCloseCheck, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.CLOSE_DOOR, mCloseCheck, 1);
                        break;
                }
            } else if ("BLE_PWD_DOOR".equals(bean.getCmd())) {
                BlePwdDoorBean v = (BlePwdDoorBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.PWD_DOOR, mPwd, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.PWD_DOOR, mPwd, 1);
                        break;
                }
            } else if ("BLE_ID_CARD_DOOR".equals(bean.getCmd())) {
                BleIdCardDoorBean v = (BleIdCardDoorBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.ID_CARD_DOOR, mIdCard, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.ID_CARD_DOOR, mIdCard, 1);
                        break;
                }
            } else if ("BLE_ELECTRONIC_LOCKED".equals(bean.getCmd())) {
                BleElectronicLockedBean v = (BleElectronicLockedBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.ELECTRONIC_LOCKED, mElectronicLocked, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.ELECTRONIC_LOCKED, mElectronicLocked, 1);
                        break;
                }
            } else if ("BLE_KEY_CHECK".equals(bean.getCmd())) {
                // The key-check value reported here comes from mKeyCheck, which onSaveSetting
                // fills from the server's keyOpen field.
                BleKeyCheckBean v = (BleKeyCheckBean) bean.getT();
                switch (v.getResult()) {
                    case 0:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck, 0);
                        break;
                    case 1:
                        updateSettingResult(mLockId,
                                ReqUpdateSettingBean.OPEN_KEY_CHECK, mKeyCheck, 1);
                        break;
                }
            } else if ("BLE_SEND_SYNC_SETTING".equals(bean.getCmd())) {
                // The lock's reply string is forwarded unchanged; syncSettingResult does its own
                // attach and network checks, so with no network the reply is dropped after a
                // toast.
                BleSyncSettingBean v = (BleSyncSettingBean) bean.getT();
                String result = v.getResult();
                syncSettingResult(result);
            } else if ("BLE_INSTALL_OPTION".equals(bean.getCmd())) {
                String result = ((BleInstallOptionBean) bean.getT()).getResult();
                // The reply string "00" ends the check with the wrong-password message; any other
                // string is handed to the view through jumpInstallOption. Both branches hide the
                // loading indicator that installOptionCheck turned on.
                if ("00".equals(result)) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMsg("密码错误");
                    }
                } else {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.jumpInstallOption(result);
                    }
                }
            }
        }
    }
}
