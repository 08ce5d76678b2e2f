/*
 * Manages a lock user's password. It lists the lock's users, sends server-encrypted user info and
 * add or delete commands to the lock over Bluetooth, and reports the lock's answers back to the
 * server. Each add or delete is a round trip: the server returns a ctext, BleManager sends it to
 * the lock, and the lock's reply arrives as a BleBean event in onEventMsg. That reply is both
 * shown and passed to the server through reportResult. mLockId and mLockUserId carry the ids from
 * the request to the reply. A second add or delete made before the reply overwrites them, and the
 * reply is then reported under the newer ids.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleAddLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.PwdManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.PwdManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP 实现
 * 1  继承 BasePresenter 实现接口
 * 2  通过 @BindEventBus 添加 EventBus 订阅者
 * 3  编写回调方法
 */
@BindEventBus
public class PwdManagerPresenter extends BasePresenter<PwdManagerContract.View> implements PwdManagerContract.Presenter {
    /**
     * Builds the request observables for the list, encrypt, add, delete and result-report calls.
     */
    private PwdManagerContract.Model mModel;
    private Context mContext;
    /**
     * The user of the add or delete in progress, for reporting the lock's answer to the server.
     */
    private long mLockId;
    /**
     * Set together with mLockId by addLockPwd and deleteLockPwd, and read when the lock's reply is
     * reported.
     */
    private long mLockUserId;

    public PwdManagerPresenter(Context context) {
        mModel = new PwdManagerModel();
        mContext = context;
    }

    /**
     * 获取管理员对于锁的所有用户信息
     *
     * @param bean
     */
    @Override
    public void getLockUser(ReqGetLockUserBean bean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            // Offline is reported with a toast on mContext, and no loading indicator is shown or
            // hidden.
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            // The success path does not hide this loading indicator; only the two failure paths
            // do.
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.getLockUser(bean), new NetCallBack<RspGetLockUserBean>() {
            @Override
            public void success(RspGetLockUserBean rspBean) {
                if (mView != null) {
                    mView.getLockUserOnSuccess(rspBean);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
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
     * 加密返回蓝牙绑定的key
     *
     * @param reqBean
     */
    @Override
    public void encryptForLock(ReqEncryptForLockBean reqBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // On success the view only hears back when the lock answers with a BLE_USER_INFO event.
        NetManager.doHttpPostRequest(mModel.encryptForLock(reqBean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean rspBean) throws Exception {
                // The encrypted text is sent to the lock only while a view is present; with no
                // view the server reply is dropped.
                if (mView != null) {
                    String ctext = rspBean.getCtext();
                    BleManager.getManager().sendUserInfo(ctext);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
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
     * 添加 锁码
     *
     * @param lockId
     * @param lockUserId
     * @param password
     */
    @Override
    public void addLockPwd(Long lockId, Long lockUserId, String password) {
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
        // The ids are saved before the request so that onEventMsg can report the lock's add result
        // under them.
        mLockId = lockId;
        mLockUserId = lockUserId;
        ReqAddLockPwdBean reqAddLockPwdBean = new ReqAddLockPwdBean();
        reqAddLockPwdBean.setLockId(lockId);
        reqAddLockPwdBean.setLockUserId(lockUserId);
        reqAddLockPwdBean.setPassword(password);

        NetManager.doHttpPostRequest(mModel.addLockPwd(reqAddLockPwdBean), new NetCallBack<RspAddLockPwdBean>() {


            @Override
            public void success(RspAddLockPwdBean bean) {
                String ctext = bean.getCtext();
                // Loading stays visible after sending; it is hidden when the BLE_ADD_LOCK_USER_PWD
                // reply arrives.
                BleManager.getManager().sendAddLockPwd(ctext);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    // A server refusal is shown as a toast and also passed to onError as a new
                    // Throwable carrying the same message.
                    ToastUtils.show(msg);
                    mView.onError(new Throwable(msg));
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
     * 删除 锁码
     *
     * @param reqBean
     */
    @Override
    public void deleteLockPwd(ReqDeleteLockPwdBean reqBean) {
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
        // The ids are taken from the request so that onEventMsg can report the lock's delete
        // result under them.
        mLockId = reqBean.getLockId();
        mLockUserId = reqBean.getLockUserId();
        NetManager.doHttpPostRequest(mModel.deleteLockPwd(reqBean), new NetCallBack<RspDeleteLockPwdBean>() {
            @Override
            public void success(RspDeleteLockPwdBean rspBean) {
                // Unlike add, loading is hidden as soon as the command is sent, without waiting
                // for the lock's reply.
                BleManager.getManager().sendDelLockPwd(rspBean.getCtext());
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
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
     * Tells the server what the lock answered; the screen already shows the lock's answer, so only a
     * refusal is shown.
     */
    private void reportResult(Observable<RspBean<EmptyResponse>> request) {
        NetManager.doHttpPostRequest(request, new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
            }
        });
    }

    /**
     * 监听 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object obj) {
        if (obj instanceof BleBean) {
            BleBean bleBean = (BleBean) obj;
            if ("BLE_USER_INFO".equals(bleBean.getCmd())) {
                // Each command name decides how the payload is cast, so the payload types must
                // match the names.
                BleUserInfoBean userInfoBean = (BleUserInfoBean) bleBean.getT();
                if (mView != null) {
                    int pwd = userInfoBean.getPwd();
                    // The lock's pwd value from its user-info reply is handed to the view, which
                    // then leaves the loading state.
                    mView.initBle(pwd);
                    mView.hideLoading();
                }
            } else if ("BLE_DEL_LOCK_USER_PWD".equals(bleBean.getCmd())) {
                BleDelLockUserPwdBean delLockUserPwdBean = (BleDelLockUserPwdBean) bleBean.getT();
                ReqDeleteLockPwdResultBean resultBean = new ReqDeleteLockPwdResultBean();
                resultBean.setLockId(mLockId);
                resultBean.setLockUserId(mLockUserId);
                resultBean.setResult(delLockUserPwdBean.getResult());
                // The lock's result is reported before the screen reacts, whatever that result is.
                reportResult(mModel.deleteLockPwdResult(resultBean));
                // Result 1 hides the delete button and confirms. Result 0 only shows a failure
                // message. Any other value shows nothing.
                switch (delLockUserPwdBean.getResult()) {
                    case 0:
                        if (mView != null) {
                            mView.showMsg("删除失败");
                        }
                        break;
                    case 1:
                        if (mView != null) {
                            mView.hideLoading();
                            mView.hideBtnDel();
                            mView.showMsg("删除成功");
                        }
                        break;
                }
            } else if ("BLE_ADD_LOCK_USER_PWD".equals(bleBean.getCmd())) {
                BleAddLockUserPwdBean lockUserPwdBean = (BleAddLockUserPwdBean) bleBean.getT();
                ReqAddLockPwdResultBean resultBean = new ReqAddLockPwdResultBean();
                resultBean.setLockId(mLockId);
                resultBean.setLockUserId(mLockUserId);
                resultBean.setResult(lockUserPwdBean.getAddState());
                reportResult(mModel.addLockPwdResult(resultBean));
                // A state outside 0 to 2 leaves this blank, but loading is still hidden and the
                // input still cleared.
                String errMsg = "";

                switch (lockUserPwdBean.getAddState()) {
                    case 0:
                        errMsg = "密码设置失败";
                        break;
                    case 1:
                        errMsg = "密码设置成功";
                        if (mView != null) {
                            // Only a successful add reveals the delete button.
                            mView.showBtnDel();
                        }
                        break;
                    case 2:
                        errMsg = "密码已有，请重新设置";
                        break;
                }
                if (mView != null) {
                    mView.hideLoading();
                    // The password input is cleared for every add outcome, including a duplicate
                    // password (state 2).
                    mView.clearPwd();
                    mView.showMsg(errMsg);
                }
            }
        }
    }
}
