/*
 * Declares the contract for reading a cycle and updating week times. getCycle returns an RxJava
 * Observable, but the Model's updateWeekTime and updateWeekTimeResult return void. The Presenter,
 * which extends BaseNetPresenter, also declares netUpdateWeekTimeSuccess and
 * netUpdateWeekTimeResultSuccess for their outcomes.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetCycleBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateWeekTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetCycleBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateWeekTimeBean;

import io.reactivex.Observable;

public interface UseTimeContract {

    interface Model {
        Observable<RspBean<RspGetCycleBean>> getCycle(ReqGetCycleBean bean);

        void updateWeekTime(ReqUpdateWeekTimeBean bean);

        void updateWeekTimeResult(ReqUpdateWeekTimeResultBean bean);

    }

    interface Presenter extends BaseNetPresenter{
        void getCycle(ReqGetCycleBean bean);

        void updateWeekTime(ReqUpdateWeekTimeBean bean);

        void updateWeekTimeResult(ReqUpdateWeekTimeResultBean bean);

        void netUpdateWeekTimeSuccess(RspUpdateWeekTimeBean rspUpdateWeekTimeBean);

        void netUpdateWeekTimeResultSuccess();
    }

    interface View extends BaseView {

        void getCycleOnSuccess(RspGetCycleBean data);

        void updateWeekTimeOnSuccess(RspUpdateWeekTimeBean data);

        void updateWeekTimeResultOnSuccess();

        /**
         * Takes an int named currentLampCode, unlike updateWeekTimeResultOnSuccess and
         * netUpdateWeekFinalSuccess, which take no argument.
         */
        void updateWeekTimeResult(int currentLampCode);

        void netUpdateWeekFinalSuccess();
    }

}
