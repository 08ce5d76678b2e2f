/*
 * Requests a temporary unlock password from the server and hands the result to the view. The
 * request body comes from the model, and NetManager sends it with a callback that shows the
 * password, the server's message or the error, hiding loading in each case.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.TemporaryPwdModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 临时开锁密码
 */

public class TemporaryPwdPresenter extends BasePresenter<TemporaryPwdContract.View> implements TemporaryPwdContract.Presenter {

    private Context mContext;

    private TemporaryPwdContract.Model mModel;

    /**
     * The model is built without a reference to this presenter, so results return only through the
     * NetCallBack below.
     */
    public TemporaryPwdPresenter(Context context) {
        mModel = new TemporaryPwdModel();
        mContext = context;
    }

    /**
     * 获取云端临时开锁密码
     */
    @Override
    public void cloudPassword(ReqCloudPasswordBean bean) {
        // Returns without any feedback if no view is attached; without network it only toasts and
        // never shows loading.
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
        // Every outcome of the callback hides the loading indicator shown just above.
        NetManager.doHttpPostRequest(mModel.cloudPassword(bean), new NetCallBack<RspCloudPasswordBean>() {
            @Override
            public void success(RspCloudPasswordBean data) {
                if (mView != null) {
                    mView.cloudPasswordOnSuccess(data);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean backBean, String apiErrorMsg) throws Exception {
                if (mView != null) {
                    mView.showMsg(apiErrorMsg);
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
