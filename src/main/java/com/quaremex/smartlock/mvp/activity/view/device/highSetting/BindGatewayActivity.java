/*
 * Shows which gateway a lock is bound to, lists gateways it can still be bound to, and sends the
 * user on to the next screen. show starts the screen with a bundle that initArgs reads. initWidget
 * then builds the presenter and the list, and initData asks the presenter for the lock's gateway
 * info. The presenter answers through showGatewayDevice, which fills the bound-gateway card and
 * the list. The confirm dialog asks the presenter to unbind, and showUnbindGatewaySuccess then
 * reruns the same query. The bind type decides where a list tap leads, and whether the scan entry
 * is shown.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.BindGatWayLockAdapter;
import com.quaremex.smartlock.adapter.BindGatewayListAdapter;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.BindGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.BindGatewayPresenter;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BindGatewayActivity extends BaseMvpActivity<BindGatewayPresenter> implements BindGatewayContract.View {

    /**
     * 绑定类型 = 新增
     */
    public static final int BIND_TYPE_ADD = 0;
    /**
     * 绑定类型 = 正常绑定
     */
    public static final int BIND_TYPE_NORMAL = 1;

    /**
     * Keys this screen reads in initArgs. KEY_RETURN is also sent on to GatewayNetActivity, and
     * the lock ids go to ScanCodeActivity under the same keys.
     */
    public static final String KEY_LOCKID = "KEY_LOCKID";
    public static final String KEY_NOW_LOCK_USER_ID = "KEY_NOW_LOCK_USER_ID";
    public static final String KEY_RETURN = "KEY_RETURN";
    public static final String KEY_KINDS = "KEY_KINDS";
    public static final String KEY_BIND_TYPE = "KEY_BIND_TYPE";
    /**
     * Keys for the bundles built for the next screens. "LOCK_ID" is the same string that
     * DeviceInfoActivity reads as its lock id.
     */
    private static final String GATEWAY_ID = "GATEWAY_ID";
    private static final String LOCK_ID = "LOCK_ID";
    private static final String LOCK_USER_ID = "LOCK_USER_ID";
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    /**
     * 绑定网关
     */
    @BindView(R.id.ll_install)
    LinearLayout mLlInstall;

    /**
     * 等待绑定的网关列表
     */
    @BindView(R.id.rv_mount_device)
    RecyclerView mRvMountDevice;

    @BindView(R.id.iv_bind_device_logo)
    ImageView mIvBindDeviceLogo;
    @BindView(R.id.tv_bind_lock_name)
    TextView mTvBindLockName;
    @BindView(R.id.iv_device_logo)
    ImageView mIvDeviceLogo;
    private RecyclerView.ItemDecoration mItemDecoration;
    private BindGatewayListAdapter mAdapter;
    private BindGatWayLockAdapter mBindGatWayLockAdapter;
    /**
     * Both ids are 0 when the launching bundle lacks the key, because Bundle.getLong falls back to
     * 0.
     */
    private long mLockId;
    private long mLockUserId;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    private String mKinds;
    //local data
    private int mReturnNum = 0;
    /**
     * Stays null until the first non-empty gateway list arrives. The list click handler indexes
     * into it by adapter position.
     */
    private List<RspGatewayInfosBean.GatewaysBean> mList;
    private List<RspGatewayInfosBean.BindedGatewayBean> mBindList
            = new ArrayList<>();
    /**
     * Bound gateway from the latest response, or null when the lock has none.
     */
    private RspGatewayInfosBean.BindedGatewayBean mBindedGateway;
    private RspGatewayInfosBean.BindedGatewayBean bindBean;
    @BindView(R.id.ll_bind)
    LinearLayout mLlBind;
    /**
     * Read with Bundle.getInt, so a missing KEY_BIND_TYPE gives 0, which is BIND_TYPE_ADD.
     */
    private int mBindType;


    /**
     * The caller's bundle becomes the intent extras, so it must already hold the KEY_* entries
     * that initArgs reads.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BindGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Any missing key falls back to 0, or null for mKinds. Example: a bundle carrying only
     * KEY_LOCKID = 5 gives mLockId 5, mLockUserId 0 and the add flow. Always returns true.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {

        mLockId = bundle.getLong(KEY_LOCKID);
        mLockUserId = bundle.getLong(KEY_NOW_LOCK_USER_ID);
        mReturnNum = bundle.getInt(KEY_RETURN);
        mKinds = bundle.getString(KEY_KINDS);
        mBindType = bundle.getInt(KEY_BIND_TYPE);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_gateway;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // initData and the click handlers call mPresenter, so it has to exist before they run.
        mPresenter = new BindGatewayPresenter(this);

        initInstallGateway();

        // Only the add flow makes the scan entry visible and sets its image.
        if (mBindType == BIND_TYPE_ADD) {
            mLlScan.setVisibility(View.VISIBLE);
            mIvDeviceLogo.setImageResource("smartlock".equals("smartlock")
                    ? R.drawable.ic_addlock_scan : R.drawable.ug_ic_addlock_scan);
        }

    }

    /**
     * 绑定列表
     */
    private void initInstallGateway() {
        LinearLayoutManager manager = new LinearLayoutManager(BindGatewayActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMountDevice.setLayoutManager(manager);
        mAdapter = new BindGatewayListAdapter(BindGatewayActivity.this,
                new BindGatewayListAdapter.OnClickListener() {
                    @Override
                    public void onClick(int pos) {

                        // pos is the adapter position, so this relies on the adapter holding the
                        // same items, in the same order, as mList.
                        long gatewayId = mList.get(pos).getGatewayId();
                        if (mBindType == BIND_TYPE_ADD) {

                            LogUtil.d("L-WL", "网关 ID 列表：==========:" + mList.toString());
                            LogUtil.d("L-WL", "网关 ID：==========:" + gatewayId);
                            Bundle bundle = new Bundle();
                            bundle.putLong(GATEWAY_ID, gatewayId);
                            bundle.putLong(LOCK_ID, mLockId);
                            bundle.putLong(LOCK_USER_ID, mLockUserId);
                            // Only the add flow sends a return count of 1 on to the network setup
                            // screen.
                            bundle.putInt(KEY_RETURN, 1);

                            GatewayNetActivity.show(BindGatewayActivity.this, bundle);

                        } else if (mBindType == BIND_TYPE_NORMAL) {

                            Bundle bundle = new Bundle();
                            bundle.putLong(GATEWAY_ID, gatewayId);
                            bundle.putLong(LOCK_ID, mLockId);
                            bundle.putLong(LOCK_USER_ID, mLockUserId);

                            LockBindGatewayActivity.show(BindGatewayActivity.this, bundle);
                        }
                    }
                });
        mRvMountDevice.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        // The answer comes back through showGatewayDevice.
        mPresenter.gatewayInfos(mLockId);

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * One handler serves all three views. The binding class attaches these listeners.
     */
    @OnClick({R.id.fl_back, R.id.btn_untied, R.id.ll_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_scan:
                // Forwards the lock user id and lock id under the keys this screen reads itself.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_STATE", 2);
                bundle.putLong(KEY_NOW_LOCK_USER_ID, mLockUserId);
                bundle.putLong(KEY_LOCKID, mLockId);
                ScanCodeActivity.show(BindGatewayActivity.this, bundle);
                break;
            case R.id.btn_untied:
                openGatWayUnBindDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The first call only runs initLoading. Later calls show the popup centred over mRootMain
     * unless it is already showing.
     */
    @Override
    public void showLoading() {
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

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line));
    }

    /**
     * Builds a two-button confirm dialog from R.layout.layout_dialog. The view is set on the
     * window after show(), so it replaces the dialog's own content layout.
     */
    private void openGatWayUnBindDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.label_layout_gatway);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnCancel.setText(R.string.label_DoubleButtonDialog_cancel);
        btnSubmit.setText(R.string.label_DoubleButtonDialog_submit);

        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the dialog before the request starts. The result comes back in
                // showUnbindGatewaySuccess.
                dialog.dismiss();
                mPresenter.unbindGateway(mLockId);
            }
        });
    }


    /**
     * The bound-gateway card is shown when a bound gateway exists and hidden otherwise. The
     * gateway list must not be null, because isEmpty is called on it directly.
     */
    @Override
    public void showGatewayDevice(RspGatewayInfosBean gatewayInfos) {
        LogUtil.d("L-WL", "BindGatewayActivity 绑定网关 " + gatewayInfos.toString());
        mBindedGateway = gatewayInfos.getBindedGateway();
        List<RspGatewayInfosBean.GatewaysBean> gatewayList = gatewayInfos.getGateways();

        if (mBindedGateway != null) {
            showBindGateway(mBindedGateway);
        } else {
            mLlBind.setVisibility(View.GONE);
        }

        if (gatewayList.isEmpty()) {
            // An empty response clears the adapter and hides the whole install section.
            mAdapter.clean();
            mLlInstall.setVisibility(View.GONE);
        } else {
            // mList is replaced only when the response is non-empty.
            mList = gatewayList;
            mAdapter.addList(mList);
            mLlInstall.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the gateway picture from SaveUtil's picture domain plus the bean's picture path. The
     * default head image serves as both placeholder and error image, and every cache level is kept
     * on disk.
     */
    @SuppressLint("CheckResult")
    private void showBindGateway(RspGatewayInfosBean.BindedGatewayBean bindedGateway) {
        mLlBind.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder("smartlock".equals("smartlock")
                        ? R.drawable.ic_default_head
                        : R.drawable.ug_ic_default_head)
                .error("smartlock".equals("smartlock")
                        ? R.drawable.ic_default_head
                        : R.drawable.ug_ic_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(SaveUtil.getPictureDomain()+bindedGateway.getPicture()).apply(options).into(mIvBindDeviceLogo);
        mTvBindLockName.setText(bindedGateway.getName());

    }


    /**
     * Shows a toast, then refetches the gateway info. The follow-up showGatewayDevice then sets
     * the card's visibility from what the server now reports.
     */
    @Override
    public void showUnbindGatewaySuccess(EmptyResponse response) {
        ToastUtil.showToast("解绑网关成功");
        if (mBindList.size() == 0) {
            mLlBind.setVisibility(View.GONE);
        }
        mPresenter.gatewayInfos(mLockId);
    }


}
