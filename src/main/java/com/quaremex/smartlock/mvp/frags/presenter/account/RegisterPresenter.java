/*
 * Handles the registration screen's account-creation and verification-code requests through a
 * RegisterModel it creates. Each method ends early if no view is attached, or with a network-error
 * toast when offline, before showing loading. It then passes the model's Observable to NetManager,
 * whose callback forwards the success payload, the server's failure message or a thrown error to
 * the view and hides loading on each outcome. Both replies are EmptyResponse, and the verification
 * flow matches LostPresenter's.
 */
package com.quaremex.smartlock.mvp.frags.presenter.account;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.RegisterContract;
import com.quaremex.smartlock.mvp.frags.model.account.RegisterModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private RegisterContract.Model mModel;
    /**
     * Held only for the connectivity check and the toast.
     */
    private Context mContext;

    public RegisterPresenter(Context context) {
        mModel = new RegisterModel();
        mContext = context;
    }

    /**
     * On success registerOnSuccess is called before hideLoading; server failures surface only
     * through showMsg.
     */
    @Override
    public void register(ReqRegisterBean registerBean) {
        if (!isViewAttached()) {
            return;
        }
        // The offline toast is shown by the presenter directly, not through the view.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        Observable<RspBean<EmptyResponse>> register = mModel.register(registerBean);
        // Callbacks test mView again when the reply arrives and drop the outcome if it is null.
        NetManager.doHttpPostRequest(register, new NetCallBack<EmptyResponse>() {

            @Override
            public void success(EmptyResponse rspRegisterBean) {
                if (mView != null) {
                    mView.registerOnSuccess(rspRegisterBean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void getVerification(ReqVcodeBean reqVcodeBean) {
        if (!isViewAttached()) {
            return;
        }
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        Observable<RspBean<EmptyResponse>> verification = mModel.getVerification(reqVcodeBean);
        NetManager.doHttpPostRequest(verification, new NetCallBack<EmptyResponse>() {

            @Override
            public void success(EmptyResponse bean) {
                if (mView != null) {
                    mView.getVerificationOnSuccess(bean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.getVerificationOnFail(rspBean);
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
