/*
 * Drives the login screen's three account requests through a LoginModel it creates itself. Each
 * method follows one sequence: return silently if no view is attached, show a network-error toast
 * and stop if offline, show the view's loading state, then hand the model's Observable to
 * NetManager with a callback. That callback sends the success payload, a server-reported failure
 * message or a thrown error to the view and hides loading on each of those paths.
 */
package com.quaremex.smartlock.mvp.frags.presenter.account;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqServiceAgreementBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LoginContract;
import com.quaremex.smartlock.mvp.frags.model.account.LoginModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginContract.Model mModel;
    /**
     * Used only for the connectivity check and the no-network toast.
     */
    private Context mContext;

    public LoginPresenter(Context context) {
        mModel = new LoginModel();
        mContext = context;
    }

    @Override
    public void login(ReqLoginBean reqLoginBean) {
        // Without an attached view nothing is sent, not even the toast.
        if (!isViewAttached()) {
            return;
        }
        // Checked before showLoading, so an offline attempt never opens a loading state that would
        // need hiding.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        Observable<RspBean<RspLoginBean>> login = mModel.login(reqLoginBean);
        // Each callback tests mView again before touching it; when it is null the outcome is
        // dropped and the loading state is not cleared here.
        NetManager.doHttpPostRequest(login, new NetCallBack<RspLoginBean>() {

            @Override
            public void success(RspLoginBean rspLoginBean) {
                // Logs the full response through its toString before the view sees it.
                LogUtil.d("L-WL", "会话过期跟踪: 登录接口返回z：" + rspLoginBean.toString());
                if (mView != null) {
                    // loginOnSuccess runs before hideLoading, so the view handles the login result
                    // while its loading state is still showing.
                    mView.loginOnSuccess(rspLoginBean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null) {
                    mView.loginOnErr(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL", " 错误 ==== " + e.toString());
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Same guards and callback shape as login; the success payload goes to reviveOnSuccess and
     * server failures are shown with showMsg.
     */
    @Override
    public void revive(ReqReviceBean reqReviceBean) {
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
        Observable<RspBean<RspReviveBean>> revive = mModel.revive(reqReviceBean);
        NetManager.doHttpPostRequest(revive, new NetCallBack<RspReviveBean>() {

            @Override
            public void success(RspReviveBean rspReviceBean) {
                if (mView != null) {
                    mView.reviveOnSuccess(rspReviceBean);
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

    /**
     * Same flow for the service agreement; its reply carries no data, so success just forwards the
     * EmptyResponse to serviceAgreementSuccess.
     */
    @Override
    public void serviceAgreement(ReqServiceAgreementBean reqServiceAgreementBean) {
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
        Observable<RspBean<EmptyResponse>> revive = mModel.serviceAgreement(reqServiceAgreementBean);
        NetManager.doHttpPostRequest(revive, new NetCallBack<EmptyResponse>() {

            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView != null) {
                    mView.serviceAgreementSuccess(emptyResponse);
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
}
