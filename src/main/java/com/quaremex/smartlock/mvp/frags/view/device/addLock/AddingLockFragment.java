/*
 * Shows progress while a lock is being paired over BLE. onAttach requires the host to implement
 * AddLockTrigger, and initArgs takes a serialized StartAddLockPresenter plus gateway and home ids
 * from the arguments. initData starts a BLE lock scan through the presenter. EventBus messages
 * then update the status text for each bind step, send the real start-bind command after a delay,
 * hand errors to the host, and restart the scan when a BLE state event reports true.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AddingLockFragment extends BaseFragment {

    @BindView(R.id.tv_state)
    TextView mTvState;

    private AddLockTrigger mAddLockTrigger;
    private int mode;
    private StartAddLockPresenter mPresenter;
    private Long mGatewayId;
    private long mHomeId;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement AddLockTrigger; step-5 errors
        // are reported through this reference.
        mAddLockTrigger = (AddLockTrigger) context;
    }
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_lock;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The presenter must be present under "abc", or initData fails when calling scanLockBle.
        mPresenter = (StartAddLockPresenter) bundle.getSerializable("abc");
        mGatewayId = bundle.getLong("gatewayID");
        // getLong returns 0 for a missing key, and 0 is turned into null so the presenter receives
        // null rather than 0 as the gateway id.
        if (mGatewayId.equals(0L)) {
            mGatewayId = null;
        }
        mHomeId = bundle.getLong("homeID");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        RequestOptions requestOptions = new RequestOptions();
        if ("smartlock".equals("smartlock")) {
            requestOptions.centerInside().override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));
        } else {
            requestOptions.centerInside().override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));
            initText();
        }

        //加载gif需要使用这个方法
        Glide.with(this).asGif().load("smartlock".equals("smartlock") ? R.drawable.gif_addlock_loading : R.drawable.gif_ug_addlock_loading).apply(requestOptions).into(mIvLoading);
    }

    private void initText() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) Ui.dipToPx(getResources(), 20);
        layoutParams.gravity = Gravity.CENTER;
        mTvState.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first scan starts here; onMsgEvent can restart it later with the same gateway and
        // home ids.
        mPresenter.scanLockBle(mGatewayId, mHomeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Object msgEvent) {
        if (msgEvent instanceof BleBindBean) {
            BleBindBean bleBindBean = (BleBindBean) msgEvent;
            // Step codes handled are 1, 2, 5 and 6; any other step is ignored.
            switch (bleBindBean.getStep()) {
                case 1:
                    mTvState.setText("正在注册设备");
                    // After 2 seconds, start-bind is sent only if the text still reads the step-1
                    // message. For example, if step 2 arrives within those 2 seconds, the text
                    // becomes "正在关联账号" and nothing is sent.
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> {
                                if ("正在注册设备".equals(mTvState.getText())) {
                                    BleManager.getManager().sendRealStartBind();
                                }
                            });
                    break;
                case 2:
                    mTvState.setText("正在关联账号");
                    break;
                case 6:
                    mTvState.setText("正在与网关连接中");
                    break;
                case 5:
                    // Step 5 passes the event's string to the host under ERROR_TEXT and does not
                    // change the status text.
                    Bundle bundle = new Bundle();
                    bundle.putString("ERROR_TEXT", bleBindBean.getStr());
                    mAddLockTrigger.addError(bundle);
                    break;
            }
        } else if (msgEvent instanceof BleBean && ((BleBean) msgEvent).getT() instanceof BleStateBean) {
            BleStateBean bean = (BleStateBean) ((BleBean) msgEvent).getT();
            if (bean.isOpenOrClosed()) {
                mPresenter.scanLockBle(mGatewayId, mHomeId);
            }
        }
    }
}
