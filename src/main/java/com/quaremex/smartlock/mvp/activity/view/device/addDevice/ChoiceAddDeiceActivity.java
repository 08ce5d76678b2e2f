/*
 * Offers two choices, adding a lock or adding a gateway, and opens the matching screen. For a
 * lock, Bluetooth must already be on according to BleManager. If it is off, the tap only asks
 * BleManager to turn it on and stays here, so the user must tap again. Both paths go ahead only
 * when CustomClickUtil.isFastClick returns true.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.ralnolor.common.utils.CustomClickUtil;

@BindEventBus
public class ChoiceAddDeiceActivity extends BaseTitleActivity {

    @BindView(R.id.iv_add_lock)
    ImageView mIvAddLock;
    @BindView(R.id.iv_add_gateway)
    ImageView mIvAddGateway;

    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, ChoiceAddDeiceActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_ChoiceAddDeiceActivity_title));
        // Both literal comparisons are true, so ic_door and ic_gateway are always the images used.
        mIvAddLock.setImageResource("smartlock".equals("smartlock")?R.drawable.ic_door:R.drawable.ug_ic_door);
        mIvAddGateway.setImageResource("smartlock".equals("smartlock")?R.drawable.ic_gateway:R.drawable.ug_ic_gateway);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int childView() {
        return R.layout.activity_choice_add_deice;
    }

    @OnClick({R.id.ll_add_lock, R.id.ll_add_gateway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_lock:
                if (CustomClickUtil.isFastClick()) {
                    // Opens AddLockActivity only when BleManager reports Bluetooth as open.
                    if (BleManager.getManager().isBleOpen()) {
                        AddLockActivity.show(this);
                    } else {
                        // No navigation follows this call; a later tap repeats the check.
                        BleManager.getManager().openBle();
                    }
                }

                break;
            case R.id.ll_add_gateway:
                if (CustomClickUtil.isFastClick()) {
                    // The gateway path does not check Bluetooth.
                    AddGatewayActivity.show(this);
                }
                break;
        }
    }
}
