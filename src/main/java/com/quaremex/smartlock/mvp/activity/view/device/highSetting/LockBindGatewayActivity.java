/*
 * Runs the binding of a lock to a gateway and shows its progress and result. show starts the
 * activity with three ids, which initArgs reads. initWidget creates the presenter and loads a
 * loading GIF sized by build flavor, and initData attaches the view and calls networking with the
 * ids. The presenter calls onConnect and onBinding to change the status text, then onSuccess or
 * onError to replace the binding panel with a result panel. Every button just finishes the
 * activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockBindGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.LockBindGatewayPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;

import net.qiujuer.genius.ui.Ui;

/**
 * @des 门锁绑定网关页
 */
public class LockBindGatewayActivity extends BaseMvpActivity<LockBindGatewayPresenter> implements LockBindGatewayContract.View {

    /**
     * Same key strings as GatewayNetActivity; this screen has no return-mode key.
     */
    public static final String GATEWAY_ID = "GATEWAY_ID";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    private long mGatewayId;
    private long mLockId;
    private long mLockUserId;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rl_binding)
    RelativeLayout mRlBinding;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.rl_succ)
    RelativeLayout mRlSucc;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockBindGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A missing id reads as 0 and is passed on to networking; the method returns true for any
     * bundle.
     */
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong(GATEWAY_ID);
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);

        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Created here for initData to use, so initData depends on this method running first.
        mPresenter = new LockBindGatewayPresenter(this);
        // Example: the smartlock flavor uses 101 by 76 dp and any other flavor 161 by 106 dp. With
        // a display density of 2.0, the first becomes 202 by 152 pixels, and the (int) cast drops
        // any fraction.
        int width = BuildConfig.FLAVOR.equals("smartlock") ? (int) Ui.dipToPx(getResources(), 101) : (int) Ui.dipToPx(getResources(), 161);
        int height = BuildConfig.FLAVOR.equals("smartlock") ? (int) Ui.dipToPx(getResources(), 76) : (int) Ui.dipToPx(getResources(), 106);
        if (BuildConfig.FLAVOR.equals("smartlock")) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE);
            // override makes Glide decode the GIF at the computed pixel size instead of the view's
            // size; the options on the line above are set again here.
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE).override(width,height);
            Glide.with(this).asGif().load(R.drawable.gif_addlock_loading).apply(requestOptions).into(mIvLoading);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.centerInside().diskCacheStrategy(DiskCacheStrategy.NONE).override(width,height);
            Glide.with(this).asGif().load(R.drawable.gif_ug_addlock_loading).apply(requestOptions).into(mIvLoading);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The view is attached before networking so that progress callbacks can reach it.
        mPresenter.attachView(this);
        mPresenter.networking(mGatewayId, mLockId, mLockUserId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_bind_gateway;
    }

    @Override
    public void onConnect() {
        // Status text "Connecting to the lock"; onBinding replaces it with "Binding the gateway"
        // when that stage starts.
        mTvState.setText("正在连接门锁");
    }

    @Override
    public void onBinding() {
        mTvState.setText("正在绑定网关");
    }

    @Override
    public void onSuccess() {
        // Hides the progress panel and shows the success panel; the error panel's visibility is
        // not set here.
        mRlBinding.setVisibility(View.GONE);
        mRlSucc.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        mRlBinding.setVisibility(View.GONE);
        mRlError.setVisibility(View.VISIBLE);
        mTvErrorHint.setText(msg);
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * 返回
     */
    @OnClick({R.id.fl_back, R.id.btn_error_submit,R.id.btn_succ_submit})
    public void onViewClicked() {
        finish();

    }
}
