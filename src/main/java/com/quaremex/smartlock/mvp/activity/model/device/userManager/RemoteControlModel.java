/*
 * Server access for the remote-controller screen, using two styles. The three binding calls return
 * the API's Observable untouched for the caller to subscribe to. lockControllerInfo and
 * deleteLockController instead run the request themselves through NetManager and push the outcome
 * to the presenter held since construction. Those two methods share one pattern. When offline,
 * they skip the request with a fixed network-error message. Otherwise they route success,
 * server-reported failure and transport failure to separate presenter methods.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockToControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockToControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.StaticUtils;

import io.reactivex.Observable;

public class RemoteControlModel implements RemoteControlContract.Model {
    /**
     * Used only for the connectivity checks in the two callback-style methods.
     */
    private Context mContext;
    /**
     * Receives every result and error from the callback-style methods; the Observable-returning
     * methods never touch it.
     */
    private RemoteControlContract.Presenter mPresenter;

    public RemoteControlModel(Context mContext, RemoteControlContract.Presenter mPresenter) {
        this.mContext = mContext;
        this.mPresenter = mPresenter;
    }

    /**
     * bindControllerToLock and bindLockToController are distinct calls with their own request and
     * response beans; bindControllerResult reports a bind outcome.
     */
    @Override
    public Observable<RspBean<RspBindControllerToLockBean>> bindControllerToLock(ReqBindControllerToLockBean reqBindControllerToLockBean) {
        return Network.api().bindControllerToLock(reqBindControllerToLockBean);
    }

    @Override
    public Observable<RspBean<RspBindLockToControllerBean>> bindLockToController(ReqBindLockToControllerBean reqBindLockToControllerBean) {
        return Network.api().bindLockToController(reqBindLockToControllerBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> bindControllerResult(ReqBindControllerResultBean reqBindControllerResultBean) {
        return Network.api().bindControllerResult(reqBindControllerResultBean);
    }
    /**
     * Returns nothing; the controller info arrives later on the presenter through
     * lockControllerInfoResult.
     */
    @Override
    public void lockControllerInfo(ReqLockControllerInfoBean reqLockControllerInfoBean) {
        // When offline, no request is made, and netFail gets a fixed message instead of an
        // exception text.
        if(!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().lockControllerInfo(reqLockControllerInfoBean),new NetCallBack<RspLockControllerInfoBean>(){
            @Override
            public void success(RspLockControllerInfoBean data) throws Exception {
                mPresenter.lockControllerInfoResult(data);
            }

            @Override
            public void backFail(RspBean response, String text) throws Exception {
                mPresenter.backFail(text);
            }

            // netFail receives the Throwable's toString (class name plus message), the same method
            // that gets the offline message above.
            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });
    }

    @Override
    public void deleteLockController(ReqDeleteLockControllerBean reqDeleteLockControllerBean) {
        if(!StaticUtils.hasNetwork(mContext)){
            mPresenter.netFail("网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().deleteLockController(reqDeleteLockControllerBean),new NetCallBack<RspDeleteLockControllerBean>(){

            // Only the reply's ctext field reaches the presenter, through netDelSuccess; the rest
            // of the bean is dropped.
            @Override
            public void success(RspDeleteLockControllerBean data) throws Exception {
                mPresenter.netDelSuccess(data.getCtext());
            }


            // Server-side failures pass just the text to backFail, not the RspBean.
            @Override
            public void backFail(RspBean response, String text) throws Exception {
                mPresenter.backFail(text);
            }

            @Override
            public void fail(Throwable e) {
                mPresenter.netFail(e.toString());
            }
        });
    }
}
