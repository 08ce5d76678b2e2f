/*
 * Loads message lists for one page type, fixed by the type given to the constructor. Requests come
 * either from the view calling getMessage or from a MessagePostBean event, which builds a request
 * for the saved home and the chosen lock and then calls getMessage. mLockId is set by the event
 * handler and is copied onto every later request. mFirstLoading limits the loading indicator to
 * the first load, unless a lock filter is active.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.mvp.frags.model.main.MsgModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MsgPresenter extends BasePresenter<MsgContract.View> implements MsgContract.Presenter {
    private MsgContract.Model mModel;
    private Context mContext;
    /**
     * Used only in the first-load log line.
     */
    private String mStr;
    private int mType;
    private Long mLockId;
    /**
     * Cleared only in success, so after a failed first load the next call still shows loading.
     */
    private boolean mFirstLoading = true;



    public MsgPresenter(Context mContext,String str,int type) {
        mModel = new MsgModel();
        this.mContext = mContext;
        this.mStr = str;
        this.mType = type;
    }

    @Override
    public void getMessage(ReqHomeReMessageBean reqBean) {
        if(!isViewAttached())return;


        //检测网络是否异常
        boolean bNet = StaticUtils.hasNetwork(mContext);
        if ( !bNet) {
            ToastUtil.showLayoutToast(mContext , "网络异常,请检查网络");
            return ;
        }
        if(mFirstLoading){
            if(mView != null)
                mView.showLoading();
            LogUtil.d("SL-LOG", "MsgPresenter:"+mStr);
        }


        // A stored lock filter overrides whatever lock id the caller put on reqBean. It also
        // forces the loading indicator even after the first load.
        if(mLockId != null){
            if(mView != null)
                mView.showLoading();
            reqBean.setLockId(mLockId);
        }

        LogUtil.d("SL-LOG", "网络 消息===："+reqBean.toString());


        NetManager.doHttpPostRequest(mModel.getMessage(reqBean), new NetCallBack<List<ResMessageListBean>>() {
            @Override
            public void success(List<ResMessageListBean> responseBean) {
                if(mView != null){
                    mView.getMessageOnSuccess(responseBean);
                    mView.hideLoading();
                }
                mFirstLoading = false;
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

    /**
     * Runs on the main thread, so the view calls made through getMessage happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserDeviceId(MessagePostBean bean) {
        // Only this page's type: MessageActivity posts again with the new type when the page changes.
        if(bean.getType() != mType)return;

        // A lock id of -1 clears the filter, so later requests carry no lock id. For example,
        // choosing lock 7 sets mLockId to 7, and a following -1 sets it back to null.
        if(bean.getLockId() == -1){
            mLockId = null;
        }else {
            mLockId = bean.getLockId();
        }
        // The rebuilt request always asks for 20 items of the event's type within the saved home.
        long homeId = SaveUtil.loadHomeId();

        ReqHomeReMessageBean request = new ReqHomeReMessageBean();

        request.setLockId(mLockId);
        request.setHomeId(homeId);
        request.setSize(20);
        request.setType(bean.getType());
        LogUtil.d("SL-LOG", "消息===："+request.toString());

        // mLockId is already updated at this point, so getMessage applies the same value to the
        // request again and shows loading when a lock is chosen.
        getMessage(request);
    }


}
