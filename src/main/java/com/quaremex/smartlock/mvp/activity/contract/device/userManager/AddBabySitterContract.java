/*
 * Groups the Model, Presenter and View interfaces for adding a lock user, uploading a token and
 * reporting the add result to the server. Each Model method returns an RxJava Observable of an
 * RspBean wrapping a response type, and each Presenter method takes the matching request bean and
 * returns nothing. Each View callback receives only the inner response, so whatever links Model to
 * View has to unwrap the RspBean before calling the view.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;

import io.reactivex.Observable;

public interface AddBabySitterContract {

    //M层操作接口: 添加锁用户(发布锁用户处理结果)
    interface Model{
        Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean addLockUserBean); //添加锁用户,再把rsp给presenter
        Observable<RspBean<RspUploadTokenBean>> uploadToken(ReqUploadTokenBean reqUploadTokenBean); //上传token,再把rsp给presenter
        /**
         * Reports the outcome of the add. The body type is EmptyResponse, so no data beyond the
         * RspBean envelope comes back.
         */
        Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean reqIssueLockUserResultBean);
    }

    //P层提供方法接口: 添加锁用户(发布锁用户处理结果)
    interface Presenter{
        void addLockUser(ReqAddLockUserBean addLockUserBean); // P层操作接口->添加锁用户
        void uploadToken(ReqUploadTokenBean reqUploadTokenBean); // P层操作接口->上传token
        void addUserSucceed(ReqIssueLockUserResultBean reqIssueLockUserResultBean);  // P层操作接口->发布锁用户处理结果
    }


    //V层提供的方法接口: 添加锁用户(发布锁用户处理结果)
    interface View extends BaseView {
        void addLockUserOnSuccess(RspAddLockUserBean rsp); //添加锁用户,presenter回调给view
        void uploadTokenOnSuccess(RspUploadTokenBean rsp); //上传token,presenter回调给view
        /**
         * Receives the EmptyResponse body from addUserSucceed, so it signals completion rather
         * than carrying data.
         */
        void addUserSucceedOnSuccess(EmptyResponse rsp); // 发布锁用户处理结果,presenter回调给view

    }
}
