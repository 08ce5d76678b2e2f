/*
 * Lets the user choose which home a gateway belongs to. show starts the screen with a bundle
 * carrying the gateway id under GATEWAY_ID, which initArgs reads. initWidget creates the presenter
 * and list, then initData attaches the view and requests the home list; initData depends on that
 * presenter already existing. A returned list fills the adapter. Tapping a home sends the tapped
 * home id with the stored gateway id to the presenter, and on success the screen shows a toast,
 * saves a flag and closes.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GatWayHomeSelectContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.GatWayHomeSelectPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

@BindEventBus
public class GatWayHomeSelectActivity extends BaseMvpActivity<GatWayHomeSelectPresenter> implements GatWayHomeSelectContract.View {
    @BindView(R.id.rc_home)
    RecyclerView mRcHome;
    private HomeAdapter adapter;
    private List<ResHomeBean> mResHomeBeans;
    /**
     * Filled from the launch extras in initArgs and sent with every update request.
     */
    private long mUserGatewayId;


    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;

    /**
     * Extras key the caller must use for the gateway id passed to show.
     */
    public static final String GATEWAY_ID = "GATEWAY_ID";

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GatWayHomeSelectActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is missing, so a launch without the id still
        // proceeds, and any update then carries gateway id 0; returning true never rejects the
        // arguments.
        mUserGatewayId = bundle.getLong(GATEWAY_ID);
        return true;

    }

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_gatway_homeselect;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here rather than supplied from outside, which is why initData
        // must run after initWidget.
        mPresenter = new GatWayHomeSelectPresenter(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The home-list request is sent with no fields set on the request bean.
        ReqHomeBean reqHomeBean = new ReqHomeBean();
        mPresenter.getNetHomeList(reqHomeBean);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(GatWayHomeSelectActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcHome.setLayoutManager(manager);
        adapter = new HomeAdapter(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResHomeBean resHomeBean) {
                // Each tap issues a separate update; nothing here blocks repeated taps while one
                // is pending.
                ReqGatWayHomeBean reqGatWayHomeBean = new ReqGatWayHomeBean();
                reqGatWayHomeBean.setHomeId(resHomeBean.getHomeId());
                reqGatWayHomeBean.setGatewayId(mUserGatewayId);
                mPresenter.updateGatWayHome(reqGatWayHomeBean);
            }
        });
        mRcHome.setAdapter(adapter);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so the presenter can call this from any thread before the popup
        // is touched.
        GatWayHomeSelectActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop != null) {
                    // Skips the popup if it is already showing, so repeated calls don't show it
                    // twice.
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mLlMain, Gravity.CENTER, 0, 0);
                    }

                } else {
                    // On the first call only initLoading runs; this branch does not call
                    // showAtLocation itself.
                    initLoading();
                }
            }
        });
    }

    @Override
    public void getNetHomeListOnSuccess(List<ResHomeBean> homeBean) {
        mResHomeBeans = homeBean;
        // A null result leaves the adapter as it was instead of passing null to addHomes.
        if (mResHomeBeans != null) {
            adapter.addHomes(mResHomeBeans);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void updateGatWayHomeSuccess(EmptyResponse emptyResponse) {
        ToastUtil.showToast("更新成功");
        // The flag is saved before finish so it is already stored when the previous screen
        // resumes.
        SaveUtil.saveAddStatue(true);
        finish();
    }

    /**
     * 点击返回，关闭本页
     */
    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
