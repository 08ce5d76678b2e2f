/*
 * Contract for the "more" page, which fetches the current user through the model's Observable and
 * hands the unwrapped RspUserBean to the view.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

import io.reactivex.Observable;

public interface MoreContract {
    interface Presenter {
        /**
         * Uses the same request and response types as HomeContract.getUser.
         */
        void getUser(ReqUserBean userBean);
    }

    interface Model {
        Observable<RspBean<RspUserBean>> getUser(ReqUserBean userBean);
    }

    interface View extends BaseView{
        void getUserOnSuccess(RspUserBean userBean);
    }
}
