/*
 * Lets the user enter a gateway serial number and bind it through BindGateWayPresenter. initWidget
 * pads the app bar and creates the presenter, and initData attaches this view to it. Pressing the
 * bind button hides the keyboard and checks that the text is non-empty and exactly 16 characters.
 * Only then does it call bindGateway. The presenter reports back through onSuccess, which toasts
 * and opens ScanCodeSuccessActivity with the new gateway id. Errors and messages come back as
 * toasts, and the loading popup is shown and hidden on request.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.BindGateWayPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class BindGateWayActivity extends BaseMvpActivity<BindGateWayPresenter> implements BindGateWayContract.View {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.ed_bind_gateway_sequence)
    EditText mEdBindGatewaySequence;
    @BindView(R.id.btn_bind_gateway)
    Button mBtnBindGateway;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    /**
     * Created in initWidget and attached in initData; it is null before initWidget runs.
     */
    private BindGateWayPresenter mGateWayPresenter;

    public static void show(Context context) {
        Intent intent = new Intent(context, BindGateWayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mGateWayPresenter = new BindGateWayPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mGateWayPresenter.attachView(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_way;
    }

    @OnClick({R.id.fl_back, R.id.btn_bind_gateway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_bind_gateway:
                // The keyboard is hidden before the text is read, whether or not validation
                // passes.
                hideInput(mEdBindGatewaySequence);
                String sequence = mEdBindGatewaySequence.getText().toString();
                // An empty field toasts a prompt; otherwise only length is checked, e.g. "1234"
                // has 4 characters and toasts the length error, while any 16 characters go to the
                // presenter.
                if (!TextUtils.isEmpty(sequence)) {
                    if (sequence.length() == 16) {
                        // The second argument is passed as null.
                        mGateWayPresenter.bindGateway(sequence, null);
                    } else {
                        ToastUtil.showToast("序列号必须为16位");
                    }
                } else {
                    ToastUtil.showToast("请输入网关序列号");
                }
                break;
        }
    }

    @Override
    public void onSuccess(long gatewayId) {
        ToastUtils.show("添加网关成功");
        Bundle bundle = new Bundle();
        bundle.putLong("GATEWAYID", gatewayId);
        ScanCodeSuccessActivity.show(this, bundle);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Shows the existing popup centred on the root if it is not already visible; when none
        // exists yet, it only calls initLoading.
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
        dismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.showToast(throwable.getMessage());
    }
}
