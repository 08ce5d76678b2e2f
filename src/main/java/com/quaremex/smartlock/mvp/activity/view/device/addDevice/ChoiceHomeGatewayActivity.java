/*
 * Lists the gateways of the saved home so the user can pick one, in one of two modes read from the
 * launch bundle. Mode 1 leads to StartAddLockActivity to add a lock through the chosen gateway, or
 * skips gateway choice altogether. Mode 2 passes an already bound lock and its user to
 * GatewayNetActivity. initArgs reads the mode and lock data, initWidget creates the presenter and
 * adapter, initData attaches the presenter and requests the gateway list, and onSuccess hands the
 * result to the adapter. Item taps look up the gateway in the stored list by position and forward
 * it in a new bundle.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.GatewaysOfHomeListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.ChoiceHomeGatewayPresenter;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

@BindEventBus
public class ChoiceHomeGatewayActivity extends BaseMvpActivity<ChoiceHomeGatewayPresenter>
        implements ChoiceHomeGatewayContract.View {
    /**
     * Mode values double as the action codes the adapter reports on item taps, which the click
     * switch below compares against.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_NET = 2;
    public static final String MODE = "mode";
    /**
     * Stays 0 when the bundle carries no mode, and then neither mode's title or skip setup runs.
     */
    private int mMode;
    private long mHomeId; // 家 ID
    private long mLockId; // 已绑锁 ID
    private String mSC; // 锁类型
    private long mLockUserId; // 锁绑定的用户id

    @BindView(R.id.rv_gateway_list)
    RecyclerView mRvGatewayList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    private GatewaysOfHomeListAdapter mAdapter;
    private List<RspGatewaysOfHomeBean> mList;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChoiceHomeGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mMode = bundle.getInt(MODE);
        // Lock id and lock user id are read only in mode 2. In mode 1 they stay 0 and are never
        // forwarded.
        if (mMode == MODE_NET){
            mLockId = bundle.getLong("LOCK_ID");
            mLockUserId = bundle.getLong("NOW_LOCK_USER_ID");
        }
        mSC = bundle.getString("KIND_LOCK");
        LogUtil.d("L-WL",getClass().getName() + " ===== " + mSC);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here, so initData, which attaches and uses it, depends on this
        // having run first.
        mPresenter = new ChoiceHomeGatewayPresenter(this);
        switch (mMode){
            case MODE_ADD:
                mTvTitle.setText(R.string.label_ChoiceHomeGatewayActivity_title);
                mTvSkip.setVisibility(View.VISIBLE);
                break;
            case MODE_NET:
                mTvTitle.setText(R.string.label_ChoiceHomeGatewayActivity_title2);
                mTvSkip.setVisibility(View.GONE);
                break;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvGatewayList.setLayoutManager(layoutManager);
        // 网关列表
        mAdapter = new GatewaysOfHomeListAdapter(this, new GatewaysOfHomeListAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int action) {
                // The position indexes mList, the list handed to the adapter in onSuccess, so the
                // two must remain the same list.
                Long gatewayId = mList.get(position).getGatewayId();
                LogUtil.d("L-WL","网关 ID 列表：==========:" + mList.toString());
                LogUtil.d("L-WL","网关 ID：==========:" + gatewayId);
                switch (action){
                    case MODE_ADD: {
                        Bundle bundle = new Bundle();
                        bundle.putLong("GATEWAY_ID", gatewayId);
                        bundle.putString("KIND_LOCK", mSC);
                        // Mode 1 keeps this screen on the back stack, so returning from the
                        // add-lock flow shows the gateway list again.
                        StartAddLockActivity.show(ChoiceHomeGatewayActivity.this, bundle);
                        break;
                    }
                    case MODE_NET: {
                        Bundle bundle = new Bundle();
                        bundle.putLong("GATEWAY_ID", gatewayId);
                        bundle.putLong("LOCK_ID", mLockId);
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        GatewayNetActivity.show(ChoiceHomeGatewayActivity.this, bundle);
                        // Mode 2 closes this screen after starting the network screen, so going
                        // back passes over it.
                        finish();
                        break;
                    }
                }
            }
        }, mMode);
        mRvGatewayList.setAdapter(mAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_home_gateway;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The home id comes from saved storage, not from the launch bundle.
        mHomeId = SaveUtil.loadHomeId();
        mPresenter.loadGatewaysOfHome(mHomeId);
    }

    @OnClick({R.id.fl_back, R.id.fl_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_skip:
                // Proceeds only when isFastClick returns true. On skip, the add-lock screen gets
                // the lock kind but no gateway id, and this screen closes.
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KIND_LOCK", mSC);
                    StartAddLockActivity.show(this, bundle);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(List<RspGatewaysOfHomeBean> list) {
        // Kept so that item taps can resolve positions to gateway ids.
        mList = list;
        mAdapter.addList(mList);
    }

    /**
     * No loading indicator is shown while the list loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        // Shows the throwable's message as a toast, and no reload is attempted.
        ToastUtil.showToast(throwable.getMessage());
    }
}
