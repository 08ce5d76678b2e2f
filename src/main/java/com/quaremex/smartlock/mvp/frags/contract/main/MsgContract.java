/*
 * Contract for the message page. The presenter passes a ReqHomeReMessageBean to the model, whose
 * Observable emits a list of ResMessageListBean, and the view receives that list.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

import java.util.List;

public interface MsgContract {
    interface Presenter {
        /**
         * Shares its request and response types with HomeContract.getMessageList.
         */
        void getMessage(ReqHomeReMessageBean homeReMessageBean);
    }

    interface Model {
        Observable<RspBean<List<ResMessageListBean>>> getMessage(ReqHomeReMessageBean homeReMessageBean);
    }

    interface View extends BaseView{
        void getMessageOnSuccess(List<ResMessageListBean> messageListBeans);
    }
}
