/*
 * Declares the add-lock-user flow as Model, Presenter and View interfaces. The Model exposes
 * RxJava Observables for the add request and its result report, the Presenter takes the same
 * request beans, and the View receives the outcomes.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface AddUserContract {

    // Model层操作接口
    interface Model{
        // 添加锁用户
        Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean addLockUserBean);
        // 锁用户处理完毕的结果返回给网络
        Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean issueLockUserResultBean);
    }

    interface Presenter{

        // 请求添加锁用户
        void addLockUser(ReqAddLockUserBean addLockUserBean);

        // 锁用户处理完毕的结果返回给网络
        void addUserSucceed(ReqIssueLockUserResultBean issueLockUserResultBean);


    }


    // View层操作接口
    interface View extends BaseView {
        // 添加锁用户成功的回调
        void addUserSucceedOnSuccess(RspBean rspBean);

        /**
         * Takes no argument, unlike addUserSucceedOnSuccess, so the view gets no response body on
         * this path.
         */
        void addUserForGatewaySucceed();

        /**
         * Receives a failure as a plain String message rather than a response bean.
         */
        void addUserErr(String errStr);
    }
}
