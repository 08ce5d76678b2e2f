/*
 * Shows whether a lock user already has a remote controller linked, and lets the user bind a new
 * one or delete the current one. show starts the screen with the lock and lock-user ids in a
 * Bundle. initArgs reads those ids, initWidget builds the presenter from them, and initData
 * attaches the view and requests the controller info. The presenter answers through the contract
 * callbacks, which swap which buttons are visible and store the controller id used for deleting.
 * Loading and toast updates are posted with runOnUiThread, so these callbacks can be called from
 * any thread.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.RemoteControlPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 遥控器
 */
public class RemoteControlActivity extends BaseMvpActivity<RemoteControlPresenter> implements RemoteControlContract.View{

    /**
     * Bundle key for the lock id. initArgs reads it with getLong, which yields 0 if the key is
     * absent.
     */
    public static final String BUNDLE_LOCK_ID = "BUNDLE_LOCK_ID";
    public static final String BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.btn_manager)
    Button mBtnManager;
    @BindView(R.id.btn_del)
    Button mBtnDel;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    private long mLockId;
    private long mLockUserId;
    /**
     * Stays 0 until controllerInfo sets it, and is the id that the delete button sends to the
     * presenter.
     */
    private long mLockControllerId;

    public static void show(Context mContext,Bundle args){
        Intent intent = new Intent(mContext,RemoteControlActivity.class);
        // args must be non-null; its entries become the extras that initArgs receives.
        intent.putExtras(args);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(BUNDLE_LOCK_ID);
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //将appbar高度加上状态栏高度
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);

        // The presenter is created here from the ids that initArgs read, and initData uses it, so
        // it must exist by then.
        mPresenter = new RemoteControlPresenter(this,mLockId,mLockUserId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The loading popup stays up until a result callback such as controllerInfo or
        // noControllerInfo hides it.
        showLoading();
        mPresenter.lockControllerInfo();
    }

    @Override
    public void showMsg(String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes any open loading popup before the toast, so an error message also ends
                // the wait.
                if (loadingIsShow())
                    hideLoading();
                ToastUtil.showToast(strMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's remote work through stopRemoteBle once the activity is destroyed.
        mPresenter.stopRemoteBle();
    }

    @Override
    public void showLoading() {
        runOnUiThread(()->{
            // On the first call this only creates the popup through initLoading and shows nothing.
            // Later calls show it centred on mRootMain unless it is already showing.
            if (mLoadingPop != null){
                if (!loadingIsShow())
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER,0,0);
            }
            else
                initLoading();
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("LOCK-UI","关闭 loading");
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.btn_manager, R.id.btn_del, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_manager:
                // The manage button has no action in this handler.
                break;
            case R.id.btn_del:
                showLoading();
                mPresenter.delController(mLockControllerId);
                break;
            case R.id.btn_bind:
                // Unlike delete, binding shows no loading popup first.
                mPresenter.bind();
                break;
        }
    }

    @Override
    public void bindSuccess() {
        hideLoading();
        showMsg("请操作遥控器和锁！");
        // Queries again so a newly bound controller switches the buttons to manage and delete.
        mPresenter.lockControllerInfo();
    }

    @Override
    public void noControllerInfo() {
        hideLoading();
        mBtnManager.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.GONE);
        mBtnBind.setVisibility(View.VISIBLE);
    }

    @Override
    public void controllerInfo(RspLockControllerInfoBean bean) {
        hideLoading();
        mBtnManager.setVisibility(View.VISIBLE);
        mBtnDel.setVisibility(View.VISIBLE);
        mBtnBind.setVisibility(View.GONE);
        // Kept for the next delController call.
        mLockControllerId = bean.getLockControllerId();
    }

    @Override
    public void delSuccess() {
        hideLoading();
        showMsg("删除成功");
        // Reuses noControllerInfo to fall back to the bind-only layout.
        noControllerInfo();
    }

    @Override
    public void delFail() {
        hideLoading();
        showMsg("删除失败");
    }


}
