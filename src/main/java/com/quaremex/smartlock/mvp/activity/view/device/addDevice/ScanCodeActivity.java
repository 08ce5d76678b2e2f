/*
 * Runs the code-scanning screen of the add-device flow. initArgs reads which flow is running
 * (lock, gateway, or lock plus gateway). initWidget hosts a zxing CaptureFragment whose callback
 * pulls the mc, sc and sn parameters out of the scanned text, then binds a gateway through the
 * presenter, opens the lock setup screen, or shows the failure screen. Presenter callbacks
 * (onSuccess, onBindGatewayErr, showMsg) then go on to the gateway network screen, the success
 * screen or the failure screen. The torch flag and mSC/mSN are shared by the scan callback, the
 * click handler and onSuccess.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ScanCodeContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.ScanCodePresenter;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@BindEventBus
public class ScanCodeActivity extends BaseMvpActivity<ScanCodePresenter> implements ScanCodeContract.View {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_lighting)
    ImageView mIvLighting;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.tv_manual)
    TextView mTvManual;
    private CaptureFragment mCaptureFragment;
    /**
     * Tracks whether the torch was last switched on through CodeUtils.isLightEnable. The lighting
     * icon toggles it, and a successful gateway bind resets it to false.
     */
    private boolean isOpenLighting = false;
    public static final String KEY_STATE = "KEY_STATE";
    /**
     * Values of the sc and sn parameters from the last scan. mSC is rewritten to start with the
     * product type before it is handed to the lock setup screen.
     */
    private String mSC, mSN;
    /**
     * One of ADD_LOCK, ADD_GATEWAY or ADD_LOCK_AND_GATEWAY. It decides whether manual entry is
     * offered, where manual entry and the failure screen lead, and what onSuccess opens.
     */
    private int mProcess;
    /**
     * Filled only in the ADD_LOCK_AND_GATEWAY flow and forwarded to GatewayNetActivity; otherwise
     * it stays 0.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Flow codes passed under KEY_STATE. ScanGatWayFailActivity also compares against ADD_GATEWAY
     * to label its button.
     */
    public static final int ADD_LOCK = 0;
    public static final int ADD_GATEWAY = 1;
    public static final int ADD_LOCK_AND_GATEWAY = 2;

    private int mGatewayExist;

    /**
     * The bundle must carry KEY_STATE, and for the combined flow also KEY_LOCKID and
     * KEY_NOW_LOCK_USER_ID.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing KEY_STATE yields 0, which is treated as ADD_LOCK.
        mProcess = bundle.getInt(KEY_STATE);
        LogUtil.d("L-WL","mProcess: "+mProcess);
        if (mProcess == ADD_LOCK_AND_GATEWAY) {
            mLockId = bundle.getLong("KEY_LOCKID");
            mLockUserId = bundle.getLong("KEY_NOW_LOCK_USER_ID");
        }
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter created here is attached to this view in initData.
        mPresenter = new ScanCodePresenter(ScanCodeActivity.this);

        // The lock-only flow hides the manual-entry link; the other flows just give it its label.
        if (mProcess == ADD_LOCK) {
            mTvManual.setVisibility(View.GONE);
        } else {
            mTvManual.setText("手动输入");
        }
        mCaptureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(mCaptureFragment, R.layout.layout_scan);

        // Runs for each decoded result. It shows the loading popup, parses the text, then branches
        // on the mc product type.
        mCaptureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                showLoading();
                // 若产品类型(mc)为02 则绑定网关
                LogUtil.d(TAG, "条形码：" + result);
                // getParamByUrl returns null when a parameter is absent or its value holds
                // anything other than letters and digits.
                String productType = getParamByUrl(result, "mc");
                mSC = getParamByUrl(result, "sc"); // SC
                mSN = getParamByUrl(result, "sn"); // SN
                // The first two characters of sc are replaced by the product type, so mc=01 and
                // sc=AB123 give mSC 01123. An sc shorter than two characters is kept as parsed.
                if (mSC != null && mSC.length() >= 2) {
                    mSC = productType + mSC.substring(2); // 拼接SC
                }
                // mc 02 binds a gateway by its sn, and 01 or 11 go to lock setup. Any other value,
                // including a missing mc, ends on the failure screen with the current flow code.
                if ("02".equals(productType)) {
                    Log.d("L-WL", "onAnalyzeSuccess: mGatewayId == " + mSN);
                    mPresenter.bindGateway(mSN, null);
                } else if ("01".equals(productType) || "11".equals(productType)) {
                    addLock(mSC);
                } else {
                    Bundle bundle = new Bundle();
                    LogUtil.d("L-WL", "扫描 mProcess: " + mProcess);
                    bundle.putInt(ScanGatWayFailActivity.KEY_PROCESS, mProcess);
                    bundle.putString(ScanGatWayFailActivity.KEY_MSG, "扫码失败");
                    ScanGatWayFailActivity.show(ScanCodeActivity.this, bundle);
                    finish();
                }

            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        // Puts the scanner into fl_my_container; replace keeps a single scanner fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, mCaptureFragment).commit();
    }

    /**
     * Sends the current mSC under KIND_LOCK to StartAddLockActivity and leaves this screen open.
     */
    private void addLock(String mySC) {
        LogUtil.d("L-WL", "扫描 LWL_SC === " + mySC);
        Bundle bundle = new Bundle();
        bundle.putString("KIND_LOCK", mSC);
        StartAddLockActivity.show(ScanCodeActivity.this, bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.gatewayExistToHome();
    }

    /**
     * In the combined flow, forwards the gateway, lock and lock user ids to the gateway network
     * screen with KEY_RETURN 1. Otherwise it turns the torch off, hides the torch controls and
     * hint, and opens the success screen. Neither branch finishes this screen.
     */
    @Override
    public void onSuccess(long gatewayId) {
        if (mProcess == ADD_LOCK_AND_GATEWAY) {
            Bundle bundle = new Bundle();
            bundle.putLong("GATEWAY_ID", gatewayId);
            bundle.putLong("LOCK_ID", mLockId);
            bundle.putLong("LOCK_USER_ID", mLockUserId);
            bundle.putInt("KEY_RETURN", 1);
            GatewayNetActivity.show(this, bundle);
        } else {
            //添加成功
            ToastUtils.show("添加网关成功");
            mIvLighting.setVisibility(View.GONE);
            findViewById(R.id.tv_lighting).setVisibility(View.GONE);
            CodeUtils.isLightEnable(false);
            mTvHint1.setVisibility(View.GONE);
            isOpenLighting = false;

            //得到ID 和当前的直接跳转到下一个界面
            Bundle bundle = new Bundle();
            bundle.putLong(ScanCodeSuccessActivity.GATEWAYID, gatewayId);
            ScanCodeSuccessActivity.show(this, bundle);

            mTvTitle.setText(R.string.label_ScanCodeSuccessFragment_title);
        }
    }

    @Override
    public void onGatewayExistToHomeSuccess(int gatewayExist) {
        mGatewayExist = gatewayExist;
    }


    @Override
    public void onBindGatewayErr(String errMsg) {
        // Unlike showMsg, any bind error text leads to the failure screen. The flow code goes with
        // it so the next screen's button leads the right way.
        Bundle bundle = new Bundle();
        LogUtil.d("L-WL", "扫描 mProcess: " + mProcess);
        bundle.putInt(ScanGatWayFailActivity.KEY_PROCESS, mProcess);
        bundle.putString(ScanGatWayFailActivity.KEY_MSG, errMsg);
        ScanGatWayFailActivity.show(ScanCodeActivity.this, bundle);
        finish();
    }

    @Override
    public void showMsg(String msg) {
        LogUtil.d("L-WL", "扫描 fail " + msg);
        // Only these two exact messages open the failure screen and close this one; any other
        // message is only logged.
        switch (msg) {
            case "服务器错误":
            case "网关已被绑定":
                Bundle bundle = new Bundle();
                bundle.putInt(ScanGatWayFailActivity.KEY_PROCESS, mProcess);
                bundle.putString(ScanGatWayFailActivity.KEY_MSG, msg);
                ScanGatWayFailActivity.show(ScanCodeActivity.this, bundle);
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Shows the popup centred on the root layout unless it is already visible. If no popup
        // exists yet, only initLoading is called.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        // 隐藏Loading
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    /**
     * The lighting icon switches the torch and isOpenLighting together. Manual entry opens
     * BindGateWayActivity in the gateway flow and AddLockActivity otherwise, then closes the
     * scanner, but only when CustomClickUtil.isFastClick returns true.
     */
    @OnClick({R.id.fl_back, R.id.iv_lighting, R.id.tv_manual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_lighting:
                if (isOpenLighting == false) {
                    CodeUtils.isLightEnable(true);
                    isOpenLighting = true;

                } else {
                    CodeUtils.isLightEnable(false);
                    isOpenLighting = false;

                }

                //点击打开或者关闭灯光
                break;
            case R.id.tv_manual:
                if (CustomClickUtil.isFastClick()) {
                    if (mProcess == ADD_GATEWAY) {
                        BindGateWayActivity.show(this);
                    } else {
                        AddLockActivity.show(this);
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * 获取url上指定参数的值
     *
     * @param url  url
     * @param name 参数名
     * @return 参数值，未找到时为null
     */
    private String getParamByUrl(String url, String name) {
        // The trailing & lets the last parameter match, because the pattern needs an & after the
        // value. For a scan ending in ?mc=02&sn=9A, searching for sn matches &sn=9A&. The split at
        // = keeps 9A&, and removing & leaves 9A. The name must follow ? or &, with one optional #
        // between them.
        url += "&";
        String pattern = "(\\?|&){1}#{0,1}" + name + "=[a-zA-Z0-9]*(&{1})";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(url);
        if (m.find()) {
            System.out.println(m.group(0));
        } else {
            return null;
        }
        return m.group(0).split("=")[1].replace("&", "");
    }

}
