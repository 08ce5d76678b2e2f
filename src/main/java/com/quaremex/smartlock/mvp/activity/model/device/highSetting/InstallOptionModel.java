/*
 * Runs the install-option requests for a lock. encryptForLock returns an Observable like the other
 * models, while updateSetting, updateSettingResult and updateInstallSetting subscribe themselves
 * through NetManager.doHttpPostRequest. Those three report back to the presenter held since
 * construction. Each sends success to a presenter method of its own, a server-side failure message
 * to backFail, and a thrown error to netFail as its toString text. The context is used only for
 * the network check made before each of these requests.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.StaticUtils;

import io.reactivex.Observable;

public class InstallOptionModel implements InstallOptionContract.Model {

    /**
     * Used only to ask StaticUtils whether a network is available.
     */
    private Context mContext;
    /**
     * Receives every outcome of the callback-style methods. Those methods dereference it, so it
     * must be set before any of them runs.
     */
    private InstallOptionContract.Presenter mPresenter;

    public InstallOptionModel(Context context,InstallOptionContract.Presenter presenter){
        mContext = context;
        mPresenter = presenter;
    }

    /**
     * Unlike the other methods here, this one leaves subscribing and error handling to the caller.
     */
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        return Network.api().encryptForLock(bean);
    }

    @Override
    public void updateSetting(final ReqUpdateSettingBean bean) {
        if (!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
        }
        NetManager.doHttpPostRequest(Network.api().updateSetting(bean), new NetCallBack<RspUpdateSettingBean>() {
            @Override
            public void success(RspUpdateSettingBean rspUpdateSettingBean) throws Exception {
                // The request's type and value are passed along with the response so the presenter
                // can tell which setting changed. The bean is final so that this callback can read
                // it.
                mPresenter.updateSettingSuccess(bean.getType(),bean.getValue(),rspUpdateSettingBean);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                // Only the message is forwarded, and the RspBean handed to backFail is dropped.
                mPresenter.backFail(msg);
            }

            @Override
            public void fail(Throwable e) {
                // The Throwable is reduced to its toString text, so its stack trace is not passed
                // on.
                mPresenter.netFail(e.toString());
            }
        });
    }

    @Override
    public void updateSettingResult(final ReqUpdateSettingResultBean bean) {
        if (!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
        }

        NetManager.doHttpPostRequest(Network.api().updateSettingResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) throws Exception {
                // The response has no useful payload here, so the presenter gets the value and
                // result taken from the request bean.
                mPresenter.updateSettingResultSuccess(bean.getValue(),bean.getResult());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                mPresenter.backFail(msg);
            }

            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });
    }

    @Override
    public void updateInstallSetting(final ReqUpdateInstallSettingBean bean) {
        if (!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
        }

        NetManager.doHttpPostRequest(Network.api().updateInstallSetting(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) throws Exception {
                // The presenter is told only that the install setting was saved, and nothing from
                // the request or response is passed.
                mPresenter.netUpdateInstallSettingSuccess();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                mPresenter.backFail(msg);
            }

            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });

    }
}
