/*
 * Runs the home-management requests for its view: fetching the list of homes, deleting a home and
 * editing a home. Every call checks that a view is attached and that the network is available,
 * shows the loading indicator and then posts the model-built request through NetManager. Success
 * passes the parsed data to the matching view method, and a server-side failure shows its message.
 * A thrown error goes to onError. Each of these then hides the loading indicator if a view is
 * still set.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDelHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.HomeManageContract;
import com.quaremex.smartlock.mvp.activity.model.mine.HomeManageModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class HomeManagePresenter extends BasePresenter<HomeManageContract.View> implements HomeManageContract.Presenter {

    /**
     * Created once per presenter in the constructor and used to build the request for each of the
     * three operations.
     */
    private HomeManageContract.Model mModel;
    private Context mContext;

    public HomeManagePresenter(Context context){
        mModel = new HomeManageModel();
        this.mContext = context;
    }

    @Override
    public void getHomeList(ReqHomeBean bean) {
        if (!isViewAttached()){
            return;
        }
        // Without network a toast is shown through mContext and the call stops before showLoading,
        // so no request is sent and nothing needs hiding.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (mView!=null){
            mView.showLoading();
        }
        // Typed as List<ResHomeBean>, so the success callback receives the homes as a list rather
        // than a wrapper bean.
        NetManager.doHttpPostRequest(mModel.getHomeList(bean), new NetCallBack<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> homes) {
                // The view may no longer be set when the reply arrives; the null check then drops
                // the result without touching the UI.
                if (mView!=null){
                    // The list is handed over as received; this presenter does not filter or sort
                    // it.
                    mView.getHomeListOnSuccess(homes);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBase, String message) throws Exception {
                if (mView!=null){
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void delHome(ReqDelHomeBean bean) {
        if (!isViewAttached()){
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (mView!=null){
            mView.showLoading();
        }
        // Deleting returns no data, so success only tells the view the delete went through; this
        // presenter does not reload the list afterwards.
        NetManager.doHttpPostRequest(mModel.delHome(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView!=null){
                    mView.delHomeOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBase, String message) throws Exception {
                if (mView!=null){
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void editHome(ReqEditHomeBean bean) {
        if (!isViewAttached()){
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (mView!=null){
            mView.showLoading();
        }
        // As with delHome, the edit result carries no data and the home list is not fetched again
        // here.
        NetManager.doHttpPostRequest(mModel.editHome(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView!=null){
                    mView.editHomeOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBase, String message) throws Exception {
                if (mView!=null){
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                if (mView!=null){
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        });
    }
}
