/*
 * Drives the gateway control screen: it loads gateway info and the home list, and renames,
 * deletes, unbinds or moves a gateway to another home, reporting each outcome to the attached
 * view. Every method first returns if no view is attached, shows a toast and stops when there is
 * no network, then sends a request built by the model through NetManager. The mFirstLoading flag
 * is set by the constructor and cleared by the first successful info load. It decides whether
 * getGatewayInfo shows a loading indicator, so later refreshes stay quiet. Failure handling
 * differs by method: some show a message, others only hide loading.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteGatewayBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnBindGatWay;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGatewayNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.GateWayControlContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.GateWayControlModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

//网关控制
public class GateWayControlPresenter extends BasePresenter<GateWayControlContract.View> implements GateWayControlContract.Presenter {
    private Context mContext;
    private GateWayControlContract.Model mModel = new GateWayControlModel();
    /**
     * Stays true until a getGatewayInfo call succeeds, so a failed load leaves it set and a retry
     * shows loading again. Example: constructed with true, the first call shows loading, success
     * clears the flag, and a second call shows none.
     */
    private boolean mFirstLoading = false;


    /**
     * Passing false means getGatewayInfo never shows loading from this instance, since the flag is
     * only ever cleared afterwards.
     */
    public GateWayControlPresenter(Context mContext, boolean fristLoading) {
        this.mContext = mContext;
        this.mFirstLoading = fristLoading;
    }

    @Override
    public void getNetHomeList(ReqHomeBean reqHomeBean) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        // No showLoading is called for the home list, yet both failure callbacks still call
        // hideLoading before reporting the error.
        NetManager.doHttpPostRequest(mModel.getNetHomeList(reqHomeBean), new NetCallBack<List<ResHomeBean>>() {
            @Override
            public void success(List<ResHomeBean> resHomeBeans) {
                // On success the list goes straight to the view, with no hideLoading call.
                if (null != mView) mView.getNetHomeListOnSuccess(resHomeBeans);
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(errorInfo);
                }
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.onError(error);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getGatewayInfo(ReqGetGatewayInfoBean reqBean) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
            // Loading is shown only while mFirstLoading is still true.
            if (mFirstLoading)  mView.showLoading();
             NetManager.doHttpPostRequest(mModel.getGatewayInfo(reqBean), new NetCallBack<RspGetGatewayInfoBean>() {
                  @Override
                  public void success(RspGetGatewayInfoBean rspGetGatewayInfoBean) {
                      if (null != mView) {
                          // Cleared only here, inside the view check, so the flag drops only after
                          // data has reached a view.
                          mFirstLoading = false;
                          mView.getGatewayInfoOnSuccess(rspGetGatewayInfoBean);
                          mView.hideLoading();
                      }
                  }

                  @Override
                  public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                      // Here the message comes before hideLoading, the reverse of the other
                      // methods, and mFirstLoading stays as it was.
                      if (null != mView) {
                          mView.showMsg(errorInfo);
                          mView.hideLoading();
                      }
                  }

                  @Override
                  public void fail(Throwable error) {
                      if (null != mView) {
                          mView.onError(error);
                          mView.hideLoading();
                      }
                  }
              });
    }

    @Override
    public void deleteGateway(long gatewayId) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        // The request object is built here from the id alone, rather than being passed in by the
        // caller.
        ReqDeleteGatewayBean mDeleteGateway = new ReqDeleteGatewayBean();
        mDeleteGateway.setGatewayId(gatewayId);
        NetManager.doHttpPostRequest(mModel.deleteGateway(mDeleteGateway), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.deleteGatewayOnSuccess();
                }
            }

            // Server failures and Throwables only hide loading here; the view gets no message or
            // error.
            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) mView.hideLoading();
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView)  mView.hideLoading();
            }
        });
    }

    @Override
    public void updateGatewayName(long gatewayId,String name) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        ReqUpdateGatewayNameBean mUpdateGatewayName = new ReqUpdateGatewayNameBean();
        mUpdateGatewayName.setGatewayId(gatewayId);
        mUpdateGatewayName.setName(name);
        NetManager.doHttpPostRequest(mModel.updateGatewayName(mUpdateGatewayName), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (null!= mView) {
                    mView.hideLoading();
                    // The view receives the name captured from the argument, the one sent in the
                    // request, not a value read back from the server.
                    mView.updateGatewayNameOnSuccess(name);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                // As with delete, a failed rename only hides loading and reports nothing.
                if (null != mView)  mView.hideLoading();
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView)  mView.hideLoading();
            }
        });
    }

    @Override
    public void unbindGateway(long lockId) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        ReqUnBindGatWay reqBean = new ReqUnBindGatWay();
        reqBean.setLockId(lockId);
        NetManager.doHttpPostRequest(mModel.unbindGateway(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showUnbindGatewaySuccess(emptyResponse);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(errorInfo);
                }
            }

            @Override
            public void fail(Throwable error) {
                // Unlike the other methods, a Throwable here becomes a text message from
                // getMessage instead of going to onError.
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(error.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as the home-select presenter's version. Success is passed to the view first and
     * loading is hidden afterwards, server errors show their text, and Throwables go to onError.
     */
    @Override
    public void updateGatWayHome(ReqGatWayHomeBean reqBean) {
        if (!isViewAttached())  return;
        if (!StaticUtils.hasNetwork(mContext)){
            ToastUtil.showLayoutToast(mContext,"网络异常,请检查网络");
            return;
        }
        if (null != mView) mView.showLoading();
        NetManager.doHttpPostRequest(mModel.updateGatWayHome(reqBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse) {
                if (null != mView){
                    mView.updateGatWayHomeSuccess(emptyResponse);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean rspBean, String errorInfo) throws Exception {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showMsg(errorInfo);
                }
            }

            @Override
            public void fail(Throwable error) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.onError(error);
                }
            }
        });
    }
}
