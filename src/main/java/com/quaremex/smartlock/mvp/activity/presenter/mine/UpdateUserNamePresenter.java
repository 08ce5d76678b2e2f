/*
 * Sends a user-name change request for its view and reports the outcome. updateUserName returns
 * when no view is attached, and shows a toast and returns when there is no network. Otherwise it
 * shows the loading indicator and posts the model-built request through NetManager. On success, a
 * server error or a thrown failure, the matching view method is called and then the loading
 * indicator is hidden.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.UpdateUserNameContract;
import com.quaremex.smartlock.mvp.activity.model.mine.UpdateUserNameModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class UpdateUserNamePresenter extends BasePresenter<UpdateUserNameContract.View> implements UpdateUserNameContract.Presenter {

    /**
     * Created per presenter in the constructor; it only builds the request from the bean.
     */
    private UpdateUserNameContract.Model mModel;
    private Context mContext;

    public UpdateUserNamePresenter(Context context){
        mModel = new UpdateUserNameModel();
        this.mContext = context;
    }

    @Override
    public void updateUserName(ReqUpdateUserNameBean bean) {
        if (!isViewAttached()){
            return;
        }
        // The network check runs before showLoading, so an offline call shows a toast but never a
        // loading indicator.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (mView!=null){
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.updateUserName(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                // The view may be gone by the time the reply arrives; then the result is dropped
                // without any UI call.
                if (mView!=null){
                    // The response type is EmptyResponse, so the view only learns that the change
                    // succeeded, not the stored name.
                    mView.updateUserNameOnSuccess(emptyResponse);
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
                // The Throwable is passed on unchanged, and hideLoading follows so the indicator
                // does not stay on after a failure.
                if (mView!=null){
                    mView.onError(throwable);
                    mView.hideLoading();
                }
            }
        });
    }
}
