/*
 * Sends the gesture-password requests for its view and reports the results back to it. The
 * requests check whether a gesture password exists, check whether an entered password matches, and
 * add a gesture password. Each public method runs the same steps in the same order. It returns if
 * no view is attached, shows a toast and stops when the device has no network, shows the loading
 * indicator, then posts the model-built request through NetManager. The three callbacks pass a
 * parsed response, a server-reported message or a Throwable to the view and then hide the loading
 * indicator.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqGestureBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsPwdEqualBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsPwdEqualBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.GesturePwdContract;
import com.quaremex.smartlock.mvp.activity.model.mine.GesturePwdModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class GesturePwdPresenter extends BasePresenter<GesturePwdContract.View> implements GesturePwdContract.Presenter {

    /**
     * Created in the constructor, so each presenter has its own GesturePwdModel; it only builds
     * the request object for each call.
     */
    private GesturePwdContract.Model mModel;
    /**
     * Used only for the connectivity check and the toast; the view is reached through the
     * inherited mView instead.
     */
    private Context mContext;

    public GesturePwdPresenter(Context context){
        mModel = new GesturePwdModel();
        this.mContext = context;
    }

    @Override
    public void checkHavePwd(ReqIsExistGesturePwdBean bean) {
        // Returning first skips the network check and its toast too, so a presenter without a view
        // produces no visible effect.
        if (!isViewAttached()){
            return;
        }
        // When there is no network the method returns before showLoading, so no loading indicator
        // is left to hide and no request is sent.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (mView!=null){
            mView.showLoading();
        }
        // The model turns the bean into a request; the POST and the parsing into
        // RspIsExistGesturePwdBean are left to NetManager, which answers through the callbacks
        // below.
        NetManager.doHttpPostRequest(mModel.checkHavePwd(bean), new NetCallBack<RspIsExistGesturePwdBean>() {
            @Override
            public void success(RspIsExistGesturePwdBean rspIsExistGesturePwdBean) {
                // mView is checked again because this runs after the request returns, when the
                // field may no longer hold a view; the result is then dropped.
                if (mView!=null){
                    // The result reaches the view before hideLoading, so the view handles it while
                    // the loading indicator is still shown.
                    mView.checkHavePwdOnSuccess(rspIsExistGesturePwdBean);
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
    public void checkPwdEqual(ReqIsPwdEqualBean bean) {
        // Same guard order as checkHavePwd: view attachment, then network, then the loading
        // indicator.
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
        NetManager.doHttpPostRequest(mModel.checkPwdEqual(bean), new NetCallBack<RspIsPwdEqualBean>() {
            @Override
            public void success(RspIsPwdEqualBean rspIsPwdEqualBean) {
                if (mView!=null){
                    mView.checkPwdEqualOnSuccess(rspIsPwdEqualBean);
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
    public void addGesturePwd(ReqGestureBean bean) {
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
        // EmptyResponse as the type means success carries no data, so the view only learns that
        // the add went through.
        NetManager.doHttpPostRequest(mModel.addGesturePwd(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (mView!=null){
                    mView.addGesturePwdOnSuccess(emptyResponse);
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
