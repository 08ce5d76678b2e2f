/*
 * Lists the gateways a presenter loads and sends the user to the gateway setup hint screen when
 * any row is tapped. The presenter is created in initWidget, then attached and asked for the list
 * in initData, and results come back through onSuccess into the adapter. Errors and messages are
 * shown as toasts, and the loading popup is driven by showLoading and hideLoading.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.LockGatewayListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddGatewayPresenter;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/**
 *
 * @desc : 添加网关
 */
@BindEventBus
public class AddGatewayActivity extends BaseTitleMvpActivity<AddGatewayPresenter> implements AddGatewayContract.View {
    @BindView(R.id.rv_gateway_list)
    RecyclerView mRvGatewayList;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    private LockGatewayListAdapter mAdapter;
    private List<RspLoadGatewayListBean> mList;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AddGatewayActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // initData attaches mPresenter and requests the list, so this assignment has to happen
        // before it.
        mPresenter = new AddGatewayPresenter(this);
        setActivityTitle(getResources().getString(R.string.label_AddGatewayActivity_title));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGatewayList.setLayoutManager(manager);
        mAdapter = new LockGatewayListAdapter(this, new LockGatewayListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped position is ignored; every row opens the same hint screen.
                AddGatewayHintActivity.show(AddGatewayActivity.this);
            }
        });
        mRvGatewayList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        loadGatewayList();
    }

    @SuppressLint("CheckResult")
    private void loadGatewayList() {
        mPresenter.loadGatewayList();
    }

    @Override
    public void onSuccess(List<RspLoadGatewayListBean> list) {
        // The list is kept in mList and handed to the adapter's addList.
        mList = list;
        mAdapter.addList(mList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // When the popup doesn't exist yet this branch only calls initLoading, with no
        // showAtLocation; once it exists it is shown centred over mRootMain unless already
        // showing, so repeat calls don't show it twice.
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

    @Override
    protected int childView() {
        return R.layout.activity_add_gateway;
    }

}
