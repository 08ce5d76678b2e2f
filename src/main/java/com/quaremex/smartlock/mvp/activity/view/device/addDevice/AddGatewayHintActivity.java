/*
 * Shows the gateway setup hint screen with a submit button that opens the code scanner with
 * KEY_STATE set to 1.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.ralnolor.common.utils.CustomClickUtil;

/**
 *
 * @desc : 添加网关
 */
@BindEventBus
public class AddGatewayHintActivity extends BaseTitleActivity {
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AddGatewayHintActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddGatewayHintActivity_title));
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gateway_hint;
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The scanner opens only when CustomClickUtil.isFastClick returns true; otherwise
                // the click does nothing.
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    // KEY_STATE is 1 here and 0 in AddGatewaySuccessToBindLockActivity, so
                    // ScanCodeActivity receives a different value depending on which screen opened
                    // it.
                    bundle.putInt("KEY_STATE", 1);
                    ScanCodeActivity.show(this, bundle);
                }

                break;
            default:
                break;
        }
    }

}
