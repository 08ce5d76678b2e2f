/*
 * Serves the account settings screen with four server calls: fetching the profile, requesting a
 * token for the avatar upload, logging out and changing the user's sex. Each call checks for an
 * attached view and a network, shows loading, posts through NetManager and reports the outcome to
 * the view. The only state shared between calls is mFirstLoading, which keeps getUser's indicator
 * to the first successful load. All failures go through showMsg or onError and then hideLoading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AccountSettingContract;
import com.quaremex.smartlock.mvp.activity.model.mine.AccountSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AccountSettingPresenter extends BasePresenter<AccountSettingContract.View>
                                            implements AccountSettingContract.Presenter{
    private AccountSettingContract.Model mModel = new AccountSettingModel();
    /**
     * Starts true, and is cleared only by a successful getUser while a view is attached. Failed
     * loads leave it true, so the next getUser shows loading again.
     */
    private boolean mFirstLoading = true;
    private Context mContext;

    public AccountSettingPresenter(Context ctx) {
        mContext = ctx;
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUser(ReqUserBean reqUserBean) {
        if (!isViewAttached()){
            return;
        }

        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        // Later profile refreshes run without the loading indicator once one load has succeeded.
        if (mView != null && mFirstLoading){
            mView.showLoading();
        }
        NetManager.doHttpPostRequest(mModel.getUser(reqUserBean), new NetCallBack<RspUserBean>() {
            @Override
            public void success(RspUserBean userBean) {
                if (mView != null){
                    // The flag is cleared before the view gets the data, so a getUser started from
                    // getUserOnSuccess already runs without loading.
                    mFirstLoading = false;
                    mView.getUserOnSuccess(userBean);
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
     * 上传头像
     */
    @Override
    public void uploadToken(ReqUploadTokenBean bean) {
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
        // The response bean goes to the view unchanged, so any follow-up use of the token is left
        // to the view.
        NetManager.doHttpPostRequest(mModel.uploadToken(bean), new NetCallBack<RspUploadTokenBean>() {
            @Override
            public void success(RspUploadTokenBean rspBean) {
                // Logs the full token response through its toString.
                LogUtil.d("L-WL","上传头像RspUploadTokenBean："+rspBean.toString());
                if (mView != null){
                    mView.uploadTokenOnSuccess(rspBean);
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
     * 退出登录
     */
    @Override
    public void logout(ReqLogoutBean bean) {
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
        // Logout only makes this request, so clearing any local session is left to the view's
        // logoutOnSuccess.
        NetManager.doHttpPostRequest(mModel.logout(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                LogUtil.d("L-WL","退出登录");
                if (mView != null){
                    mView.logoutOnSuccess(emptyResponse);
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
     * 更新用户性别
     */
    @Override
    public void updateUserSex(int sex) {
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
        // The sex value is wrapped as passed, with no range check here.
        ReqUpdateUserSexBean reqBean = new ReqUpdateUserSexBean(sex);
        NetManager.doHttpPostRequest(mModel.updateUserSex(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                // Success calls only updateUserSexOnSuccess and does not call hideLoading, unlike
                // the two failure paths.
                if (mView != null){
                    mView.updateUserSexOnSuccess();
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
