/*
 * Shows the user's homes in a swipe-menu list and lets them rename, delete or add a home.
 * initWidget builds the list, divider and adapter and creates the presenter. initData then
 * attaches this view and requests the list, and the presenter answers through the get, edit and
 * delete success callbacks. Row actions come in from the adapter through editHomeData and
 * delHomeData, which open dialogs. The chosen row is kept in delPosition or homeManageBean so that
 * the later success callback updates the same entry in the local list and the adapter.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HomeManageAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.HomeManageBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDelHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.HomeManageContract;
import com.quaremex.smartlock.mvp.activity.presenter.mine.HomeManagePresenter;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditHomeDialog;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

@BindEventBus
public class HomeManageActivity extends BaseMvpActivity<HomeManagePresenter> implements HomeManageContract.View, HomeManageAdapter.HomeListenter {

    @BindView(R.id.rv_home_list)
    SwipeMenuRecyclerView mRvHomeList;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    /**
     * Backing list rebuilt from each successful list response; adapter positions index into it,
     * and it stays null until getHomeListOnSuccess first runs.
     */
    private List<HomeManageBean> mHomeManageBeans;
    private HomeManageAdapter mAdapter;
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Name typed in the edit dialog, held until the server confirms, because editHomeOnSuccess
     * receives only an empty response.
     */
    private String mEditName;
    private String mEditAddress;
    /**
     * Row index chosen for deletion, stored when the user confirms so delHomeOnSuccess removes
     * that same row from both the list and the adapter.
     */
    private int delPosition;
    /**
     * Home being edited; editHomeOnSuccess changes this object in place, so it has to be an
     * element of mHomeManageBeans for the adapter to show the change.
     */
    private HomeManageBean homeManageBean;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    /**
     * Starts this screen from any context without extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, HomeManageActivity.class));
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is created here but only gets this view through attachView in initData,
        // before the first request is made.
        mPresenter = new HomeManagePresenter(HomeManageActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHomeList.setLayoutManager(linearLayoutManager);
        // Divider comes from the protected createItemDecoration, so a subclass can supply a
        // different one.
        mItemDecoration = createItemDecoration();
        mRvHomeList.addItemDecoration(mItemDecoration);

        // The activity is passed both as context and as the HomeListenter that receives the edit
        // and delete row events.
        mAdapter = new HomeManageAdapter(this, this);
        mRvHomeList.setAdapter(mAdapter);

    }


    /**
     * 分割线
     *
     * @return
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.line));
    }


    /**
     * 数据加载
     */
    @Override
    protected void initData() {
        super.initData();
        // Attaching first gives the presenter a view to deliver the list response to.
        mPresenter.attachView(this);
        getHomeList();
    }

    /**
     * 获取家列表
     */
    @SuppressLint("CheckResult")
    private void getHomeList() {
        // No fields are set on the request here.
        ReqHomeBean bean = new ReqHomeBean();
        mPresenter.getHomeList(bean);
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 编辑家弹框
     *
     * @param homeManageBean
     */
    private void openEditHomeDialog(HomeManageBean homeManageBean) {
        // The dialog is prefilled with the current home name; on submit only the home id and the
        // new name are sent, and the row changes only after editHomeOnSuccess.
        new EditHomeDialog(this, new EditHomeDialog.EditHomeListenter() {
            @Override
            public void submitSuccess(String name, String address) {
                mEditName = name;
                ReqEditHomeBean bean = new ReqEditHomeBean();
                bean.setHomeId(homeManageBean.getBean().getHomeId());
                bean.setName(name);
                mPresenter.editHome(bean);

            }
        }).setName(homeManageBean.getBean().getHomeName()).show();
    }

    /**
     * 删除弹窗
     *
     * @param position
     */
    private void openDialog(int position) {
        // Confirmation dialog built from a custom layout; deleting happens only through the submit
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(R.string.label_HomeManageActivity_del_message);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        btnCancel.setText(R.string.label_DoubleButtonDialog_cancel);
        btnSubmit.setText(R.string.label_DoubleButtonDialog_submit);

        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        // The inflated layout replaces the dialog's own content through its window once the dialog
        // is shown.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // 取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 确定 调用删除接口
                delPosition = position;
                // The position is stored first, so the success callback can find the row even
                // though the response carries no data.
                delHome(position);
            }
        });
    }

    /**
     * 删除家
     *
     * @param position
     */
    @SuppressLint("CheckResult")
    private void delHome(int position) {
        // The position indexes mHomeManageBeans, and the home id from that row is the only value
        // sent for deletion.
        long homeId = mHomeManageBeans.get(position).getBean().getHomeId();
        ReqDelHomeBean bean = new ReqDelHomeBean(homeId);
        mPresenter.delHome(bean);
    }

    /**
     * 编辑家
     *
     * @param position
     */
    @Override
    public void editHomeData(int position) {
        // Kept in a field so editHomeOnSuccess can update the same object after the server
        // replies.
        homeManageBean = mHomeManageBeans.get(position);
        openEditHomeDialog(homeManageBean);
    }

    /**
     * 删除家
     *
     * @param position
     */
    @Override
    public void delHomeData(int position) {
        openDialog(position);
    }

    /**
     * 获取家列表成功回调
     *
     * @param list
     */
    @Override
    public void getHomeListOnSuccess(List<ResHomeBean> list) {
        // A null list leaves the screen unchanged; otherwise mHomeManageBeans is replaced by a
        // fresh list, so three responses give three wrapped rows.
        if (null != list) {
            LogUtil.d("L-WL", "家：" + list.toString());
            mHomeManageBeans = new ArrayList<>();
            for (ResHomeBean resHomeBean : list) {
                mHomeManageBeans.add(new HomeManageBean(resHomeBean));
            }
            // The adapter gets the same list instance that later position lookups use.
            mAdapter.addList(mHomeManageBeans);
        }
    }

    /**
     * 删除家成功回调
     *
     * @param emptyResponse
     */
    @Override
    public void delHomeOnSuccess(EmptyResponse emptyResponse) {
        // The list and the adapter both drop index delPosition, which keeps their positions in
        // step; for example, deleting row 1 of 3 leaves the old rows 0 and 2 at positions 0 and 1.
        mHomeManageBeans.remove(delPosition);
        mAdapter.delHome(delPosition);
        // 清空存在本地的homeid
        SaveUtil.saveHomeId(-1L);
        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 编辑家成功回调
     *
     * @param emptyResponse
     */
    @Override
    public void editHomeOnSuccess(EmptyResponse emptyResponse) {
        ToastUtil.showToast("修改成功");
        // Runs only after an edit started from editHomeData; the bean is changed in place and
        // notifyDataSetChanged redraws every row.
        if (null != homeManageBean) {
            homeManageBean.getBean().setHomeName(mEditName);
            homeManageBean.getBean().setAddress(mEditAddress);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 统一提示信息
     *
     * @param errorMsg
     */
    @Override
    public void showMsg(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showLoading() {
        // Runs on the UI thread whatever thread calls it. If no popup exists yet, it only creates
        // one without showing it; a later call shows it centred over mRootMain unless it is
        // already visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingPop) {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                } else {
                    initLoading();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }


    @OnClick(R.id.fl_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * 添加家
     */
    @OnClick(R.id.iv_add_home)
    public void onDelClicked() {
        // Opens the add-home screen.
        AddHomeActivity.show(this);
    }

    @Override
    protected int getContentLayoutId() {
        // The layout must contain rv_home_list, appbar, root_main, fl_back and iv_add_home, which
        // the binding class looks up as required views.
        return R.layout.activity_home_manage;
    }
}
