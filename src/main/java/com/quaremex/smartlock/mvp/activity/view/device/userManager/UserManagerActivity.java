/*
 * Lists the users of one lock and opens either the user-settings screen or the add-user screen,
 * depending on the signed-in user's group type. Bundle extras are read in initArgs, then
 * initWidget creates the presenter and adapter, and initData attaches the view and asks the
 * presenter for the lock's users. The presenter's success callback replaces the list, may replace
 * mNowGroupType and decides whether the sync bar shows. Group types are compared as numbers: only
 * 1 and 2 may add users, and 3 and above see no add button and may open only their own type-3
 * entry.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.UserManagerAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UserManagerPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class UserManagerActivity extends BaseMvpActivity<UserManagerPresenter> implements UserManagerContract.View {

    /**
     * Extra keys that initArgs reads. Callers of show put them in the bundle. The key
     * BUNDEL_DEMO_MODE is used as spelled.
     */
    public final static String LOCK_ID = "LOCK_ID";
    public static final String BUNDLE_KIND = "BUNDLE_KIND";
    public static final String BUNDEL_DEMO_MODE = "BUNDEL_DEMO_MODE";
    public static final String NOW_GROUP_TYPE = "NOW_GROUP_TYPE";
    public static final String NOW_LOCK_USER_ID = "NOW_LOCK_USER_ID";

    @BindView(R.id.rv_user_list)
    RecyclerView mRvUserList;

    private UserManagerAdapter mAdapter;
    /**
     * Replaced entirely in loadLockUserOnSuccess and handed to the adapter in the same step. Tap
     * positions index into this list, so it has to match what the adapter shows.
     */
    private List<RspLockUserBean.LockUsersBean> mList = new ArrayList<>();
    private Long mLockId;
    /**
     * Signed-in user's group type on this lock. In the checks below, 1 passes every check, 2 is
     * refused group-1 entries and other users' group-2 entries, and 3 may open only its own
     * group-3 entry.
     */
    private int mNowGroupType;
    private long mNowLockUserId;
    private String mKinds;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.fl_sync_user)
    FrameLayout mFlSyncUser;
    @BindView(R.id.fl_btn_add_user)
    FloatingActionButton mFlBtnUsermanager;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    /**
     * Copied from the lock info on every load. realAddSkip branches on whether it is 0, and it is
     * passed on to UserSettingActivity.
     */
    private int mHasGateway;
    private boolean isDemoMode;

    /**
     * Starts this screen with the given bundle as extras. The bundle should carry the keys
     * declared above.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {

        // Keys that are absent read as 0, false or null, following Bundle's defaults.
        mLockId = bundle.getLong(LOCK_ID);
        mNowGroupType = bundle.getInt(NOW_GROUP_TYPE);
        mNowLockUserId = bundle.getLong(NOW_LOCK_USER_ID);
        mKinds = bundle.getString(BUNDLE_KIND);
        isDemoMode = bundle.getBoolean(BUNDEL_DEMO_MODE);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here with the lock id, but attachView is called only in
        // initData.
        mPresenter = new UserManagerPresenter(this, mLockId);
        //初始化适配器
        mAdapter = new UserManagerAdapter(this, new UserManagerAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                LogUtil.d("L-WL", "当前用户权限：== " + mNowLockUserId);
                RspLockUserBean.LockUsersBean bean = mList.get(position);
                // Example: a group-2 user with id 5 tapping a group-1 entry is refused; tapping a
                // group-2 entry with id 6 is refused; tapping the group-2 entry with id 5, or any
                // group-3 or higher entry, continues.
                if (mNowGroupType == 2) {
                    if (bean.getGroupType() == 1) {
                        ToastUtils.show("不能管理高级管理员!");
                        return;
                    } else if (bean.getGroupType() == 2 && bean.getLockUserId() != mNowLockUserId) {
                        ToastUtils.show("不能管理其他管理员!");
                        return;
                    }
                }
                // The range test is true only for group type 3. So a group-3 user with id 7 may
                // open the entry of type 3 with id 7, while an entry with id 8 or of type 4 shows
                // the no-permission toast.
                if (mNowGroupType == 3 && (!(bean.getGroupType() > 2 && bean.getGroupType() < 4) || bean.getLockUserId() != mNowLockUserId)) {
                    ToastUtils.show("没有权限管理其他用户");
                    return;
                }

                // These keys are literal strings that differ from this class's constants, for
                // example "NOW_GROUPTYPE" and "BUNDLE_KINDS". They must match what
                // UserSettingActivity reads.
                Bundle bundle = new Bundle();
                bundle.putLong("LOCK_ID", mLockId);
                bundle.putLong("LOCK_USER_ID", bean.getLockUserId());
                bundle.putInt("GROUPTYPE", bean.getGroupType());
                bundle.putInt("NOW_GROUPTYPE", mNowGroupType);
                bundle.putInt("KEY_ID_CARD", bean.getIdCard());
                bundle.putInt("KEY_HAS_GATEWAY", mHasGateway);
                bundle.putBoolean("BUNDEL_DEMO_MODE", isDemoMode);
                bundle.putString("BUNDLE_KINDS", mKinds);
                LogUtil.d("L-WL", "进入用户设置：" + bundle.toString());
                UserSettingActivity.show(UserManagerActivity.this, bundle);
            }
        });

        // Group types 3 and above hide the add button and its label. addUser still rejects any
        // type other than 1 or 2.
        if (mNowGroupType >= 3) {
            mFlBtnUsermanager.setVisibility(View.GONE);
            findViewById(R.id.tv_add_user).setVisibility(View.GONE);
        } else {
            mFlBtnUsermanager.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_add_user).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvUserList.setLayoutManager(manager);
        mRvUserList.setAdapter(mAdapter);

        if (mLockId != null) {
            loadLockUser();
        }
    }

    @SuppressLint("CheckResult")
    private void loadLockUser() {
        mPresenter.loadLockUser();
    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean bean) {

        LogUtil.d("L-WL", "用户列表：" + bean.toString());

        // A zero group type in the response keeps the value that came from the extras.
        if (bean.getGroupType() != 0)
            mNowGroupType = bean.getGroupType();

        // Takes the gateway flag from the response's lock info, which realAddSkip later branches
        // on.
        mHasGateway = bean.getLockDto().getHasGateway();

        mList = bean.getLockUsers();


        mAdapter.addList(mList, bean);

        // The sync bar is updated only when onLockFunction returns 2; otherwise its visibility is
        // left unchanged. It shows when any user has a nonzero isDiff and is hidden when none
        // does.
        if (Common.DeviceInfo.Kind.onLockFunction(bean.getLockDto().getKinds()) == 2) {
            boolean hasOldSync = false;
            for (RspLockUserBean.LockUsersBean lockUser : mList) {
                if (lockUser.getIsDiff() != 0) {
                    mFlSyncUser.setVisibility(View.VISIBLE);
                    hasOldSync = true;
                }
            }
            if (!hasOldSync) {
                mFlSyncUser.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public void showLoading() {
        // Runs on the UI thread so that the presenter may call from elsewhere. When no popup
        // exists yet, it calls initLoading instead of showing one directly.
        runOnUiThread(() -> {
            if (mLoadingPop != null) {
                if (!loadingIsShow()) {
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            } else {
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_manager;
    }

    /**
     * One handler serves three ids, and the switch on the view id picks the action.
     */
    @OnClick(value = {R.id.fl_back, R.id.btn_sync_user, R.id.fl_btn_add_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_sync_user:
                mPresenter.syncLockUser();
                break;
            case R.id.fl_btn_add_user:
                addUser();
                break;
            default:
                break;
        }
    }


    private void addUser() {
        LogUtil.d("L-WL", "当前用户权限：== " + mNowLockUserId);

        // Demo mode blocks adding before the group-type check.
        if (isDemoMode) {
            showMsg("演示模式，无法添加用户！");
            return;
        }
        if ((mNowGroupType == 2 || mNowGroupType == 1)) {
            realAddSkip();
        } else {
            ToastUtils.show("管理员才可以添加用户");
        }

    }

    /**
     * Chooses between the Bluetooth path and the network path. Without a gateway (0), a lock whose
     * function is FUNCTION_BLE always takes bleAddUser, even when Bluetooth is not connected. Any
     * other lock without a gateway uses Bluetooth only when connected and otherwise uses the
     * network. With a gateway, a connected Bluetooth link chooses bleAddUser and anything else
     * chooses netAddUser.
     */
    private void realAddSkip() {
        if (mHasGateway == 0) {
            if (Common.DeviceInfo.Kind.onLockFunction(mKinds) != Common.DeviceInfo.Kind.FUNCTION_BLE) {
                if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED) {
                    bleAddUser();
                } else {
                    netAddUser();
                }
            } else {

                bleAddUser();
            }

        } else {
            if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED) {
                bleAddUser();
            } else {

                netAddUser();
            }
        }
    }

    /**
     * The two launchers differ only in KEY_HAS_GATEWAY: 1 here and 0 in bleAddUser. Neither passes
     * mKinds or the demo flag.
     */
    private void netAddUser() {
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", mLockId);
        bundle.putInt("NOW_GROUP_TYPE", mNowGroupType);
        bundle.putInt("KEY_HAS_GATEWAY", 1);
        AddUserActivity.show(UserManagerActivity.this, bundle);
    }

    private void bleAddUser() {
        Bundle bundle = new Bundle();
        bundle.putLong("LOCK_ID", mLockId);
        bundle.putInt("NOW_GROUP_TYPE", mNowGroupType);
        bundle.putInt("KEY_HAS_GATEWAY", 0);
        AddUserActivity.show(UserManagerActivity.this, bundle);
    }
}
