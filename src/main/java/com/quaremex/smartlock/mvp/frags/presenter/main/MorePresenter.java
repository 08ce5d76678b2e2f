/*
 * Fetches the user record for the view. getUser first needs an attached view and a working
 * network, then shows loading and posts the model's request through NetManager. The callback sends
 * a result to getUserOnSuccess, a server-side failure message to showMsg and a thrown error to
 * onError. Loading is hidden on both failure paths.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MoreContract;
import com.quaremex.smartlock.mvp.frags.model.main.MoreModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class MorePresenter extends BasePresenter<MoreContract.View> implements MoreContract.Presenter{
    private Context mContext;
    private MoreContract.Model mModel;

    public MorePresenter(Context mContext) {
        mModel = new MoreModel();
        this.mContext = mContext;
    }



    @Override
    public void getUser(ReqUserBean reqBean) {
        // With no attached view, no request is sent and no toast is shown.
        if(!isViewAttached())return;

        //检测网络是否异常
        boolean bNet = StaticUtils.hasNetwork(mContext);
        if ( !bNet) {
            // Without a network the call ends here, before showLoading, so no loading indicator is
            // left on screen.
            ToastUtil.showLayoutToast(mContext , "网络异常,请检查网络");
            return ;
        }
        if(mView != null)
            mView.showLoading();

        // mView is checked again in every callback because the view can detach while the request
        // is still in flight.
        NetManager.doHttpPostRequest(mModel.getUser(reqBean), new NetCallBack<RspUserBean>() {
            @Override
            public void success(RspUserBean responseBean) {
                if(mView != null)
                    mView.getUserOnSuccess(responseBean);
            }

            @Override
            public void backFail(RspBean respondBean, String errorMessage) throws Exception {
                if(mView != null){
                    mView.showMsg(errorMessage);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if(mView != null){
                    mView.onError(e);
                    mView.hideLoading();
                }
            }

        });
    }
}
