/*
 * Runs the step that binds a lock to a gateway. It first shows a start panel with the lock's guide
 * picture. On the next button it hides that panel, shows the binding panel with a loading
 * animation, and asks the presenter to bind using the gateway id, lock id and BLE address from the
 * launch bundle. The presenter reports through onSucc or onError, which post to the UI thread and
 * swap the binding panel for the success or error panel. The back, error and success buttons just
 * close the screen, and onDestroy disconnects the shared BLE manager.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.GatewayJumpBindLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.GatewayJumpBindLockPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;

import net.qiujuer.genius.ui.Ui;

@BindEventBus
public class GatewayJumpBindLockActivity extends BaseMvpActivity<GatewayJumpBindLockPresenter>
        implements GatewayJumpBindLockContract.View {
    /**
     * Bundle keys that callers must use for the gateway id, lock id, BLE address and lock kind.
     */
    public static final String KEY_GATEWAY_ID = "KEY_GATEWAY_ID";
    public static final String KEY_LOCK_ID = "KEY_LOCK_ID";
    public static final String KEY_BLE_ADD = "KEY_BLE_ADD";
    public static final String KEY_SC = "KEY_SC";
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.rl_start)
    RelativeLayout mRlStart;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rl_binding)
    RelativeLayout mRlBinding;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.rl_succ)
    RelativeLayout mRlSucc;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    private long mGatewayId;
    private String mBleAdd;
    private long mLockId;
    private String mSc;
    /**
     * Starts as the picture domain, read when the activity object is built, and initIcon appends
     * the guide file name to it.
     */
    private String imgUrl = SaveUtil.getPictureDomain();

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GatewayJumpBindLockActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gateway_jump_bind_lock;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing longs default to 0 and missing strings to null. A null bundle is left to the
        // base class to decide.
        if (bundle != null) {
            mGatewayId = bundle.getLong(KEY_GATEWAY_ID);
            mLockId = bundle.getLong(KEY_LOCK_ID);
            mBleAdd = bundle.getString(KEY_BLE_ADD);
            mSc = bundle.getString(KEY_SC);
            return true;
        } else {
            return super.initArgs(bundle);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new GatewayJumpBindLockPresenter(this);
        // Runs after initArgs has set mSc, which the guide picture name needs.
        initIcon();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    @SuppressLint("CheckResult")
    private void initIcon() {
        RequestOptions lockPic = new RequestOptions();
        RequestOptions progress = new RequestOptions();
        // Both literal comparisons are equal, so the loading animation is sized 80 by 80 dp.
        int logoWidth = "smartlock".equals("smartlock")
                ? (int)Ui.dipToPx(getResources(),80)
                : (int)Ui.dipToPx(getResources(),120);
        int logoHeight = "smartlock".equals("smartlock")
                ? (int)Ui.dipToPx(getResources(),80)
                : (int)Ui.dipToPx(getResources(),80);
        if (!"smartlock".equals("smartlock")){
            initText();
        }
        // For example, lock kind "A1" gives domain + "lock_guide_A1_1.gif". A null kind gives
        // "lock_guide_null_1.gif" through string concatenation.
        imgUrl += "lock_guide_" +mSc+"_1.gif";
        LogUtil.d("L-WL","图片地址==== " + imgUrl);
        // Disk caching is off, so the guide picture is fetched each time. The default add-lock
        // drawable shows while loading and on failure.
        lockPic.fitCenter()
                .placeholder("smartlock".equals("smartlock")
                        ?R.drawable.ic_addlock_default
                        : R.drawable.ug_ic_addlock_default)
                .error("smartlock".equals("smartlock")
                        ?R.drawable.ic_addlock_default
                        : R.drawable.ug_ic_addlock_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        progress.centerInside()
                .override(logoWidth,logoHeight);

        Glide.with(this)
                .load(imgUrl)
                .apply(lockPic)
                .into(mIvLogo);

        Glide.with(this)
                .asGif()
                .load("smartlock".equals("smartlock")
                        ? R.drawable.gif_addlock_loading
                        : R.drawable.gif_ug_addlock_loading)
                .apply(progress)
                .into(mIvLoading);
    }

    private void initText() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the state text a 20 dp top margin and centred gravity.
        layoutParams.topMargin = (int)Ui.dipToPx(getResources(),20);
        layoutParams.gravity = Gravity.CENTER;
        mTvState.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the BLE connection through the shared manager whenever the screen is destroyed,
        // whatever the bind outcome.
        BleManager.getManager().disconnect();
    }

    @OnClick(R.id.btn_next)
    public void onBtnNext() {
        // Panels are switched before the bind starts, because the result callbacks act only while
        // the binding panel is visible.
        mRlStart.setVisibility(View.GONE);
        mRlBinding.setVisibility(View.VISIBLE);
        mPresenter.startBind(mGatewayId,mLockId,mBleAdd);
    }

    @OnClick(R.id.iv_back)
    public void onBtnBack() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
    }

    @OnClick(R.id.btn_error_submit)
    public void onErrorSubmit() {
        finish();
    }

    @Override
    public void showText(final int state) {
        // Only state 1 updates the label. Other state values leave the text as it is.
        if (state == 1) {
            mTvState.setText("正在绑定");
        }

    }

    @Override
    public void onError(String errStr) {
        // Posted to the UI thread so the presenter can report from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only while the binding panel is showing, so a result arriving after a
                // result panel is already shown is ignored. An empty message shows a generic
                // unknown-error text instead.
                if (mRlBinding.getVisibility() == View.VISIBLE){
                    if (TextUtils.isEmpty(errStr))
                        mTvErrorHint.setText("未知错误");
                    else
                        mTvErrorHint.setText(errStr);
                    mRlBinding.setVisibility(View.GONE);
                    mRlError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onSucc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same visibility guard as onError, so whichever result arrives first
                // decides which panel is shown.
                if (mRlBinding.getVisibility() == View.VISIBLE){
                    mRlBinding.setVisibility(View.GONE);
                    mRlSucc.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.btn_succ_submit)
    public void onSuccSubmit() {
        finish();
    }
}
