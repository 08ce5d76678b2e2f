/*
 * Presents a screen with three buttons: back closes it, tv_add_gateway opens
 * AddGatewayHintActivity, and tv_skip opens StartAddLockActivity. The only value carried forward
 * is the KIND_LOCK string from the launch extras, held in mSC from initArgs until the skip click.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;

@BindEventBus
public class SearchNoGatewayActivity extends BaseActivity {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    private String mSC;
    private long mHomeId;

    public static void show(Context pContext, Bundle pBundle) {
        Intent vI = new Intent(pContext, SearchNoGatewayActivity.class);
        vI.putExtras(pBundle);
        pContext.startActivity(vI);

    }

    @Override
    protected boolean initArgs(Bundle pBundle) {
        // getString yields null when KIND_LOCK is absent, and that null is then forwarded
        // unchanged on skip.
        mSC = pBundle.getString(StartAddLockActivity.KIND_LOCK);
        LogUtil.d("L-WL","没网关 LWL_SC === "+ mSC);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_no_gateway;
    }

    @Override
    protected void initData() {
        super.initData();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mHomeId = SaveUtil.loadHomeId();
    }

    @OnClick({R.id.fl_back, R.id.tv_add_gateway, R.id.tv_skip})
    public void onViewClicked(View pView) {
        switch (pView.getId()) {
            case R.id.fl_back:
                finish();
                break;


            case R.id.tv_add_gateway:
                // Each navigation runs only when CustomClickUtil.isFastClick() returns true;
                // otherwise the click does nothing.
                if (CustomClickUtil.isFastClick()) {
                    AddGatewayHintActivity.show(this);
                }
                break;
            case R.id.tv_skip:
                if (CustomClickUtil.isFastClick()) {

                        // Only KIND_LOCK is put in the bundle, so StartAddLockActivity reads
                        // GATEWAY_ID, GATEWAY_EXIST and GATEWAY_RETURN as 0, and its zero gateway
                        // ID becomes null, the no-gateway case.
                        Bundle vBundle = new Bundle();
                        vBundle.putString(StartAddLockActivity.KIND_LOCK, mSC);
                        StartAddLockActivity.show(this, vBundle);

                }
                break;
        }
    }
}
