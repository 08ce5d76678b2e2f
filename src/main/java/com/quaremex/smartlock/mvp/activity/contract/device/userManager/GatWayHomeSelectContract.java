/*
 * Declares the contract for choosing a home for a gateway. The Model fetches the home list and
 * sends updateGatWayHome as RxJava Observables, the Presenter takes the same request beans, and
 * the View receives the unwrapped list or EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGatWayHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

import java.util.List;

public interface GatWayHomeSelectContract {
    interface Model {
        /**
         * The same getNetHomeList and updateGatWayHome signatures also appear in
         * GateWayControlContract.
         */
        Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean reqHomeBean);

        Observable<RspBean<EmptyResponse>> updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean);

    }

    interface Presenter {

        void getNetHomeList(ReqHomeBean reqHomeBean);

        void updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean);


    }

    interface View extends BaseView {
        void getNetHomeListOnSuccess(List<ResHomeBean> data);

        void updateGatWayHomeSuccess(EmptyResponse data);

    }

}
