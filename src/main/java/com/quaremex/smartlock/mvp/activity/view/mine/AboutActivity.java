/*
 * Shows the app version and logo and checks the server for a newer build. initWidget creates the
 * presenter, sets the version text and loads the logo, and initData attaches the view to the
 * presenter. Tapping tv_update makes getUpdateVersion send the local version code. The presenter's
 * answer reaches updateVersionSuccess, which either opens an UpdateVersionDialog or shows a toast.
 * The class extends the raw BaseTitleMvpActivity type and keeps its presenter in its own private
 * field.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.mvp.activity.contract.mine.AboutContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.AboutPresenter;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import net.qiujuer.genius.ui.Ui;

@BindEventBus
public class AboutActivity extends BaseTitleMvpActivity implements AboutContract.View {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.im_logo)
    ImageView mImLogo;
    @BindView(R.id.txv_content)
    TextView mTvContent;
    /**
     * Created in initWidget and attached in initData; getUpdateVersion relies on both having run.
     */
    private AboutPresenter mPresenter;

    /**
     * Assigned only inside updateVersionSuccess, from ApkInfo.VERSION_CODE.
     */
    private int localVersion;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_aboutActivity_title));
        mPresenter = new AboutPresenter(this);
        mTvVersion.setText(String.valueOf(ApkInfo.VERSION_NAME));
        setProjectState();
    }


    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    /**
     * Every condition here compares the literal "smartlock" with itself, so each one is true: the
     * logo is ic_login_logo sized 110×76 dp, and mTvContent is visible.
     */
    @SuppressLint("CheckResult")
    private void setProjectState() {
        RequestOptions options = new RequestOptions();
        // Ui.dipToPx converts dp to pixels for the current screen density, and the int cast drops
        // any fraction.
        int width = "smartlock".equals("smartlock") ? (int) (Ui.dipToPx(getResources(), 110)) :
                (int) (Ui.dipToPx(getResources(), 160));

        int higth = "smartlock".equals("smartlock") ? (int) (Ui.dipToPx(getResources(), 76)) : (int) (Ui.dipToPx(getResources(), 96));

        // With override, Glide scales the image into a box of at most width × height pixels, and
        // fitCenter keeps the aspect ratio.
        options.fitCenter().override(width, higth);
        Glide.with(this).load("smartlock".equals("smartlock") ? R.drawable.ic_login_logo :
                R.drawable.ic_login_ugogo_logo).apply(options).into(mImLogo);

        mTvContent.setVisibility("smartlock".equals("smartlock") ? View.VISIBLE : View.GONE);

    }

    @Override
    public void updateVersionSuccess(RespUpdateVersion respUpdateVersion) {

        int minVersion = respUpdateVersion.getMinVersion();
        int isUpdate = respUpdateVersion.getUpdateType();
        int isShowUpdate = respUpdateVersion.getShowType();
        // The description text is what the dialog shows as its content via setContent below.
        String url = respUpdateVersion.getDescription();
        int setTargetVersion = respUpdateVersion.getTargetVersion();
        String versionName = respUpdateVersion.getVersionName();

        // Local values come from ApkInfo, so the check uses the installed build's code and name.
        localVersion = ApkInfo.VERSION_CODE;
        String localVersionName = ApkInfo.VERSION_NAME;

        // An update is offered when either the version code or the version name is behind the server's
        boolean isNeedToUpdate = localVersion < setTargetVersion
                || VersionComparedUtil.ipToLong(localVersionName) < VersionComparedUtil.ipToLong(versionName);
        // The dialog needs both a device SDK level at or above the server's minimum and a newer
        // build; for example, on SDK 28 with a minimum of 28 an update is offered.
        if (Build.VERSION.SDK_INT >= minVersion && isNeedToUpdate) {
            // The update type and download path go into the constructor; the version name, size
            // and description are set before show.
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(AboutActivity.this,
                    isUpdate, respUpdateVersion.getDownloadPath());
            updateVersionDialog.setVersion(versionName);
            updateVersionDialog.setVersionSize(respUpdateVersion.getSize());
            updateVersionDialog.setContent(url);
            updateVersionDialog.show();
        } else {
            // Every case that shows no dialog, including an SDK level below the minimum,
            // shows the same "no update" toast.
            ToastUtil.showToast("暂无更新版本");
        }
    }

    @OnClick(R.id.tv_update)
    public void onViewClicked(View view) {
        // Only tv_update is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_update:
                getUpdateVersion();
                break;
            default:
                break;
        }
    }

    private void getUpdateVersion() {
        ReqUpdateVersion reqUpdateVersion = new ReqUpdateVersion();
        // Only the local version code is sent; the comparison itself happens later, against the
        // server's response.
        reqUpdateVersion.setCurrentVersion(ApkInfo.VERSION_CODE);
        LogUtil.d("About", "getUpdateVersion: " + reqUpdateVersion.getCurrentVersion());
        mPresenter.updateVersion(reqUpdateVersion);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Same pattern as other screens: the work is posted to the UI thread, the popup is created
        // on first use, and it is shown centered on mRootMain when not already visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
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
        // Only shows the throwable's message as a toast; this override does not call
        // super.onError.
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    protected int childView() {
        // Layout resource id that this activity hands to its base class.
        return R.layout.activity_about;
    }

}
