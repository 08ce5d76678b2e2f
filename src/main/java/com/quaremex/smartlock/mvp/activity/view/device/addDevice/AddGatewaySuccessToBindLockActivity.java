/*
 * Lists the lock models available for the saved home and starts adding the chosen one. Arguments
 * give the gateway id, the list comes from AddLockPresenter in initData using SaveUtil.loadHomeId,
 * and onSuccess fills the adapter and reveals the scan entry. Tapping a model saves its kinds and
 * opens StartAddLockActivity with that kind, the gateway id and GATEWAY_RETURN set to 1; tapping
 * the scan entry opens ScanCodeActivity with KEY_STATE 0.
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
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddLockPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/**
 *
 * @desc : 添加网关成功发现，绑定锁
 */
public class AddGatewaySuccessToBindLockActivity extends BaseTitleMvpActivity<AddLockPresenter> implements AddLockContract.View {
    @BindView(R.id.rv_lock_list)
    RecyclerView mRvLockList;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.iv_device_logo)
    ImageView mIvDeviceLogo;
    private LockModelListAdapter mAdapter;
    private List<RspLoadLockListBean.ListBean> mList;
    /**
     * Home whose lock list is requested; read from SaveUtil in initData.
     */
    private long mHomeId;

    private int mIsGatewayReturn;
    /**
     * Boxed Long filled from a primitive getLong, so it is never null here; it is unboxed again
     * when passed on.
     */
    private Long mGatewayId;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddGatewaySuccessToBindLockActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing keys read as 0 from getInt and getLong rather than failing, so a bundle without
        // GATEWAY_ID yields gateway id 0.
        mIsGatewayReturn = bundle.getInt("GATEWAY_RETURN");
        mGatewayId = bundle.getLong("GATEWAY_ID");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddLockActivity_title));
        mPresenter = new AddLockPresenter(this);
        String localModel = "smartlock";
        if ("smartlock".equals(localModel)) {
            mIvDeviceLogo.setImageResource(R.drawable.ic_addlock_scan);
        } else {
            mIvDeviceLogo.setImageResource(R.drawable.ug_ic_addlock_scan);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLockList.setLayoutManager(manager);
        mAdapter = new LockModelListAdapter(this, new LockModelListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes mList, which onSuccess assigns from the same list it gives the
                // adapter; kinds is both persisted through SaveUtil and passed on in the bundle.
                String kinds = mList.get(position).getKinds();
                SaveUtil.saveBindLockKinds(kinds);
                Bundle bundle = new Bundle();
                bundle.putString("KIND_LOCK", kinds);
                bundle.putLong("GATEWAY_ID", mGatewayId);
                // The next screen always receives GATEWAY_RETURN 1 from this click path.
                bundle.putInt("GATEWAY_RETURN", 1);
                StartAddLockActivity.show(AddGatewaySuccessToBindLockActivity.this, bundle);
            }
        });
        mRvLockList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter was created in initWidget; attaching it before the request lets its
        // callbacks reach this view.
        mPresenter.attachView(this);
        mHomeId = SaveUtil.loadHomeId();
        loadLockList();
    }

    @SuppressLint("CheckResult")
    private void loadLockList() {
        LogUtil.d(TAG, "HomeId: " + mHomeId);
        mPresenter.loadLockList(mHomeId);
    }


    @Override
    protected int childView() {
        return R.layout.activity_add_lock;
    }

    @OnClick(R.id.ll_scan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                // Scanning starts only when isFastClick returns true; KEY_STATE 0 differs from the
                // 1 the gateway hint screen sends.
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_STATE", 0);
                    ScanCodeActivity.show(this, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(RspLoadLockListBean bean) {
        LogUtil.d(TAG, bean.toString());
        mList = bean.getList();
        mAdapter.addList(mList);
        // The scan entry is made visible only after a successful load.
        mLlScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Until the popup exists only initLoading is called; afterwards it is shown centred over
        // mRootMain unless already showing.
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
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }
}
