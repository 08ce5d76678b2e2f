/*
 * Loads a lock's user list from the server and runs a sync loop that alternates between the server
 * and the lock over Bluetooth. syncLockUser fills mCtext with session strings from the server, and
 * bleSyncUser sends the first of them to the lock through BleManager. The lock's reply comes back
 * as an EventBus event in onEventMsg, which posts its ctext to the server through
 * syncLockUserResult, and that call's success runs bleSyncUser again. When the queue is empty, the
 * loop shows a success message and reloads the list through loadLockUser.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleSyncNewUserBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UserManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onEventMsg only gets lock replies while this presenter is registered with EventBus, so the sync
 * loop depends on that registration.
 */
@BindEventBus
public class UserManagerPresenter extends BasePresenter<UserManagerContract.View>
                                        implements UserManagerContract.Presenter{
    private UserManagerContract.Model mModel = new UserManagerModel();
    private Context mContext;
    private long mLockId;
    /**
     * Session strings still waiting to go to the lock, consumed from the front one per round trip;
     * when it is null or empty, bleSyncUser ends the loop.
     */
    private List<String> mCtext;
    private BleManager mBleManager;
    private Disposable mConnectOutTime;
    private String mDeviceMac;

    /**
     * lockId is placed in every request this presenter builds, so one presenter serves exactly one
     * lock.
     */
    public UserManagerPresenter(Context ctx, long lockId) {
        mContext = ctx;
        mLockId = lockId;
        mBleManager = BleManager.getManager();
    }

    /**
     * 远程加载用户列表
     */
    @Override
    public void loadLockUser() {
        // Returns silently when no view is attached, so a call made after the screen has gone does
        // nothing.
        if (!isViewAttached()){
            return;
        }
        // The loading indicator has not been shown yet at this point, so returning here leaves
        // nothing to hide.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null){
            mView.showLoading();
        }
        ReqLockUserBean bean = new ReqLockUserBean();
        bean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.loadLockUser(bean), new NetCallBack<RspLockUserBean>() {
            @Override
            public void success(RspLockUserBean rspLockUserBean) {
                LogUtil.d("L-WL","用户列表：===== " + rspLockUserBean.toString());
                // The view is checked again because it can detach while the request is in flight.
                if (mView != null){
                    mView.loadLockUserOnSuccess(rspLockUserBean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 蓝牙同步用户1 远程同步用户
     */
    @Override
    public void syncLockUser() {
        if (!isViewAttached()){
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null){
            mView.showLoading();
        }
        ReqSyncLockUserBean bean = new ReqSyncLockUserBean();
        bean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.syncLockUser(bean), new NetCallBack<RspSyncLockUserBean>() {
            // The received list replaces any earlier queue, and an empty list goes straight to the
            // success branch of bleSyncUser. Loading is not hidden here, so the indicator stays up
            // across the whole loop.
            @Override
            public void success(RspSyncLockUserBean rspBindLockBean) {
                //获取会话口令，准备蓝牙数据
                mCtext = rspBindLockBean.getCtexts();
                //需要循环添加，
                bleSyncUser();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 蓝牙同步用户后，反馈远程同步结果
     */
    @Override
    public void syncLockUserResult(String ctext) {
        if (!isViewAttached()){
            return;
        }
        // Unlike the other no-network branches, this one hides loading, because it runs mid-loop
        // while the indicator from syncLockUser is still shown. Returning stops the loop and
        // leaves the unsent strings in mCtext.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            if (mView != null){
                mView.hideLoading();
            }
            return;
        }
        if (mView != null){
            mView.showLoading();
        }
        ReqSyncLockUserResultBean bean = new ReqSyncLockUserResultBean();
        bean.setLockId(mLockId);
        bean.setCtext(ctext);

        NetManager.doHttpPostRequest(mModel.syncLockUserResult(bean), new NetCallBack<EmptyResponse>() {
            // A confirmed result moves on to the next queued string, or finishes the loop.
            @Override
            public void success(EmptyResponse baseBean) {
                bleSyncUser();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.showMsg(msg);
                    mView.hideLoading();
                }

            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }

            }
        });
    }


    /**
     * 循环发送服务器获取的会话口令给蓝牙，蓝牙反馈结果后再提交给服务器
     */
    private void bleSyncUser() {
        //当列表中还有数据传给蓝牙，把获取到的返回值反馈给服务器，继续循环传给蓝牙
        if (mCtext != null && !mCtext.isEmpty()){
            // The head is read and then removed, so each string is sent once and in server order.
            // For example, with [a, b]: a is sent; its reply is posted; b is sent; its reply is
            // posted; the queue is now empty, so the method shows "同步成功" and reloads.
            String codeStr = mCtext.get(0);
            mCtext.remove(0);
            mBleManager.sendSyncNewUser(codeStr);
        }else {
            //最后一个同步完成，
            if (mView != null){
                mView.showMsg("同步成功");
                // The reload only runs while a view is attached, and it shows and hides its own
                // loading indicator.
                loadLockUser();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // Events are filtered by type and then by command string, and any other event is ignored.
        if (object instanceof BleBean) {
            BleBean bleBean = (BleBean) object;
            if ("BLE_SYNC_NEW_USER".equals(bleBean.getCmd())) {
                // The cast assumes that a BLE_SYNC_NEW_USER event always carries a
                // BleSyncNewUserBean. Because of ThreadMode.MAIN, the view calls that follow run
                // on the main thread.
                BleSyncNewUserBean newUserBean = (BleSyncNewUserBean) bleBean.getT();
                syncLockUserResult(newUserBean.getCtext());
            }
        }
    }

}
