/*
 * Decides where the app starts. The presenter's launch works out whether to show the login, the
 * gesture check or the home screen, or to offer an update first, and calls back into the jump and
 * updateVersion methods here. Each jump finishes this screen, so back from the next screen leaves
 * the app instead of returning here. The presenter is created in initWidget and attached in
 * initData, so launch always runs with a view to call.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.eventBean.VersionCancelUpdateBean;
import com.quaremex.smartlock.mvp.activity.contract.LaunchContract;
import com.quaremex.smartlock.mvp.activity.presenter.LaunchPresenter;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.UpdateVersionDialog;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页: the app's first screen and the target of every sign-out. The presenter negotiates a
 * key or revives the stored session and checks the version; this screen then opens the login,
 * the gesture check or the home screen and closes itself.
 */
public class LaunchActivity extends BaseMvpActivity<LaunchPresenter> implements LaunchContract.View {

    /**
     * Starts a fresh launch in a new task that replaces whatever task was there, so it can be
     * called with the application context (NetManager) as well as from a screen.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Only created here; initData uses it, so this must run first.
        mPresenter = new LaunchPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        try {
            // Only exceptions thrown while launch itself runs are caught below.
            mPresenter.launch();
        } catch (Exception e) {
            LogUtil.e(TAG, "launch", e);
            // The stored session can't be restored: drop its key and start again, which
            // negotiates a new key and ends at the login.
            SaveUtil.saveKey("", "");
            // show clears the whole task, and finish also closes this instance at once.
            show(this);
            finish();
        }
    }

    /**
     * Offers the newer version. However the dialog closes without the forced download having
     * started (cancel, back, or the download finished or failed), the presenter is told through
     * VersionCancelUpdateBean so it can go on or, for a forced update (type 2), exit.
     */
    @Override
    public void updateVersion(final RespUpdateVersion data) {
        UpdateVersionDialog dialog = new UpdateVersionDialog(this, data.getUpdateType(), data.getDownloadPath());
        dialog.setVersion(data.getVersionName());
        dialog.setVersionSize(data.getSize());
        dialog.setContent(data.getDescription());
        // data is final so the listener can still read the update type when the dialog closes; the
        // dialog itself is never kept in a field.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().post(new VersionCancelUpdateBean(data.getUpdateType()));
            }
        });
        dialog.show();
    }

    @Override
    public void jumpLogin() {
        AccountActivity.show(this);
        // finish runs after starting the next screen, so back from the login does not come back
        // here.
        finish();
    }

    /**
     * The gesture screen in mode 0 checks the saved pattern and opens the home screen.
     */
    @Override
    public void jumpGesturePwd() {
        Bundle bundle = new Bundle();
        bundle.putInt("gesture", 0);
        UpdateGesturePwdActivity.show(this, bundle);
        finish();
    }

    @Override
    public void jumpMain() {
        // As in jumpLogin, this screen closes once the home screen is started.
        MainActivity2.show(this);
        finish();
    }
}
