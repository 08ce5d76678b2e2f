/*
 * Shows the progress of a gateway networking request, then either a success or a failure panel.
 * show starts the activity with a bundle, and initArgs reads the gateway, lock and lock-user ids
 * and a return mode from it. initWidget creates the presenter and loads a loading GIF and error
 * image that depend on the build flavor. initData attaches this view and passes the three ids to
 * networking. The presenter answers through onSuccess or onError, which switch between three
 * RelativeLayout panels, and every button leads to onViewClicked.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.GatewayNetPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;

/**
 * @des 网关联网页
 */
@BindEventBus
public class GatewayNetActivity extends BaseMvpActivity<GatewayNetPresenter> implements GatewayNetContract.View {

    /**
     * Bundle keys shared with callers of show; LockBindGatewayActivity uses the same string values
     * for its three id keys.
     */
    public static final String GATEWAY_ID = "GATEWAY_ID";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    /**
     * Selects what onViewClicked does: the value 1 takes the exit path to MainActivity2, and any
     * other value just closes this screen.
     */
    public static final String KEY_RETURN = "KEY_RETURN";
    private long mGatewayId;
    private long mLockId;
    private long mLockUserId;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_netting)
    RelativeLayout mRlNetting;
    @BindView(R.id.rl_netting_succ)
    RelativeLayout mRlNettingSucc;
    @BindView(R.id.rl_netting_error)
    RelativeLayout mRlNettingError;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.iv_error)
    ImageView mIvError;

    /**
     * Stays 0 when the bundle has no KEY_RETURN entry, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private int mReturnNum = 0;

    /**
     * The bundle should carry the id keys; a missing long reads back as 0 in initArgs and reaches
     * the presenter unchanged.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GatewayNetActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns true whatever the bundle holds, so no argument content is reported as a problem
     * here.
     */
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong(GATEWAY_ID);
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mReturnNum = bundle.getInt(KEY_RETURN);

        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here and used in initData, so initData needs this method to
        // have run first or it meets a null presenter.
        mPresenter = new GatewayNetPresenter(this);
        // The "smartlock" flavor gets the plain drawables and every other flavor gets the ug_
        // ones; the Glide options are the same in both branches.
        if (BuildConfig.FLAVOR.equals("smartlock")) {
            RequestOptions requestOptions = new RequestOptions();
            // centerInside scales the GIF to fit inside the ImageView without cropping, and
            // DiskCacheStrategy.NONE keeps Glide from writing it to the disk cache.
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).asGif().load(R.drawable.gif_addlock_loading).apply(requestOptions).into(mIvLoading);
            mIvError.setImageResource(R.drawable.ic_adddevice_failure_logo);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).asGif().load(R.drawable.gif_ug_addlock_loading).apply(requestOptions).into(mIvLoading);
            mIvError.setImageResource(R.drawable.ug_ic_adddevice_failure_logo);

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The view is attached before networking starts so that callbacks from the presenter have
        // a view to update.
        mPresenter.attachView(this);
        mPresenter.networking(mGatewayId, mLockId, mLockUserId);
    }

    @Override
    public void onSuccess() {
        mRlNettingError.setVisibility(View.GONE);
        mRlNetting.setVisibility(View.GONE);
        mRlNettingSucc.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        mRlNettingError.setVisibility(View.VISIBLE);
        mRlNetting.setVisibility(View.GONE);
        mRlNettingSucc.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gateway_net;
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * 完成/重试
     */
    @OnClick({R.id.btn_submit, R.id.fl_back, R.id.btn_submit_error})
    public void onViewClicked() {
        // Example: if the screen was started with KEY_RETURN 1, tapping finish, retry or back
        // closes it, stores the add status as true, opens MainActivity2, then disconnects the BLE
        // manager and calls onCloseConnectActivity on it. With 0 or no key, the screen only
        // finishes, whether the result was success or failure.
        if (mReturnNum == 1) {
            finish();
            SaveUtil.saveAddStatue(true);
            MainActivity2.show(this);
            BleManager.getManager().disconnect();
            BleManager.getManager().onCloseConnectActivity();
        } else {
            finish();
        }
    }
}
