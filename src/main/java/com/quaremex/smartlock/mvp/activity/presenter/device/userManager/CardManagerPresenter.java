/*
 * Manages a lock user's cards by pairing server requests with Bluetooth commands. Each action asks
 * the server for ciphertext and hands it to BleManager. The lock's answer returns as a BleBean
 * event handled on the main thread in onEventMsg: BLE_USER_INFO carries the card data,
 * BLE_ADD_CARD the add outcome and BLE_DEL_CARD the delete outcome. deleteIDCard stores the lock
 * and user ids in fields so the BLE_DEL_CARD handler can report the lock's answer to the server
 * through deleteIDCardResult; the fields hold the values of the latest deleteIDCard call that got
 * past its view and network checks. getIDCard reads the card list without a loading state.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;
import com.quaremex.smartlock.bean.ble.BleAddCardBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelCardBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.CardManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CardManagerPresenter extends BasePresenter<CardManagerContract.View> implements CardManagerContract.Presenter {

    /**
     * Builds the request passed to NetManager for each server endpoint used below.
     */
    private CardManagerContract.Model mModel = new CardManagerModel();
    private Context mContext;
    /**
     * The user of the delete in progress, for reporting the lock's answer to the server.
     */
    private long mLockId;
    /**
     * Set together with mLockId in deleteIDCard before the request goes out; both stay 0 if no
     * delete has been started.
     */
    private long mLockUserId;

    public CardManagerPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Asks the server to encrypt bean's payload and passes the returned ctext to
     * BleManager.sendUserInfo; nothing is shown on success because the lock's answer completes the
     * flow.
     */
    @Override
    public void encryptForLock(ReqEncryptForLockBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // The loading state shown above is cleared when the BLE_USER_INFO event arrives, or by the
        // server failure callbacks.
        NetManager.doHttpPostRequest(mModel.encryptForLock(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean bean) throws Exception {
                BleManager.getManager().sendUserInfo(bean.getCtext());
            }


            // Server errors and network failures are reported to the view and clear the loading state.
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
     * Gets the add-card ciphertext from the server and sends it with BleManager.sendAddCard.
     * Loading is hidden as soon as the text is handed off, not when the lock answers; the lock's
     * verdict arrives later as BLE_ADD_CARD.
     */
    @Override
    public void addIDCard(ReqAddIDCardBean bean) {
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
        NetManager.doHttpPostRequest(mModel.addIDCard(bean), new NetCallBack<RspAddIDCardBean>() {
            @Override
            public void success(RspAddIDCardBean rspAddIDCardBean) {
                BleManager.getManager().sendAddCard(rspAddIDCardBean.getCtext());
                if (mView != null) {
                    mView.hideLoading();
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

    @Override
    public void deleteIDCard(ReqDeleteIDCardBean bean) {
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
        // Stored before the request is sent, so they are set even if the server call then fails;
        // the BLE_DEL_CARD handler reads them back.
        mLockId = bean.getLockId();
        mLockUserId = bean.getLockUserId();
        NetManager.doHttpPostRequest(mModel.deleteIDCard(bean), new NetCallBack<RspDeleteIDCardBean>() {
            @Override
            public void success(RspDeleteIDCardBean rspAddIDCardBean) {
                // Loading ends once the ciphertext is handed to BleManager; the BLE_DEL_CARD
                // handler calls hideLoading again when the lock replies.
                BleManager.getManager().sendDelCard(rspAddIDCardBean.getCtext());
                if (mView != null) {
                    mView.hideLoading();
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
     * Fetches the card list with no loading state, and only a success reaches the view.
     */
    @Override
    public void getIDCard(ReqGetIDCardBean bean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(mModel.getIDCard(bean), new NetCallBack<RspGetIDCardBean>() {
            @Override
            public void success(RspGetIDCardBean rspGetIDCardBean) {
                if (mView != null) {
                    mView.getIDCardOnSuccess(rspGetIDCardBean);
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
            }

            @Override
            public void fail(Throwable t) {
            }
        });
    }

    /**
     * Tells the server what the lock answered to the delete; the screen already shows it, so only a
     * refusal is shown.
     */
    private void deleteIDCardResult(int result) {
        ReqDeleteIDCardResultBean bean = new ReqDeleteIDCardResultBean();
        // Both ids come from the latest deleteIDCard call; the lock's result is forwarded
        // unchanged, e.g. 0 for a delete the lock refused.
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.deleteIDCardResult(bean), new NetCallBack<EmptyResponse>() {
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
            public void fail(Throwable t) {
            }
        });
    }

    /**
     * Dispatches Bluetooth replies by command on the main thread; objects that are not BleBean and
     * unknown commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        if (o instanceof BleBean) {
            BleBean bleBean = (BleBean) o;
            if ("BLE_USER_INFO".equals(bleBean.getCmd())) {
                LogUtil.d("L-WL", getClass().getSimpleName() + " 卡片蓝牙数据");
                BleUserInfoBean bleAddCardBean = (BleUserInfoBean) bleBean.getT();
                if (mView != null) {
                    // The lock's card data goes to the view, and the loading state begun in
                    // encryptForLock is cleared here rather than in the server callback.
                    mView.initBle(bleAddCardBean.getCard());
                    mView.hideLoading();
                }
            } else if ("BLE_ADD_CARD".equals(bleBean.getCmd())) {
                BleAddCardBean bleAddCardBean = (BleAddCardBean) bleBean.getT();
                if (mView != null) {
                    // addState 1 means added, 0 failed and 2 the card already exists; other values
                    // and a detached view produce no call, and loading is not touched.
                    switch (bleAddCardBean.getAddState()) {
                        case 1:
                            mView.onAddCardSuccess();
                            break;
                        case 0:
                            mView.onAddCardError();
                            break;
                        case 2:
                            mView.onAddCardOther("卡片已存在，请重试");
                            break;
                    }
                }
            } else if ("BLE_DEL_CARD".equals(bleBean.getCmd())) {
                BleDelCardBean bleDelCardBean = (BleDelCardBean) bleBean.getT();
                // The result is reported to the server first, whether or not a view is attached;
                // e.g. result 0 sends 0 to the server and then calls onDelCardError.
                deleteIDCardResult(bleDelCardBean.getResult());
                if (mView != null) {
                    mView.hideLoading();
                    // Values other than 1 and 0 only hide loading.
                    switch (bleDelCardBean.getResult()) {
                        case 1:
                            mView.onDelCardSuccess();
                            break;
                        case 0:
                            mView.onDelCardError();
                            break;
                    }
                }
            }
        }
    }
}
