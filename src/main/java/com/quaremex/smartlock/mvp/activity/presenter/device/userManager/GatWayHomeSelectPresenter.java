/*
 * Lets the user pick a home for a gateway: it fetches the list of homes and then posts the chosen
 * home for the gateway, passing each result to the attached view. Both methods follow the same
 * steps. They return silently if no view is attached, show a toast and stop if there is no
 * network, show loading, and then send the request built by the model through NetManager. Each
 * reply lands in one of three callbacks (success, a server-reported failure with text, or a
 * Throwable), and all three hide the loading indicator.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GatWayHomeSelectContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.GatWayHomeSelectModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

//家庭选择
public class GatWayHomeSelectPresenter extends BasePresenter<GatWayHomeSelectContract.View> implements GatWayHomeSelectContract.Presenter {
    /**
     * Needed both for the network check and for the toast shown when it fails.
     */
    private Context mContext;
    /**
     * Builds the request objects that NetManager sends; this presenter never replaces it.
     */
    private GatWayHomeSelectContract.Model mModel = new GatWayHomeSelectModel();

    public GatWayHomeSelectPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getNetHomeList(ReqHomeBean reqHomeBean) {
        // With no attached view there is nobody to report to, so no request is made and nothing is
        // shown.
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        NetManager.doHttpPostRequest(mModel.getNetHomeList(reqHomeBean), new NetCallBack<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> resHomeBeans) {
                // Callbacks run after the request returns, so the view is checked again before
                // use. On success the data is handed over before the spinner is hidden.
                if (null != mView){
                    mView.getNetHomeListOnSuccess(resHomeBeans);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(errorInfo);
                }
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.onError(error);
                }
            }
        });
    }

    @Override
    public void updateGatWayHome(ReqGatWayHomeBean reqBean) {
        // Same guard and flow as getNetHomeList. On success the empty response is passed to the
        // view so it can react to the saved home.
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateGatWayHome(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (null != mView){
                    mView.updateGatWayHomeSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(errorInfo);
                }
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.onError(error);
                }
            }
        });
    }
}
