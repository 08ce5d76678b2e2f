/*
 * Shows the result after a gateway is added and offers two ways on: bind a lock to that gateway,
 * or return home. initArgs reads the gateway id passed under GATEWAYID, and the add-lock button
 * forwards it to AddGatewaySuccessToBindLockActivity. The return button opens the main screen,
 * saves the add status through SaveUtil, and disconnects and closes the connection screen through
 * BleManager before finishing.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;

@BindEventBus
public class ScanCodeSuccessActivity extends BaseMvpActivity {
    @BindView(R.id.appbar)
    FrameLayout mAppbar;
    /**
     * Read from GATEWAYID; it is 0 if the caller left it out.
     */
    private long mGatewayId;
    public final static String GATEWAYID = "GATEWAYID";

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ScanCodeSuccessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong(GATEWAYID);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_code_success;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
    }

    /**
     * The add-lock path runs only when CustomClickUtil.isFastClick returns true, and passes the
     * gateway id with GATEWAY_RETURN 1. The return path has no such guard and closes the
     * BleManager connection before finishing.
     */
    @OnClick({R.id.btn_add_lock, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_lock:
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("GATEWAY_ID", mGatewayId);
                    bundle.putInt("GATEWAY_RETURN", 1);
                    AddGatewaySuccessToBindLockActivity.show(this, bundle);
                    finish();
                }
                break;
            case R.id.tv_return:
                MainActivity2.show(this);
                SaveUtil.saveAddStatue(true);
                BleManager.getManager().disconnect();
                BleManager.getManager().onCloseConnectActivity();
                finish();

                break;
        }
    }

    @Override
    public void showMsg(String msg) {

    }

}
