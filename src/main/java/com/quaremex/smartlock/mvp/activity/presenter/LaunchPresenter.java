/*
 * Decides where the app goes after launch by either reviving a stored session or negotiating a
 * fresh one, then checking for an update. launch picks the path: with a stored key, session id and
 * MD5 password it sends a revive request; otherwise getKey sends a newly generated RSA public key
 * and stores the key, session, token and system settings the server returns. Both paths end in
 * versionCheck, which either asks the view to prompt for an update or routes to the login,
 * gesture-password or main screen depending on mLoginSuccess. onEvent resumes that routing when
 * the user cancels an update prompt.
 */
package com.quaremex.smartlock.mvp.activity.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVersionNoEncryptionBean;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.bean.eventBean.VersionCancelUpdateBean;
import com.quaremex.smartlock.bean.eventBean.VersionDownLoadOkBean;
import com.quaremex.smartlock.mvp.activity.contract.LaunchContract;
import com.quaremex.smartlock.mvp.activity.model.LaunchModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.AESUtil;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.RSAUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class LaunchPresenter extends BasePresenter<LaunchContract.View> implements LaunchContract.Presenter {

    private LaunchContract.Model mModel;
    private Context mContext;
    /**
     * True only after a revive reply with toLogin 0; getKey's success sets it back to false.
     * versionCheck and onEvent read it to choose between the login screen and the signed-in
     * screens.
     */
    private boolean mLoginSuccess;
    /**
     * Becomes true once a VersionDownLoadOkBean arrives and is never reset here; from then on
     * onEvent ignores update-cancel events.
     */
    boolean mDownOk = false;
    public LaunchPresenter(Context context) {
        mModel = new LaunchModel();
        this.mContext = context;
    }

    /**
     * RSA pair made by the latest getKey call; the private half is kept so the negotiation
     * callback can decrypt the server's secKey and secToken, and a later getKey replaces both.
     */
    private byte[] publicKey;
    private byte[] privateKey;

    @Override
    public void launch() throws Exception {
        LogUtil.d("L-WL", this.getClass().getName() + "网络 launch");
        // An empty stored key means no session was ever negotiated, so negotiation must come
        // first; revive needs that key to encrypt the password.
        if (TextUtils.isEmpty(SaveUtil.loadKey())) {
            LogUtil.d("L-WL", this.getClass().getName() + "网络 getKey");
            getKey();
        } else if (TextUtils.isEmpty(SaveUtil.loadSessionId()) || TextUtils.isEmpty(SaveUtil.loadMD5Pwd())) {
            LogUtil.d("L-WL", this.getClass().getName() + "网络 getKey");
            getKey();
        } else {
            // Returning with no attached view stops launch silently, with no message and no
            // navigation.
            if (!isViewAttached()) return;
            if (StaticUtils.hasNetwork(mContext)) {//判断网络
                ReqReviceBean reqReviveBean = new ReqReviceBean();
                reqReviveBean.setPhone(SaveUtil.loadAccount());
                reqReviveBean.setAppId(Common.Constance.UPDATE_APPID);
                // The stored MD5 password is AES-encrypted with the stored session key before
                // being sent as ctext.
                reqReviveBean.setCtext(AESUtil.encrypt(SaveUtil.loadMD5Pwd(), SaveUtil.loadKey()));
                LogUtil.d("L-WL", this.getClass().getName() + "网络 revive");
                NetManager.doHttpPostRequest(mModel.revive(reqReviveBean), new NetCallBack<RspReviveBean>() {
                    @Override
                    public void success(RspReviveBean t) throws Exception {
                        LogUtil.d("L-WL", "会话过期跟踪: 复苏接口返回："+t.toString());
                        //返回成功的话，toLogin=0才是登录成功
                        LogUtil.d("L-WL", "getNotificationInterval: ==== " + t.getSysConfig());
                        // Value 0 completes the login; 1 means the session cannot be revived, so a
                        // new key is negotiated. Any other value does nothing, leaving the launch
                        // screen in place.
                        switch (t.getToLogin()) {
                            case 0:
                                loginSuccess(t);
                                break;
                            case 1:
                                getKey();
                                break;
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        LogUtil.e("L-WL", "onFailure: ", e);
                        // Transport failures only show a toast; no navigation or retry follows.
                        ToastUtil.showLayoutToast(mContext, "网络错误");
                    }

                    @Override
                    public void backFail(RspBean rspBean, String msg) throws Exception {
                        // Server-reported failures pass the message to the view when it is still
                        // attached; nothing else happens.
                        LogUtil.d("L-WL", "协商接口：" + msg);
                        if (mView != null)
                            mView.showMsg(msg);
                    }
                });
            } else {
                if (mView != null)
                    mView.showMsg("网络异常,请检查网络");
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loginSuccess(RspReviveBean bean) throws Exception {
        SaveUtil.saveToken(AESUtil.decrypt(bean.getSecToken(), SaveUtil.loadKey()));
        if (!TextUtils.isEmpty(bean.getSysConfig())) {
            saveSysConfig(bean.getSysConfig());
        }
        mLoginSuccess = true;
        versionCheck();
    }

    @Override
    public void versionCheck() {
        if (!isViewAttached()) return;
        if (StaticUtils.hasNetwork(mContext)) {//判断网络
            ReqVersionNoEncryptionBean reqUpdateVersion = new ReqVersionNoEncryptionBean();
            reqUpdateVersion.setAppId(Common.Constance.UPDATE_APPID);
            reqUpdateVersion.setCurrentVersion(ApkInfo.VERSION_CODE);
            NetManager.doHttpPostRequest(mModel.versionNoEncryption(reqUpdateVersion), new NetCallBack<RespUpdateVersion>() {
                @SuppressLint("CheckResult")
                @Override
                public void success(RespUpdateVersion respUpdateVersion) throws Exception {
                    int minVersion = respUpdateVersion.getMinVersion();
                    int targetVersion = respUpdateVersion.getTargetVersion();
                    String versionName = respUpdateVersion.getVersionName();
                    int versionCode = ApkInfo.VERSION_CODE;
                    String versionName1 = ApkInfo.VERSION_NAME;
                    // Up to date only when both the code and the dotted name are at least the
                    // server's target; for example, code 12 with target 12 still prompts if the
                    // local name compares lower than versionName.
                    boolean isZxgx = versionCode >= targetVersion && VersionComparedUtil.ipToLong(versionName1) >= VersionComparedUtil.ipToLong(versionName);
                    // No update prompt is shown when the device SDK level is below minVersion,
                    // or when the app is already up to date.
                    boolean systemVs = Build.VERSION.SDK_INT >= minVersion;
                    // Example: minVersion 23 on a device at SDK 21 gives vs true and no prompt; at
                    // SDK 28 with versionCode 10 and targetVersion 12, isZxgx is false, vs is
                    // false, and the view is asked to show the update.
                    boolean vs = !systemVs || isZxgx;
                    if (vs) {//低于最低版本或是最新版本，不显示更新弹框
                        if (!mLoginSuccess) {
                            if (mView != null)
                                mView.jumpLogin();
                        } else {
                            // The jump is delayed three seconds and delivered on the main thread
                            // because the timer itself emits off it; the gesture screen is chosen
                            // when a gesture password is saved.
                            Observable.timer(3, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            String gesturePwd = SaveUtil.getGesturePwd();
                                            if (mView != null) {
                                                if (!TextUtils.isEmpty(gesturePwd)) {
                                                    mView.jumpGesturePwd();
                                                } else {
                                                    mView.jumpMain();
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        if (mView != null)
                            mView.updateVersion(respUpdateVersion);//高于最低版本且不是最新版本，提示升级
                    }
                }

                @Override
                public void fail(Throwable e) {
                    LogUtil.e("L-WL", "onFailure: ", e);
                    ToastUtil.showLayoutToast(mContext, "网络错误");
                }

                @Override
                public void backFail(RspBean rspBean, String msg) throws Exception {
                    if (mView != null)
                        mView.showMsg(msg);
                }
            });
        } else {
            if (mView != null)
                mView.showMsg("网络异常,请检查网络");
        }
    }


    @SuppressLint("CheckResult")
    private void getKey() {
        if (!isViewAttached()) return;
        if (StaticUtils.hasNetwork(mContext)) {//判断网络
            try {
                // A fresh RSA key pair is made on every call; only the public half, Base64-encoded
                // without line breaks, goes to the server.
                Map<String, Object> keyMap = RSAUtil.initKey();
                publicKey = RSAUtil.getPublicKey(keyMap);
                privateKey = RSAUtil.getPrivateKey(keyMap);
                PublicKeyBean publicKeyBean = new PublicKeyBean();
                publicKeyBean.setAppId(Common.Constance.UPDATE_APPID);
                publicKeyBean.setPubKey(Base64.encodeToString(publicKey, Base64.NO_WRAP));
                NetManager.doHttpPostRequest(mModel.sessionIdObtain(publicKeyBean), new NetCallBack<KeyBean>() {
                    @Override
                    public void success(KeyBean t) {
                        LogUtil.d("L-WL", t.toString());
                        LogUtil.d("L-WL", "会话过期跟踪: 协商接口返回："+t.toString());
                        try {
                            if (t != null) {
                                String dsKey = t.getSecKey();
                                String dsId = t.getSessionId();
                                String token = t.getSecToken();
                                String sysConfig = t.getSysConfig();
                                // All four fields must be present; if any is empty the callback
                                // returns without storing anything or calling versionCheck, so the
                                // launch screen stays as it is.
                                if (TextUtils.isEmpty(dsKey) || TextUtils.isEmpty(dsId) || TextUtils.isEmpty(token) || TextUtils.isEmpty(sysConfig))
                                    return;
                                byte[] decrypted = RSAUtil.privateDecrypt(Base64.decode(dsKey, Base64.DEFAULT), privateKey);
                                // The decrypted session key is re-encoded with Base64.DEFAULT,
                                // which can insert line breaks, whereas the token below uses
                                // NO_WRAP; the stored strings keep those forms.
                                String keyEncrypted = Base64.encodeToString(decrypted, Base64.DEFAULT);
                                // The key must be stored before saveSysConfig runs, since that
                                // method decrypts with SaveUtil.loadKey().
                                SaveUtil.saveKey(keyEncrypted, t.getSessionId());
                                byte[] tokenDecrypted = RSAUtil.privateDecrypt(Base64.decode(token, Base64.DEFAULT), privateKey);
                                String tokenNewEncrypted = Base64.encodeToString(tokenDecrypted, Base64.NO_WRAP);
                                SaveUtil.saveToken(tokenNewEncrypted);
                                LogUtil.d("L-WL", "Token1==============: saved");
                                saveSysConfig(sysConfig);
                                // A negotiated session is not a login, so versionCheck will route
                                // to the login screen when no update is prompted.
                                mLoginSuccess = false;
                                versionCheck();
                            } else
                                LogUtil.d("L-WL", "onSuccess: 空");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        LogUtil.e("L-WL", "onFailure: ", e);
                        ToastUtil.showLayoutToast(mContext, "网络错误");
                    }

                    @Override
                    public void backFail(RspBean rspBean, String msg) throws Exception {
                        if (mView != null)
                            mView.showMsg(msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mView != null)
                mView.showMsg("网络异常,请检查网络");
        }
    }

    /**
     * Decrypts the AES-encrypted settings with the stored key, parses the JSON into
     * KeyBean.SysConfig and saves its five values; a failure in decryption propagates to the
     * caller.
     */
    private void saveSysConfig(String sysConfig) throws Exception {
        String sysConfigDecrypted = AESUtil.decrypt(sysConfig, SaveUtil.loadKey());
        KeyBean.SysConfig sysConfig1 = GsonUtil.JSONToObject(sysConfigDecrypted, KeyBean.SysConfig.class);
        SaveUtil.saveNotificationInterval(sysConfig1.getNotificationInterval());
        SaveUtil.saveMsgInterval(sysConfig1.getMsgInterval());
        SaveUtil.savePictureDomain(sysConfig1.getPictureDomain());
        SaveUtil.saveLockUserHeadDomain(sysConfig1.getLockUserHeadDomain());
        SaveUtil.saveAppUserHeadDomain(sysConfig1.getAppUserHeadDomain());
        LogUtil.d("L-WL", "保存 ==== " + sysConfig1.toString());
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        if(o instanceof VersionCancelUpdateBean){
            VersionCancelUpdateBean update = (VersionCancelUpdateBean) o;
            if(mDownOk == false){
                if (update.getUpdateType() == 2) {//强制跟新点取消，退出应该
                    BaseApplication.getInstance().exit();
                }else if(mLoginSuccess){
                    Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    String gesturePwd = SaveUtil.getGesturePwd();
                                    if (mView != null) {
                                        if (!TextUtils.isEmpty(gesturePwd)) {
                                            mView.jumpGesturePwd();
                                        } else {
                                            mView.jumpMain();
                                        }
                                    }
                                }
                            });
                }else if(mView != null){
                    mView.jumpLogin();
                }
            }
        }else if(o instanceof VersionDownLoadOkBean){
            mDownOk = true;
        }
    }
}
