/*
 * Declares the contract for binding a remote controller to a lock. Two Model methods,
 * lockControllerInfo and deleteLockController, return void, while the three bind calls return
 * RxJava Observables. Beside those void calls, the Presenter, which extends BaseNetPresenter,
 * declares result entry points such as lockControllerInfoResult and netDelSuccess. The View is
 * told the outcome through controllerInfo or noControllerInfo, and through delSuccess or delFail.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockToControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockToControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;

import io.reactivex.Observable;

public interface RemoteControlContract {
    interface Model {

        void lockControllerInfo(ReqLockControllerInfoBean bean);

        Observable<RspBean<RspBindLockToControllerBean>> bindLockToController(ReqBindLockToControllerBean reqBindLockToControllerBean);

        Observable<RspBean<RspBindControllerToLockBean>> bindControllerToLock(ReqBindControllerToLockBean reqBindControllerToLockBean);

        Observable<RspBean<EmptyResponse>> bindControllerResult(ReqBindControllerResultBean reqBindControllerResultBean);

        void deleteLockController(ReqDeleteLockControllerBean reqDeleteLockControllerBean);

    }

    interface Presenter extends BaseNetPresenter{

        void netDelSuccess(String mac);
        void stopRemoteBle();
        void lockControllerInfo();

        void lockControllerInfoResult(RspLockControllerInfoBean lockControllerInfoBean);

        /**
         * bindControllerToLock and bindLockToController both take only a mac String, while the
         * Model takes a separate request bean for each direction.
         */
        void bindControllerToLock(String mac);

        /**
         * Takes an int code rather than the ReqBindControllerResultBean that the Model's
         * bindControllerResult expects.
         */
        void bindControllerResult(int code);

        void bind();

        void delController(long id);

        void bindLockToController(String mac);

    }

    interface View extends BaseView{
        void controllerInfo(RspLockControllerInfoBean rspLockControllerInfoBean);

        void noControllerInfo();

        void bindSuccess();


        void delSuccess();

        void delFail();
    }
}
