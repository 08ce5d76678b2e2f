/*
 * Shows why a scan or gateway bind failed and offers ways forward. Callers pass the error text
 * under KEY_MSG and the flow code under KEY_PROCESS. The flow code sets the main button's label
 * and its target: BindGateWayActivity for ADD_GATEWAY, AddLockActivity otherwise. Both back
 * controls return to ChoiceAddDeiceActivity and close this screen.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;

@BindEventBus
public class ScanGatWayFailActivity extends BaseMvpActivity {

    @BindView(R.id.appbar)
    FrameLayout mAppbar;
    @BindView(R.id.tv_err)
    TextView mTvErr;
    @BindView(R.id.btn_sequence)
    Button mBtnSequence;
    @BindView(R.id.iv_fial_logo)
    ImageView mIvFialLogo;
    private String mErrStr;
    /**
     * Defaults to 0, which is ScanCodeActivity.ADD_LOCK, when KEY_PROCESS is absent.
     */
    private int mProcess;
    public static final String KEY_MSG = "KEY_MSG";
    public static final String KEY_PROCESS = "KEY_PROCESS";

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanGatWayFailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mErrStr = bundle.getString(KEY_MSG);
        mProcess = bundle.getInt(KEY_PROCESS);
        LogUtil.d("L-WL", "mProcess: " + mProcess);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_gatway_fial;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mTvErr.setText(mErrStr);
        // Only ADD_GATEWAY gets the enter-serial-number label; both lock flows get the
        // manual-choice label.
        if (mProcess == ScanCodeActivity.ADD_GATEWAY) {
            mBtnSequence.setText("输入序列号");
        } else {
            mBtnSequence.setText("手动选择");
        }
        // The two literals are equal, so the comparison is always true and the first drawable is
        // always shown.
        mIvFialLogo.setImageResource("smartlock".equals("smartlock") ? R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);
    }

    @Override
    public void showMsg(String msg) {

    }

    @OnClick({R.id.btn_sequence, R.id.btn_back, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Unlike the back controls, this path does not finish, so the failure screen stays in
            // the stack. It also runs only when CustomClickUtil.isFastClick returns true.
            case R.id.btn_sequence:
                if (CustomClickUtil.isFastClick()) {
                    if (mProcess == ScanCodeActivity.ADD_GATEWAY) {
                        BindGateWayActivity.show(this);
                    } else {
                        AddLockActivity.show(this);
                    }
                }
                break;
            case R.id.btn_back:
                if (CustomClickUtil.isFastClick()) {
                    ChoiceAddDeiceActivity.show(this);
                    finish();
                }
                break;
            case R.id.fl_back:
                if (CustomClickUtil.isFastClick()) {
                    ChoiceAddDeiceActivity.show(this);
                    finish();
                }
                break;
        }
    }
}
