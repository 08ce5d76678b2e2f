/*
 * Presenter for a lock-user settings screen. It loads a lock user, deletes the user, switches the
 * user's open confine flag, changes the user's group (group 1 is handled as a transfer), renames
 * the user, and opens the finger, password or card screens once Bluetooth is connected. Most
 * changes run in three steps: a server request returns a ctext, BleManager sends that ctext to the
 * lock, and the lock's reply comes back as an EventBus BleBean. That reply triggers a matching
 * *Result request that reports the outcome to the server and then updates the view. The id,
 * open-confine and group fields hold the context of the pending change between those steps, so the
 * request that sets them must run before the lock's reply arrives.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelUserBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleUpdateGroupBean;
import com.quaremex.smartlock.bean.ble.BleUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UserSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class UserSettingPresenter extends BasePresenter<UserSettingContract.View> implements UserSettingContract.Presenter {
    /**
     * Group of the shown user, set once at construction. A value of 1 makes onEvent report every
     * lock group reply as a transfer.
     */
    private int mGroupType = -1;
    /**
     * Target group of the pending updateGroup call; -1 means none. It is read when the lock
     * replies and cleared in updateGroupResult.
     */
    private int mUpdateGroupType = -1;
    /**
     * Open confine value from the last updateOpenConfine call. It is echoed back to the server
     * when the lock's BLE_UPDATE_OPEN_CONFINE reply arrives, because that reply carries only a
     * result.
     */
    private int mOpenConfine;
    /**
     * Gates the loading indicator in getLockUser; the shown code only reads it.
     */
    private boolean isFirst = true;
    /**
     * Source of the HTTP calls; each presenter method hands the call to NetManager.
     */
    private UserSettingContract.Model mModel;
    private Context mContext;
    private BleManager mBleManager;
    /**
     * Lock and lock user ids. getLockUser, updateGroup and updateGroupResult set them, and the BLE
     * reply handlers read them to build result requests.
     */
    private long mLockId;
    private long mLockUserId;

    /**
     * Screen to open once a pending Bluetooth connection succeeds; realSkip switches on these
     * values.
     */
    private static final int SKIP_TYPE_FINGER = 1;
    private static final int SKIP_TYPE_PWD = 2;
    private static final int SKIP_TYPE_IDCARD = 3;
    /**
     * Pending skip type while a connection is in progress; 0 means nothing is pending.
     */
    private int skipType;

    /**
     * groupType is the group of the user shown and decides in onEvent whether lock replies to a
     * group change are treated as an ownership transfer (1) or as an ordinary permission change.
     */
    public UserSettingPresenter(Context context, int groupType) {
        mModel = new UserSettingModel();
        mContext = context;
        mGroupType = groupType;
        // Commands to the lock go through this manager. The lock's replies and the connection
        // status come back as BleBean events to onEvent and onEventMsg.
        mBleManager = BleManager.getManager();
    }

    @Override
    public void getLockUser(ReqGetLockUserBean body) {
        // A detached view means nobody can show the result, so no request is sent.
        if (!isViewAttached()) {
            return;
        }
        // Without a network only a toast is shown and no request is made; the same guard opens the
        // other server calls.
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if(isFirst){
            if (mView != null) {
                mView.showLoading();
            }
        }
        // Stored so that later BLE delete and open-confine replies can name this lock and user in
        // their result requests.
        this.mLockId = body.getLockId();
        this.mLockUserId = body.getLockUserId();

        NetManager.doHttpPostRequest(mModel.getLockUser(body), new NetCallBack<RspGetLockUserBean>() {
            @Override
            public void success(RspGetLockUserBean result) {
                if (mView != null) {
                    mView.getLockUserOnSuccess(result);
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(errorMsg);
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

    @Override
    public void deleteLockUser(ReqDeleteLockUserBean body) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.deleteLockUser(body), new NetCallBack<RspDeleteLockUserBean>() {
            @Override
            public void success(RspDeleteLockUserBean result) {
                // An empty ctext means there is nothing to send to the lock, so the delete is
                // reported as done at once. Otherwise the ctext goes to the lock, the loading
                // indicator stays up, and the lock's BLE_DEL_USER reply leads to
                // deleteLockUserResult.
                String ctext = result.getCtext();
                if(TextUtils.isEmpty(ctext)){
                    mView.deleteLockUserResultOnSuccess();
                }else{
                    //发送数据
                    mBleManager.sendDeleteUser(ctext);
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(errorMsg);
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

    @Override
    public void deleteLockUserResult(ReqDeleteLockUserResultBean body) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }
        // Reports the lock's delete result to the server. Success calls
        // deleteLockUserResultOnSuccess whatever result value the body carries.
        NetManager.doHttpPostRequest(mModel.deleteLockUserResult(body), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse result) {
                if (mView != null) {
                    mView.deleteLockUserResultOnSuccess();
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(errorMsg);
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

    @Override
    public void updateOpenConfine(ReqUpdateOpenConfineBean body) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        // Kept for the BLE_UPDATE_OPEN_CONFINE reply, which supplies only the result.
        this.mOpenConfine = body.getOpenConfine();

        LogUtil.d("L-WL","updateOpenConfine:"+body.toString());

        NetManager.doHttpPostRequest(mModel.updateOpenConfine(body), new NetCallBack<RspUpdateOpenConfineBean>() {
            @Override
            public void success(RspUpdateOpenConfineBean result) throws Exception {
                LogUtil.d("L-WL","updateOpenConfine:"+result.toString());
                // A non-empty ctext is sent to the lock, and the outcome is reported later through
                // updateOpenConfineResult. An empty ctext is reported to the view at once as
                // result 1 with the requested value.
                if(!TextUtils.isEmpty(result.getCtext())) {
                    mBleManager.sendupdateOpenConfine(result.getCtext());
                }else{
                    if (mView != null) {
                        mView.updateOpenConfineResult(1, body.getOpenConfine());
                    }
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    // On failure the view gets result 0 and the opposite of the requested value so
                    // it can undo its switch. A request for 1 yields (0, 0); a request for 0 or
                    // any other value yields (0, 1).
                    if(body.getOpenConfine() == 1){
                        mView.updateOpenConfineResult(0, 0);
                    }else{
                        mView.updateOpenConfineResult(0, 1);
                    }
                    mView.showMsg(errorMsg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    // Same undo values as in backFail: the requested value is flipped between 1
                    // and 0.
                    if(body.getOpenConfine() == 1){
                        mView.updateOpenConfineResult(0, 0);
                    }else{
                        mView.updateOpenConfineResult(0, 1);
                    }
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateOpenConfineResult(ReqUpdateOpenConfineResultBean body) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }
        // Read before the request so the callback reports exactly the result and value that were
        // sent to the server.
        int result = body.getResult();
        int openConfine = body.getOpenConfine();

        NetManager.doHttpPostRequest(mModel.updateOpenConfineResult(body), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) throws Exception {
                if (mView != null) {
                    // Passes on the lock's result and value; this path does not hide the loading
                    // indicator.
                    mView.updateOpenConfineResult(result,openConfine);
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(errorMsg);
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

    @Override
    public void encryptForLock(ReqEncryptForLockBean body) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        // No loading indicator is shown here. The response ctext is sent to the lock with
        // sendUserInfo, and user info from the lock is handled in the BLE_USER_INFO branch of
        // onEventMsg.
        NetManager.doHttpPostRequest(mModel.encryptForLock(body), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean result) throws Exception {
                if (mView != null) {
                    mBleManager.sendUserInfo(result.getCtext());
                }
            }

            // Server and network failures here do nothing, so the view gets no message.
            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
            }

            @Override
            public void fail(Throwable e) {
            }
        });
    }

    @Override
    public void lockUser(long roomId) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }

        // The given roomId goes into the request as the lock id.
        ReqLockUserBean body = new ReqLockUserBean();
        body.setLockId(roomId);
        NetManager.doHttpPostRequest(mModel.lockUser(body), new NetCallBack<RspLockUserBean>() {
            @Override
            public void success(RspLockUserBean result) throws Exception {
                LogUtil.d("L-WL", "转移权限："+result.toString());
                if (mView != null) {
                    mView.hideLoading();
                    // Only users in group 2 or 3 are kept for the view. For example, users with
                    // groups [1, 2, 3, 3] give a list of three.
                    List<RspLockUserBean.LockUsersBean> list =new ArrayList<>();
                    for (int i = 0; i <result.getLockUsers().size() ; i++) {
                        if(result.getLockUsers().get(i).getGroupType() ==2 || result.getLockUsers().get(i).getGroupType() ==3){
                            list.add(result.getLockUsers().get(i));
                        }
                    }
                    LogUtil.d("L-WL","转移权限B："+list.size());
                    mView.lockUserOnSuccess(list);
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errorMsg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateGroup(long lockId, long lockUserId, int groupType) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }
        // Stored so that onEvent can build the result request when the lock answers
        // BLE_UPDATE_GROUP.
        mLockId = lockId;
        mLockUserId = lockUserId;
        this.mUpdateGroupType = groupType;

        //群权限修改
        ReqUpdateGroupBean body = new ReqUpdateGroupBean();
        body.setLockId(lockId);
        body.setLockUserId(lockUserId);
        body.setGroupType(groupType);

        LogUtil.d("L-WL", "用户权限修改："+body.toString());

        NetManager.doHttpPostRequest(mModel.updateGroup(body), new NetCallBack<RspUpdateGroupBean>() {
            @Override
            public void success(RspUpdateGroupBean result) throws Exception {
                String ctext = result.getCtext();
                // The ctext is sent to the lock without an emptiness check. The loading indicator
                // stays up until the lock's reply reaches onEvent and then updateGroupResult.
                mBleManager.sendUpdateGroup(ctext);
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errorMsg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateGroupResult(long lockId, long lockUserId, int result, int groupType) {
        if (!isViewAttached()) {
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }
        // The ids are stored again because onEvent also calls this method with the stored ids.
        this.mLockId = lockId;
        this.mLockUserId = lockUserId;

        ReqUpdateGroupResultBean body = new ReqUpdateGroupResultBean();
        body.setLockId(lockId);
        body.setLockUserId(lockUserId);
        body.setGroupType(groupType);
        body.setResult(result);
        LogUtil.d("L-WL", "当前用户信息BLE updateGroupResult："+body.toString());
        // Cleared before the request so a later lock reply cannot reuse this target group.
        mUpdateGroupType = -1;

        NetManager.doHttpPostRequest(mModel.updateGroupResult(body), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) throws Exception {
                if (mView != null) {
                    // Result 1 with group 1 is a successful transfer: the view is told and the
                    // Bluetooth link is dropped, and the loading indicator is not hidden here.
                    // Result 1 with another group reports the new group. Any other result shows a
                    // failure message chosen by whether the change was a transfer.
                    if (result == 1) {
                        if (groupType == 1) {
                            mView.updateGroupSuSuccess();

                            mBleManager.disconnect();
                        } else {
                            mView.updateGroupSuccess(groupType);
                            mView.hideLoading();
                        }
                    } else {
                        if (groupType == 1) {
                            mView.hideLoading();
                            mView.showMsg("转移失败");

                        } else {
                            mView.hideLoading();
                            mView.showMsg("修改失败");
                        }
                    }
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errorMsg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void updateNickName(long lockId, long lockUserId, String nickName) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            //无网络
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        if (mView != null) {
            mView.showLoading();
        }

        ReqUpdateNickNameBean body = new ReqUpdateNickNameBean();
        body.setLockId(lockId);
        body.setLockUserId(lockUserId);
        body.setName(nickName);

        // Renaming needs only the server; no ctext goes to the lock.
        NetManager.doHttpPostRequest(mModel.updateNickName(body), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse result) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.updateNickNameSuccess();
                }
            }

            @Override
            public void backFail(RspBean res, String errorMsg) throws Exception {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(errorMsg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void skipFinger() {
        // When already connected the screen opens at once. Otherwise the target is kept in
        // skipType and a connection is started, and the BLE_CMD_ONCE_APP_CONNECT_STATUS event in
        // onEventMsg later opens the screen or shows the connect popup.
        if (mBleManager.isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            if (mView != null) {
                mView.skipFinger();
            }
        }else{
            if (mView != null) {
                mView.showLoading();
            }
            skipType = SKIP_TYPE_FINGER;
            mBleManager.connect(1);
        }
    }

    @Override
    public void skipPWD() {
        // Same connect-then-open flow as skipFinger, for the password screen.
        if (mBleManager.isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            if (mView != null) {
                mView.skipPWD();
            }
        }else{
            if (mView != null) {
                mView.showLoading();
            }
            skipType = SKIP_TYPE_PWD;
            mBleManager.connect(1);
        }
    }

    @Override
    public void skipIDCard() {
        // Same connect-then-open flow as skipFinger, for the card screen.
        if (mBleManager.isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            if (mView != null) {
                mView.skipIDCard();
            }
        }else{
            if (mView != null) {
                mView.showLoading();
            }
            skipType = SKIP_TYPE_IDCARD;
            mBleManager.connect(1);
        }
    }

    /**
     * The Object parameter lets EventBus deliver any posted event here on the main thread; only
     * BleBean with cmd BLE_UPDATE_GROUP acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(Object o) {
        // 根据命令处理数据
        if (o instanceof BleBean) {
            BleBean bean = (BleBean) o;
            if ("BLE_UPDATE_GROUP".equals(bean.getCmd())) {
                BleUpdateGroupBean body = (BleUpdateGroupBean) bean.getT();
                LogUtil.d("L-WL", "当前用户信息BLE："+body.toString());
                // For a group-1 screen, every lock result is reported as a transfer, whether it
                // succeeded or failed. For other screens only result 1 is reported, with the
                // stored target group; other results send no report from here.
                if (mGroupType == 1) {
                    updateGroupResult(mLockId, mLockUserId,body.getResult(),1);
                } else {
                    if(body.getResult() ==1){
                        updateGroupResult(mLockId, mLockUserId,body.getResult(),mUpdateGroupType);
                    }
                }
            }
        }
    }

    /**
     * Also receives every posted event on the main thread, alongside onEvent; four BleBean
     * commands are handled below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object o) {
        //根据命令处理数据
        if (o instanceof BleBean) {
            BleBean bean = (BleBean) o;
            // This branch handles connection status from a skip method. When connected, the
            // pending screen opens. When disconnected, the loading indicator is hidden, the
            // connect popup is shown only if a skip was pending, and the pending state is cleared.
            if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".endsWith(bean.getCmd())) {
                BleOnceAppConnectBean bleOnceAppConnectBean = (BleOnceAppConnectBean) bean.getT();
                if (bleOnceAppConnectBean.getConnectStatus() == BleManager.BLE_STATUS_CONNECTED) {
                    realSkip();
                } else if (bleOnceAppConnectBean.getConnectStatus() == BleManager.BLE_STATUS_DISCONNECT) {
                    if (mView != null) {
                        mView.hideLoading();
                        //弹出窗口
                        if(skipType != 0){
                            mView.showBleConnectPop();
                        }
                        skipType = 0;
                    }
                }
            } else if ("BLE_USER_INFO".equals(bean.getCmd())) {
                LogUtil.d("L-WL", getClass().getName() + " 蓝牙数据");
                // Fills the page with the finger, password and card data delivered by the lock.
                BleUserInfoBean body = (BleUserInfoBean) bean.getT();
                //加载页面数据 指纹 密码 卡
                mView.initBle(body.getFingers(), body.getPwd(), body.getCard());
                mView.hideLoading();
            } else if ("BLE_DEL_USER".equals(bean.getCmd())) {  //蓝牙删除用户
                BleDelUserBean item = (BleDelUserBean) bean.getT();
                // The lock's delete reply carries only a result, so the stored lock and user ids
                // are added before it is reported to the server.
                ReqDeleteLockUserResultBean body = new ReqDeleteLockUserResultBean();
                body.setLockId(mLockId);
                body.setLockUserId(mLockUserId);
                body.setResult(item.getResult());
                deleteLockUserResult(body);
            } else if ("BLE_UPDATE_OPEN_CONFINE".equals(bean.getCmd())) {
                BleUpdateOpenConfineBean item = (BleUpdateOpenConfineBean) bean.getT();
                // Combines the lock's result with the stored ids and the stored open confine
                // value, then reports them to the server.
                ReqUpdateOpenConfineResultBean body = new ReqUpdateOpenConfineResultBean();
                body.setLockId(mLockId);
                body.setLockUserId(mLockUserId);
                body.setOpenConfine(mOpenConfine);
                body.setResult(item.getResult());

                updateOpenConfineResult(body);
            }
        }
    }

    /**
     * Opens the screen chosen by skipType after a connection succeeds. A skipType of 0 matches no
     * case, so nothing opens.
     */
    private void realSkip() {
        if (mView != null) {
            mView.hideLoading();
            switch (skipType) {
                case SKIP_TYPE_FINGER:
                    mView.skipFinger();
                    break;
                case SKIP_TYPE_PWD:
                    mView.skipPWD();
                    break;
                case SKIP_TYPE_IDCARD:
                    mView.skipIDCard();
                    break;
            }
            // Reset so that a later connect event does not open the same screen again.
            skipType = 0;
        }
    }
}
