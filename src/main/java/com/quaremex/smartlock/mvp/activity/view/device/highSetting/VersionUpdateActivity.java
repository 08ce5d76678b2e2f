/*
 * Shows a lock's firmware, hardware and model details and drives firmware download and upgrade
 * through the presenter. initData asks the presenter for version data at once with a loading
 * popup, then polls again quietly on a timer. Each reply arrives in getVersionSuccess, which
 * chooses between an update row and a no-new-version notice and sets the update button's label
 * from the reported progress flag. A click on that button is routed by its current label to a
 * download or an upgrade request, and each successful request triggers an immediate poll. While
 * the lock reports downloading, a looping bar animation runs beside the real percentage, and
 * onDestroy disposes both timers.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.VersionUpdatePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@BindEventBus
public class VersionUpdateActivity extends BaseMvpActivity<VersionUpdatePresenter> implements VersionUpdateContract.View {

    @BindView(R.id.tv_FirmwareRevision)//固件版本
            TextView mTvFirmwareRevision;
    @BindView(R.id.tv_availableAppVersion)//来获取的新版本
            TextView mTvAvailableAppVersion;
    @BindView(R.id.rl_update)//更新版本
            RelativeLayout mRlUpdate;
    @BindView(R.id.tv_null)//暂无新版本
            TextView mTvNull;
    @BindView(R.id.btn_update)//版本更新
            Button mBtnUpdate;
    @BindView(R.id.tv_hardware)//硬件是多少
    TextView mTvHardware;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.lay_container)
    LinearLayout mLayContainer;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.fl_loading)
    FrameLayout mFlLoading;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    /**
     * Current firmware revision from the lock, replaced on every successful poll.
     */
    private String nowVersion;
    private long mLockId;
    /**
     * Set only when the available version compares greater than the current one, so otherwise it
     * keeps the last such value.
     */
    private String newVersion;
    /**
     * mDisposable owns the polling timer and mDowloadDisposable owns the bar animation. Both are
     * disposed in onDestroy, and the animation is also disposed whenever the download panel is
     * hidden.
     */
    private Disposable mDisposable, mDowloadDisposable;
    /**
     * Device kind from the launching bundle; getVersionSuccess uses it to decide whether any
     * update controls are shown.
     */
    private String mKinds;
    @BindView(R.id.tv_pb_progress)
    TextView mTvPbProgress;
    @BindView(R.id.pb_download)
    CustomHorizontalProgresNoNum mPbDownload;
    @BindView(R.id.ll_progress)
    FrameLayout mLlProgress;
    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;


    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";

    /**
     * The bundle must carry the lock id under LOCK_ID and the device kind under BUNDLE_KINDS,
     * which initArgs reads back.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong yields 0 when LOCK_ID is absent, and the method returns true whatever it
        // found, so a missing id is not rejected here.
        mLockId = bundle.getLong("LOCK_ID");
        mKinds = bundle.getString(BUNDLE_KINDS);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here and attached in initData, and every request below goes
        // through it.
        mPresenter = new VersionUpdatePresenter(this);

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        // The first fetch shows the loading popup, while timer polls pass false so they refresh
        // quietly.
        getVersion(true);
        // The first quiet poll fires 5 seconds in and then repeats every configured notification
        // interval in seconds, falling back to 20 when that setting is 0 or negative. For example,
        // a setting of 0 gives polls at 5 s, 25 s and 45 s. With no observeOn, the ticks arrive on
        // RxJava's computation scheduler rather than the main thread.
        mDisposable = Observable
                .interval(5, SaveUtil.getNotificationInterval() > 0 ? SaveUtil.getNotificationInterval() : 20, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getVersion(false);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both timers keeps polls and animation ticks from touching the views of a
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDowloadDisposable != null) {
            mDowloadDisposable.dispose();
        }
        hideLoading();
    }

    @SuppressLint("CheckResult")
    private void getVersion(boolean loading) {
        mPresenter.getVersion(mLockId, loading);
    }

    @SuppressLint("CheckResult")
    private void showDownloading(int progress) {
        // The text shows the real percentage on every call. The animation starts only when the
        // panel goes from GONE to VISIBLE, so repeated polls during a download do not stack
        // timers.
        mTvPbProgress.setText(progress + "%");
        if (mLlProgress.getVisibility() == View.GONE) {
            mLlProgress.setVisibility(View.VISIBLE);
            mDowloadDisposable = Observable
                    .interval(0, 300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The bar does not track the real progress. It steps from 0 to 100,
                            // one step every 300 ms, and then wraps, so a full sweep takes 101
                            // ticks, about 30 seconds.
                            mPbDownload.setProgress(progressIndex);
                            progressIndex++;
                            if (progressIndex > 100) {
                                progressIndex = 0;
                            }
                        }
                    });
        }
    }

    /**
     * Shared animation position. dismissDownloading does not reset it, so the next sweep continues
     * where the last one stopped.
     */
    int progressIndex = 0;

    private void dismissDownloading() {
        mLlProgress.setVisibility(View.GONE);
        if (mDowloadDisposable != null) {
            mDowloadDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void updateVersion(String operat) {
        // Picks the action from the button's visible label, which updateStatus sets from the
        // progress flag. The not-started and download-failure labels start a download, and the
        // download-finished and update-failure labels start an upgrade. Any other label, such as
        // downloading or updating, does nothing.
        if (getString(R.string.label_VersionUpdateActivity_btn_download_not_started).equals(operat)
                || getString(R.string.label_VersionUpdateActivity_btn_download_failure).equals(operat)) {//下载
            ReqDownloadFirmwareVersionBean bean = new ReqDownloadFirmwareVersionBean();
            bean.setLockId(mLockId);
            mPresenter.downloadFirmwareVersion(bean);
        } else if (getString(R.string.label_VersionUpdateActivity_btn_download_finish).equals(operat)
                || getString(R.string.label_VersionUpdateActivity_btn_update_failure).equals(operat)) {//升级
            mPresenter.startUpgradeFirmwareRevision(mLockId);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getVersionSuccess(RspGetFirmwareRevisionBean obj) {
        hideLoading();
        LogUtil.d(TAG, obj.toString());
        nowVersion = obj.getFirmwareRevision();
        mTvFirmwareRevision.setText(nowVersion);
        mTvHardware.setText(obj.getHardwareRevision());
        // A reply without a lock DTO would throw here.
        mTvDeviceModel.setText(obj.getLockDto().getKindsName());
        // For kinds whose function is FUNCTION_BLE, both the update row and the notice are hidden
        // and the progress flag is not applied.
        if (Common.DeviceInfo.Kind.onLockFunction(mKinds) == Common.DeviceInfo.Kind.FUNCTION_BLE) {
            mRlUpdate.setVisibility(View.GONE);
            mTvNull.setVisibility(View.GONE);
        } else {
            updateStatus(obj);
        }

    }

    private void updateStatus(RspGetFirmwareRevisionBean obj) {
        // Both version strings are compared as numbers through ipToLong. When the available
        // version is lower than the current one, neither branch runs and the row keeps the
        // visibility an earlier poll left.
        if (TextUtils.isEmpty(obj.getAvailableVersion())) {//未找到新版本
            mRlUpdate.setVisibility(View.GONE);
            mTvNull.setVisibility(View.VISIBLE);
        } else {
            if (VersionComparedUtil.ipToLong(obj.getAvailableVersion()) == VersionComparedUtil.ipToLong(obj.getFirmwareRevision())) {//相同
                mRlUpdate.setVisibility(View.GONE);
                mTvNull.setVisibility(View.VISIBLE);
            } else if (VersionComparedUtil.ipToLong(obj.getAvailableVersion()) > VersionComparedUtil.ipToLong(obj.getFirmwareRevision())) {//新的大
                newVersion = obj.getAvailableVersion();
                mRlUpdate.setVisibility(View.VISIBLE);
                mTvNull.setVisibility(View.GONE);
                mTvAvailableAppVersion.setText(newVersion);//比较大
            }
        }

        // UPDATE_FINISH and any unlisted flag leave the button label as the previous poll set it.
        switch (obj.getProgressFlag()) {
            case RspGetFirmwareRevisionBean.DOWNLOAD_NOT_STARTED:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_not_started);
                break;
            case RspGetFirmwareRevisionBean.DOWNLOADING:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_downloading);
                break;
            case RspGetFirmwareRevisionBean.DOWNLOAD_FAILURE:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                break;
            case RspGetFirmwareRevisionBean.DOWNLOAD_FINISH:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_finish);
                break;
            case RspGetFirmwareRevisionBean.UPDATEING:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_updateing);
                break;
            case RspGetFirmwareRevisionBean.UPDATE_FAILURE:
                mBtnUpdate.setText(R.string.label_VersionUpdateActivity_btn_download_failure);
                break;
        }
        // Every listed flag except DOWNLOADING hides the panel and stops its animation.
        switch (obj.getProgressFlag()) {
            case RspGetFirmwareRevisionBean.DOWNLOAD_NOT_STARTED:
            case RspGetFirmwareRevisionBean.DOWNLOAD_FAILURE:
            case RspGetFirmwareRevisionBean.DOWNLOAD_FINISH:
            case RspGetFirmwareRevisionBean.UPDATEING:
            case RspGetFirmwareRevisionBean.UPDATE_FINISH:
            case RspGetFirmwareRevisionBean.UPDATE_FAILURE:
                dismissDownloading();
                break;
            case RspGetFirmwareRevisionBean.DOWNLOADING://下载中
                int sum = obj.getPackageSum();
                int index = obj.getPackageIndex();
                // Float division keeps the fraction before truncation: index 37 of sum 80 gives
                // 0.4625, so 46 is shown. With a sum of 0 and an index of 0 the result is NaN,
                // which the int cast turns into 0.
                float pro = (float) index / sum;
                int allPro = (int) (pro * 100);
                showDownloading(allPro);
                break;
        }
    }


    @Override
    public void downloadFirmwareVersionSuccess(RspDownloadFirmwareVersionBean obj) {
        LogUtil.d("L-WL", "downloadFirmwareVersionSuccess:" + obj.toString());

        // Polls again at once, without the loading popup, so the button label reflects the new
        // state before the next timer tick.
        mPresenter.getVersion(mLockId, false);
    }

    @Override
    public void startUpgradeFirmwareRevisionOnSuccess() {
        // Same immediate quiet poll after an upgrade request is accepted.
        mPresenter.getVersion(mLockId, false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Runs on the UI thread so it can be called from any thread. An existing popup is shown
        // centred over the root only if it is not already showing, and otherwise initLoading
        // creates it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {//已经创建
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after the base onCreate returns, and the @BindView fields stay null
        // until this line.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_version_update;
    }

    @OnClick({R.id.fl_back, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_update:
                // Passes the button's current label to updateVersion, which decides the action
                // from it.
                updateVersion(((Button) view).getText().toString());
                break;
        }
    }

}
