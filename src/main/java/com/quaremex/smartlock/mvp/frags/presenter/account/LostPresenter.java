/*
 * Runs the password-reset and verification-code requests through a LostModel it creates. Both
 * follow one sequence: stop if no view is attached, toast and stop when offline, show loading,
 * then pass the model's Observable to NetManager with a callback that reports the outcome to the
 * view and hides loading on each outcome. Neither reply carries data beyond an EmptyResponse.
 */
package com.quaremex.smartlock.mvp.frags.presenter.account;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqResetPWBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LostContract;
import com.quaremex.smartlock.mvp.frags.model.account.LostModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import io.reactivex.Observable;

public class LostPresenter extends BasePresenter<LostContract.View> implements LostContract.Presenter {
    private LostContract.Model mModel;
    private Context mContext;

    public LostPresenter(Context context) {
        mModel = new LostModel();
        mContext = context;
    }

    @Override
    public void lost(ReqResetPWBean registerBean) {
        if (!isViewAttached()) {
            return;
        }
        // The offline check comes before showLoading, so no loading state is left open.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        Observable<RspBean<EmptyResponse>> lost = mModel.lost(registerBean);
        // Each callback re-checks mView before use; with no view, both the outcome and the
        // hideLoading call are skipped.
        NetManager.doHttpPostRequest(lost, new NetCallBack<EmptyResponse>() {

            @Override
            public void success(EmptyResponse registerBean) {
                if (mView != null) {
                    mView.lostOnSuccess(registerBean);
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
     * Requests a verification code, behind the same guards as lost.
     */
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
            public void success(EmptyResponse rspGetVerificationBean) {
                if (mView != null) {
                    mView.getVerificationOnSuccess(rspGetVerificationBean);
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
