/*
 * Rename screen. The current name arrives in the USER_NAME extra and is placed in the edit box
 * with the cursor after its last character. On submit, a non-empty entry is wrapped in a
 * ReqUpdateUserNameBean and passed to UpdateUserNamePresenter, which initData creates and attaches
 * beforehand. The presenter calls back through UpdateUserNameContract.View: success simply closes
 * the screen, while messages and errors are shown with ToastUtil.showLayoutToast.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.activity.contract.mine.UpdateUserNameContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.UpdateUserNamePresenter;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class UpdateUserNameActivity extends BaseTitleMvpActivity<UpdateUserNamePresenter> implements UpdateUserNameContract.View {


    @BindView(R.id.tv_user_name)
    EditText mTvUserName;
    @BindView(R.id.rootMain)
    LinearLayout mRootMain;
    private String userName;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdateUserNameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key leaves userName null, and setText then shows an empty box.
        userName = bundle.getString("USER_NAME");
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_update_user_name;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_UpdateUserNameActivity_title));
        mTvUserName.setText(userName);
        // Moves the cursor to the end; e.g. "Tom" puts it at position 3.
        mTvUserName.setSelection(mTvUserName.getText().toString().length());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new UpdateUserNamePresenter(this);
        mPresenter.attachView(this);
    }

    @OnClick({R.id.fl_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_submit:
                // The text is not trimmed, so a name made only of spaces passes the empty check
                // and is sent as it is.
                String userName = mTvUserName.getText().toString();
                if (!TextUtils.isEmpty(userName)) {
                    updateUserName(userName);
                } else {
                    Toast.makeText(this, R.string.label_UpdateUserNameActivity_toast_Empty_err, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void updateUserName(String userName) {
        ReqUpdateUserNameBean reqUpdateUserNameBean = new ReqUpdateUserNameBean();
        reqUpdateUserNameBean.setUserName(userName);
        mPresenter.updateUserName(reqUpdateUserNameBean);
    }


    @Override
    public void updateUserNameOnSuccess(EmptyResponse emptyResponse) {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    /**
     * Posted to the UI thread. The first call only creates the popup through initLoading; later
     * calls show it centred on mRootMain unless it is already visible.
     */
    @Override
    public void showLoading() {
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

    /**
     * Calls the base hideLoading before dismissing the popup.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showLayoutToast(this, throwable.getMessage());
    }
}
