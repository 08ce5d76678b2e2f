/*
 * Reports the outcome of adding an ID card to the server and passes the reply to the attached
 * view. A call does nothing without an attached view, and it shows a toast and stops when there is
 * no network. Otherwise it shows loading and posts the model's request through NetManager. Each
 * outcome (success, server refusal or transport failure) then hides that loading whenever a view
 * is present.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.card;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.mvp.frags.model.device.card.CardMessageModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class CardMessagePresenter extends BasePresenter<CardMessageContract.View> implements CardMessageContract.Presenter {

    private CardMessageContract.Model mModel = new CardMessageModel();
    private Context mContext;

    public CardMessagePresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void addIDCardResult(ReqAddIDCardResultBean bean) {
        // Returns before the network check, so a detached screen gets neither a toast nor a
        // request.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null) mView.showLoading();
        // mView is checked again inside each callback because it is read when the reply arrives,
        // not when the request was sent. The view is told of the result before the loading is
        // hidden.
        NetManager.doHttpPostRequest(mModel.addIDCardResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView != null) {
                    mView.addIDCardResultOnSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String message) throws Exception {
                if (mView != null) {
                    mView.showMsg(message);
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
