/*
 * Declares the card management contract. The Model offers RxJava Observables for adding, deleting
 * and fetching ID cards, encrypting data for the lock and reporting a delete result. The Presenter
 * mirrors four of those calls with void methods that take the same request beans. Results reach
 * the View through callbacks split by outcome: success, error, and an "other" case that carries a
 * message.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;

import io.reactivex.Observable;

public interface CardManagerContract {
    //M层
    interface Model {
        Observable<RspBean<RspAddIDCardBean>> addIDCard(ReqAddIDCardBean addIDCardBean);

        Observable<RspBean<RspDeleteIDCardBean>> deleteIDCard(ReqDeleteIDCardBean deleteIDCardBean);

        /**
         * Maps a ReqEncryptForLockBean to an RspEncryptForLockBean. The same request and response
         * pair appears in the finger and password contracts.
         */
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean encryptForLockBean);

        Observable<RspBean<RspGetIDCardBean>> getIDCard(ReqGetIDCardBean getIDCardBean);

        Observable<RspBean<EmptyResponse>> deleteIDCardResult(ReqDeleteIDCardResultBean deleteIDCardResultBean);
    }


    //P层
    interface Presenter {

        void addIDCard(ReqAddIDCardBean addIDCardBean);

        void deleteIDCard(ReqDeleteIDCardBean deleteIDCardBean);

        void encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean);

        void getIDCard(ReqGetIDCardBean getIDCardBean);

    }


    //V层
    interface View extends BaseView {
        void onAddCardSuccess();
        void onDelCardSuccess();
        void onAddCardError();
        void onDelCardError();
        /**
         * Takes a message string for outcomes covered by neither the success callbacks nor the
         * error callbacks.
         */
        void onAddCardOther(String message);
        void initBle(int status);

        /**
         * The bound card as the server names it.
         */
        void getIDCardOnSuccess(RspGetIDCardBean bean);
    }


}
