/*
 * Shows the lock models available for the current home and sends the user to the next add-lock
 * step. initWidget creates the presenter and the list adapter. initData then attaches the view,
 * reads the home id from SaveUtil and asks the presenter for the lock list. The presenter answers
 * through onSuccess, which stores the gateway flag and the list, appends one blank entry, fills
 * the adapter and reveals the scan row. Tapping a model saves its kind and passes it, with the
 * gateway flag, to StartAddLockActivity. Tapping the scan row opens ScanCodeActivity with
 * KEY_STATE 0.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.LockModelListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddLockPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

@BindEventBus
public class AddLockActivity extends BaseTitleMvpActivity<AddLockPresenter> implements AddLockContract.View {

    @BindView(R.id.rv_lock_list)
    RecyclerView mRvLockList;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.iv_device_logo)
    ImageView mIvDeviceLogo;
    private LockModelListAdapter mAdapter;
    /**
     * 锁列表实体类
     */
    private List<RspLoadLockListBean.ListBean> mList;

    /**
     * Gateway flag from the last loaded list; stays 0 until onSuccess runs and is forwarded as
     * GATEWAY_EXIST on every model tap.
     */
    private int mGatewayExist;

    /**
     * Filled from SaveUtil in initData before the list request, so the request always uses the
     * stored home id.
     */
    private long mHomeId;

    /**
     * Starts the screen with a bare intent; it reads no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AddLockActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddLockActivity_title));
        // The presenter is created here, and initData uses it, so initData depends on initWidget
        // having run first.
        mPresenter = new AddLockPresenter(this);
        // The two literals are equal, so ic_addlock_scan is always the image chosen.
        mIvDeviceLogo.setImageResource("smartlock".equals("smartlock")?R.drawable.ic_addlock_scan:R.drawable.ug_ic_addlock_scan);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLockList.setLayoutManager(manager);
        mAdapter = new LockModelListAdapter(this, new LockModelListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mList, which is the same list handed to the adapter in
                // onSuccess, so rows and entries line up one to one.
                String kinds = mList.get(position).getKinds();
                SaveUtil.saveBindLockKinds(kinds);
                Bundle bundle = new Bundle();
                bundle.putString("KIND_LOCK", kinds);
                bundle.putInt("GATEWAY_EXIST", mGatewayExist);
                StartAddLockActivity.show(AddLockActivity.this, bundle);
            }
        });

        mRvLockList.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mHomeId = SaveUtil.loadHomeId();
        loadLockList();
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_lock;
    }

    @SuppressLint("CheckResult")
    private void loadLockList() {
        LogUtil.d(TAG, "HomeId: " + mHomeId);
        mPresenter.loadLockList(mHomeId);
    }

    @OnClick(R.id.ll_scan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_scan) {
            if (CustomClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_STATE", 0);
                ScanCodeActivity.show(this, bundle);
            }
        }
    }

    @Override
    public void onSuccess(RspLoadLockListBean bean) {
        LogUtil.d(TAG, bean.toString());
        mGatewayExist = bean.getGatewayExist();
        mList = bean.getList();
        // Appends a default-constructed entry after the loaded models, so the adapter gets one
        // more row than the server sent; for example, 3 models become 4 rows.
        mList.add(new RspLoadLockListBean.ListBean());
        mAdapter.addList(mList);
        // The scan row appears only once a list has loaded successfully.
        mLlScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Reuses the popup when it exists and shows it centred on the root only if it is not
        // already showing; when there is no popup yet, this call only runs initLoading.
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
        // Shows the throwable's message text as a toast.
        ToastUtil.showToast(throwable.getMessage());
    }
}
