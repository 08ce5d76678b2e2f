/*
 * Declares the MVP contract for managing homes: deleting, listing and editing. Each Presenter
 * method passes its request bean to the matching Model method, which returns an RxJava Observable
 * of RspBean. The View has one success callback for each action.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDelHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEditHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeManageContract {
    interface View extends BaseView {
        void delHomeOnSuccess(EmptyResponse bodyBean);
        void getHomeListOnSuccess(List<ResHomeBean> beans);
        void editHomeOnSuccess(EmptyResponse bodyBean);
    }

    interface Presenter {
        void delHome(ReqDelHomeBean bean);
        void getHomeList(ReqHomeBean bean);
        void editHome(ReqEditHomeBean bean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> delHome(ReqDelHomeBean bean);
        /**
         * This is the one call whose RspBean wraps a List. The View's getHomeListOnSuccess
         * receives that list of ResHomeBean directly, not a wrapper body.
         */
        Observable<RspBean<List<ResHomeBean>>> getHomeList(ReqHomeBean bean);
        Observable<RspBean<EmptyResponse>> editHome(ReqEditHomeBean bean);
    }
}
