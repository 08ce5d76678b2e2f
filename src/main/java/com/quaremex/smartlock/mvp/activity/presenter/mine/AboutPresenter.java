/*
 * Posts a version-check request for the about screen and hands the server's reply to the view,
 * with the same attached-view, network and loading guards used by the sibling presenters.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AboutContract;
import com.quaremex.smartlock.mvp.activity.model.mine.AboutModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AboutPresenter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {

    private AboutContract.Model mModel = new AboutModel();
    private Context mContext;

    public AboutPresenter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 检查版本更新
     */
    @Override
    public void updateVersion(ReqUpdateVersion bean) {
        // The view check comes first, so a detached screen triggers neither a toast nor a request.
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
        NetManager.doHttpPostRequest(mModel.updateVersion(bean), new NetCallBack<RespUpdateVersion>() {
            @Override
            public void success(RespUpdateVersion respUpdateVersion) {
                // The whole response is written to the debug log through its toString before the
                // view sees it.
                LogUtil.d("L-WL","getUpdateVersion: " + respUpdateVersion.toString());
                if (mView != null){
                    mView.updateVersionSuccess(respUpdateVersion);
                    mView.hideLoading();
                }
            }

            // In both failure paths, loading is hidden before the message or error is shown, while
            // the success path reports first and hides afterwards.
            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                if (mView != null){
                    mView.hideLoading();
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null){
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

}
