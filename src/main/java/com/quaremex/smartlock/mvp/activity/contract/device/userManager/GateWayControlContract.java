/*
 * Declares the contract for managing a gateway. The Model returns RxJava Observables for listing
 * homes, renaming, changing the home, deleting, unbinding and fetching info. For delete, rename
 * and unbind, the Presenter accepts plain ids and names rather than the request beans the Model
 * methods take. Most View success callbacks carry the inner body. The exceptions are
 * deleteGatewayOnSuccess, which takes nothing, and updateGatewayNameOnSuccess, which takes a
 * String even though the rename Model call returns an EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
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

import io.reactivex.Observable;

import java.util.List;

public interface GateWayControlContract {


    interface Model {
        Observable<RspBean<List<ResHomeBean>>> getNetHomeList(ReqHomeBean reqHomeBean);


        Observable<RspBean<EmptyResponse>> updateGatewayName(ReqUpdateGatewayNameBean reqUpdateGatewayNameBean);

        Observable<RspBean<EmptyResponse>> updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean);

        Observable<RspBean<EmptyResponse>> deleteGateway(ReqDeleteGatewayBean request);

        Observable<RspBean<EmptyResponse>> unbindGateway(ReqUnBindGatWay request);

        Observable<RspBean<RspGetGatewayInfoBean>> getGatewayInfo(ReqGetGatewayInfoBean request);


    }

    interface Presenter {
        /**
         * deleteGateway and unbindGateway both take only a long id. The Model keeps them as two
         * requests with different bean types, ReqDeleteGatewayBean and ReqUnBindGatWay.
         */
        void deleteGateway(long id);

        void getNetHomeList(ReqHomeBean reqHomeBean);

        void updateGatewayName(long gatewayingId, String gatewayName);

        void updateGatWayHome(ReqGatWayHomeBean reqGatWayHomeBean);

        void unbindGateway(long id);

        void getGatewayInfo(ReqGetGatewayInfoBean bean);

    }

    interface View extends BaseView {


        void getNetHomeListOnSuccess(List<ResHomeBean> data);

        void updateGatewayNameOnSuccess(String data);

        void updateGatWayHomeSuccess(EmptyResponse data);

        /**
         * Receives the EmptyResponse body of the unbind call; it uses the show naming style
         * instead of OnSuccess.
         */
        void showUnbindGatewaySuccess(EmptyResponse data);

        void deleteGatewayOnSuccess();

        void getGatewayInfoOnSuccess(RspGetGatewayInfoBean bean);
    }

}
