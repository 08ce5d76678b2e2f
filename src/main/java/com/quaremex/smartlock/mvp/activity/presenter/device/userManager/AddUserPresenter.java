/*
 * Adds a lock user in two steps that meet in shared state. addLockUser posts the new user to the
 * server and remembers the id the server returns. If the reply carries ciphertext, that text is
 * sent to the lock over Bluetooth; otherwise the view is told the add went through the gateway.
 * The lock's answer comes back as a BLE_ADD_USER event on the main thread. addUserSucceed(int)
 * then reports that result to the server with the fixed lock id and the remembered user id, so the
 * server reply must arrive before the lock event.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.ble.BleAddUserBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.AddUserModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddUserPresenter extends BasePresenter<AddUserContract.View> implements AddUserContract.Presenter {
    private Context mContext;
    private AddUserContract.Model mModel = new AddUserModel();

    private long mLockId;
    /**
     * Server-assigned id of the user being added; 0 until an addLockUser success stores it, and
     * read by addUserSucceed(int) when the lock answers.
     */
    private long mAddLockUserId;

    public AddUserPresenter(Context context, long mLockId) {
        this.mContext = context;
        this.mLockId = mLockId;
    }

    @Override
    public void addLockUser(ReqAddLockUserBean bean) {
        // With no view the call does nothing; with no network only a toast is shown, and no
        // request or loading state is started.
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.addLockUser(bean), new NetCallBack<RspAddLockUserBean>() {
            @Override
            public void success(RspAddLockUserBean bean) {
                if (mView != null) {
                    // The id is kept only while a view is attached; the report sent after the lock
                    // answers reads it back.
                    mAddLockUserId = bean.getLockUserId();
                }
                // TextUtils.isEmpty treats null and an empty string alike: either means there is
                // nothing for the lock, so the Bluetooth step is skipped.
                if (TextUtils.isEmpty(bean.getCtext())) {
                    if (mView != null) {
                        mView.addUserForGatewaySucceed();
                    }
                } else {
                    // The lock's reply to this ciphertext is the BLE_ADD_USER event handled in
                    // onEventMsg; this path does not hide the loading state.
                    BleManager.getManager().sendAddUser(bean.getCtext());
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.addUserErr(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (mView != null) {
                    mView.addUserErr(t.toString());
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void addUserSucceed(ReqIssueLockUserResultBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // The server's acknowledgement goes to the view unchanged; failures show the message or
        // error and clear loading.
        NetManager.doHttpPostRequest(mModel.addUserSucceed(bean), new NetCallBack<RspBean>() {
            @Override
            public void success(RspBean bean) {
                if (mView != null) {
                    mView.addUserSucceedOnSuccess(bean);
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable t) {
                if (mView != null) {
                    mView.onError(t);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Reacts only to BleBean events whose command is BLE_ADD_USER. A result of 1 reports success
     * to the server; 0 hides loading, shows a failure message and reports 0; any other result is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        if (o instanceof BleBean) {
            BleBean bleBean = (BleBean) o;
            if ("BLE_ADD_USER".equals(bleBean.getCmd())) {
                BleAddUserBean bleAddUserBean = (BleAddUserBean) bleBean.getT();
                switch (bleAddUserBean.getResult()) {
                    case 1:
                        addUserSucceed(1);
                        break;
                    case 0:
                        mView.hideLoading();
                        mView.showMsg("添加失败");
                        addUserSucceed(0);
                        break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public void addUserSucceed(int result) {
        // Wraps the lock's result for the server, e.g. lock 12, remembered user 34 and result 0
        // give lockId 12, lockUserId 34, result 0. The bean overload then applies the same view
        // and network checks as the other requests.
        ReqIssueLockUserResultBean bean = new ReqIssueLockUserResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mAddLockUserId);
        bean.setResult(result);
        addUserSucceed(bean);
    }
}
