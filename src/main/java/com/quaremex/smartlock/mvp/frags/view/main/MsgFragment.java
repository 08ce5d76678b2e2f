/*
 * Shows one category of messages for the current home in a list with pull-to-refresh and load-more
 * paging. The TYPE argument picks the category, 1 to 3. That number chooses the MsgPresenter built
 * in initWidget and sets the mType sent with every request. getMessage builds a request from the
 * home id, category, page size and an optional time cursor, and the presenter answers through
 * getMessageOnSuccess or onError. mFlush and isLoadMoreData record what kind of request is in
 * flight, so the reply either replaces the adapter's rows or is appended to them, and the
 * empty-state layout is set to match.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.MsgAdapter;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.MsgPresenter;
import com.quaremex.smartlock.utils.ProjectNoDataLayout;
import com.quaremex.smartlock.utils.ProjectNoDataShowUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.MessageImageDialog;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 首页 消息界面的Fragment
 */

public class MsgFragment extends BaseMvpFragment<MsgPresenter> implements MsgContract.View {

    /**
     * Argument key for the category number, which is read in both initWidget and initData.
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.srl_main)
    SmartRefreshLayout mSrlMain;
    @BindView(R.id.ll_no_data)
    ProjectNoDataLayout llNoData;
    // 一页多少个消息
    private static final int PAGE_SIZE = 20;

    /**
     * The category sent with each request; it stays null when TYPE is outside 1 to 3.
     */
    private Integer mType;
    // 消息类型的position,1:操作消息;2:异常消息;3:系统消息
    private int mPos;
    // 是否是最新（刷新 flush）
    private boolean mFlush = false;
    // 是否是更多（加载更多）
    private boolean isLoadMoreData = false;

    private MsgAdapter mAdapter;
    /**
     * Holds only the most recent page passed to getMessageOnSuccess, not everything the adapter
     * shows.
     */
    private List<ResMessageListBean> mList;


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // A missing TYPE key reads as 0 from the Bundle, which matches none of the cases below.
        mPos = getArguments().getInt(TYPE);
        isLoadMoreData=false;
        switch (mPos) {
            case 1:
                mPresenter = new MsgPresenter(getActivity(), "操作消息", 1);
                break;
            case 2:
                mPresenter = new MsgPresenter(getActivity(), "异常消息", 2);
                break;
            case 3:
                mPresenter = new MsgPresenter(getActivity(), "系统消息", 3);
                break;
            default:
                break;
        }
        // 进行初始化 attch View
        mPresenter.attachView(this);
        // 构建 RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tapping an image in a row opens MessageImageDialog with the url that the adapter passes.
        mAdapter = new MsgAdapter(getContext(), new MsgAdapter.showPhotoListenter() {
            @Override
            public void showPhoto(String url) {
                new MessageImageDialog(getActivity(),url).show();
            }
        });

        mRvMessageList.setLayoutManager(manager);
        mRvMessageList.setAdapter(mAdapter);

        // 设置刷新/加载更多
        mSrlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                getMessage(null, PAGE_SIZE, true);
            }
        });
        mSrlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                if (mAdapter != null) {
                    // Loading more needs a previous page that was not empty; otherwise both
                    // indicators are closed straight away and no request is sent.
                    if (mList != null && mList.size() > 0) {
                        isLoadMoreData=true;
                        // The adapter supplies the time cursor for the next page; when it returns
                        // null, no request is made.
                        Long time = mAdapter.getTime();
                        if (time != null) {
                            getMessage(time, PAGE_SIZE, false);
                        }
                    } else {
                        mSrlMain.finishLoadMore();
                        mSrlMain.finishRefresh();
                    }

                }

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_msg;
    }


    @Override
    protected void initData() {
        super.initData();
        LogUtil.d("L-WL", "消息界面");

        // TYPE is read again here to set mType, which is the value getMessage sends; this is
        // separate from the presenter chosen in initWidget.
        mPos = getArguments().getInt(TYPE);
        switch (mPos) {
            case 1:
                // 操作消息
                mType = 1;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;

            case 2:
                // 异常消息
                mType = 2;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;
            case 3:
                // 系统消息
                mType = 3;
                LogUtil.d(TAG, "initData.type:" + mType);
                break;
            default:
                break;
        }

        // The first page is requested with no time cursor and flush set to true, so the reply
        // replaces the list.
        getMessage(null, PAGE_SIZE, true);
        LogUtil.d("L-WL", "MsgPresenter: 获取消息");
    }


    /**
     * 获取对应的消息
     */
    @SuppressLint("CheckResult")
    private void getMessage(Long time, int size, boolean flush) {
        // This is recorded before the request so that getMessageOnSuccess knows whether to replace
        // the rows or append to them.
        mFlush = flush;
        // The home id is read from SaveUtil on every call, so each request uses whatever home id
        // is stored at that moment.
        long homeId = SaveUtil.loadHomeId();
        ReqHomeReMessageBean bean = new ReqHomeReMessageBean();
        bean.setHomeId(homeId);
        bean.setTime(time);
        bean.setType(mType);
        bean.setSize(size);
        LogUtil.d("L-WL", "getMessage:" + bean.toString());
        mPresenter.getMessage(bean);
    }


    @Override
    public void showLoading() {
        // When there is no popup yet, initLoading is called instead of showing one on this call; a
        // popup that is already showing is not shown again.
        if (mLoadingPop != null) {
            Log.d("L-WL", "showLoading: MsgFragment");
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mSrlMain, Gravity.CENTER, 0, 0);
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
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable msg) {
        // 关闭刷新
        mSrlMain.finishLoadMore(false);
        // Passing false marks both the load-more and the refresh as failed in SmartRefreshLayout.
        mSrlMain.finishRefresh(false);
        ToastUtil.showToast(msg.getMessage());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("L-WL", "MsgFragment:onStop");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the last page held in mList when the fragment is destroyed.
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
    }

    @Override
    public void getMessageOnSuccess(List<ResMessageListBean> data) {
        LogUtil.d(TAG, "初始化数据： " + data.toString());
        LogUtil.d("L-WL", "初始化数据： " + data.toString());

        mList = data;
        LogUtil.d("L-WL", "accept: mList.size:" + mList.size());
        LogUtil.d("L-WL", "accept: mList.isEmpty:" + mList.isEmpty());
        LogUtil.d("L-WL", "accept: flush:" + mFlush);

        // Examples: a refresh that returns 20 items hides the no-data layout, and then the flush
        // branch replaces the adapter's rows. A load-more that returns 0 items has isLoadMoreData
        // true, so only the status is reset and nothing is appended. A refresh that returns 0
        // items shows the empty layout, and the adapter is given the empty list.
        if (mList.size() > 0) {
            isLoadMoreData=false;
            llNoData.setVisibility(View.GONE);
            ProjectNoDataShowUtils.getInstance().projectGetDataStatus(llNoData);
        } else {
            if (!isLoadMoreData){
                ProjectNoDataShowUtils.getInstance().projectDefaultNoData(llNoData, ProjectNoDataShowUtils.ProjectDataTypeMode.MESSAGE, "暂无消息数据~");
                // The empty list is passed to notifyMessages here because the flush branch below
                // skips empty lists.
                mAdapter.notifyMessages(mList);
            }else {
                // 加载更多的数据为0的时候
                ProjectNoDataShowUtils.getInstance().projectGetDataStatus(llNoData);
            }

        }
        // mFlush is false only when this reply answers a load-more request that carried a time
        // cursor.
        if (!mFlush) {
            // 如果是加载更多

            // 向尾部添加 list
            if (!mList.isEmpty()) {
                mAdapter.addMessages(mList);
            }
        } else {
            // 如果不是加载更多
            if (!mList.isEmpty()) {
                mAdapter.notifyMessages(mList);
            }
        }
        // 关闭刷新
        mSrlMain.finishLoadMore();
        mSrlMain.finishRefresh();
        // The next reply may be the lock filter's (MsgPresenter asks on MessagePostBean), which
        // replaces the list like a refresh.
        mFlush = true;
        // Reset so that the next empty reply is treated as an empty category rather than as the
        // end of the pages.
        isLoadMoreData = false;
    }

}
