/*
 * Backs an add-home screen with two server calls: one requests a phone verification code and one
 * submits the new home. Each request goes through the model and is posted with NetManager. Both
 * methods use the same guard order. With no view attached they return; with no network they show a
 * toast and return; otherwise they show loading, and every callback reports to the view and then
 * hides loading. The presenter keeps no state between the two calls, so it enforces no order
 * between them.
 */
package com.quaremex.smartlock.mvp.activity.presenter.home;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.home.AddHomeContract;
import com.quaremex.smartlock.mvp.activity.model.home.AddHomeModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AddHomePresenter extends BasePresenter<AddHomeContract.View>
                                implements AddHomeContract.Presenter {
    /**
     * The model only turns request beans into the request objects that NetManager posts.
     */
    private AddHomeContract.Model mModel = new AddHomeModel();
    private Context mContext;

    public AddHomePresenter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 获取手机验证码
     */
    @Override
    public void getVerification(ReqVcodeBean bean) {
        // The view check comes before the network check, so a detached screen gets no toast
        // either.
        if (!isViewAttached()){
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null){
            mView.showLoading();
        }
        // The bean is passed to the model as built by the caller, with nothing added here.
        NetManager.doHttpPostRequest(mModel.getVerification(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse baseResponse) {
                if (mView != null){
                    // The view is told of success before loading is hidden, and the empty response
                    // carries nothing beyond that.
                    mView.getVerificationOnSuccess(baseResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 添加家庭
     */
    @Override
    public void addHome(ReqAddHomeBean bean) {
        // The guards match getVerification, and a call with no network never reaches the server.
        if (!isViewAttached()){
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null){
            mView.showLoading();
        }

        // Failures from the server come back through backFail with its message, and failures in
        // transport come back through fail with the throwable.
        NetManager.doHttpPostRequest(mModel.addHome(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse baseResponse) {
                if (mView != null){
                    mView.addHomeOnSuccess(baseResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.showMsg(msg);
                    mView.hideLoading();
                }

            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
