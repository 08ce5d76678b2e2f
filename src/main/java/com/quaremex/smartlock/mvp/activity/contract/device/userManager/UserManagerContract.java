/*
 * Declares the lock user management contract. The Model returns RxJava Observables for loading
 * lock users, syncing them and reporting the sync result, each wrapped in RspBean. None of the
 * Presenter methods take a request bean; syncLockUserResult takes only a MAC String, so the
 * Model's request beans do not come from the Presenter's callers. Only loading has a View callback
 * in this contract.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;

import io.reactivex.Observable;

public interface UserManagerContract {

    // Model层操作接口
    interface Model{
        // 条码和指纹 按用户分类
        Observable<RspBean<RspLockUserBean>> loadLockUser(ReqLockUserBean lockUserBean);

        // 同步锁用户
        Observable<RspBean<RspSyncLockUserBean>> syncLockUser(ReqSyncLockUserBean reqSyncLockUserBean);

        // 锁用户完成的结果返回给网络
        Observable<RspBean<EmptyResponse>> syncLockUserResult(ReqSyncLockUserResultBean reqSyncLockUserResultBean);
    }

    // Presenter层操作和实现接口
    interface Presenter{

        // 条码和指纹 按用户分类
        void loadLockUser();
        // 同步锁用户
        void syncLockUser();
        // 锁用户完成的结果返回给网络
        void syncLockUserResult(String MAC);

    }

    // View层操作接口
    interface View extends BaseView {

        // 条码和指纹 按用户分类,view回调函数
        void loadLockUserOnSuccess(RspLockUserBean loadLockUserBean);

    }
}
