/*
 * Declares the MVP contract for the lock user settings screen: a View that receives results, a
 * Presenter whose void methods start each action, and a Model whose methods return RxJava
 * Observables of RspBean-wrapped responses. Because Presenter methods return nothing, callers read
 * no result from them, and the outcomes are declared as View callbacks. Several actions come in
 * pairs, such as deleteLockUser with deleteLockUserResult and updateOpenConfine with
 * updateOpenConfineResult. In each pair the second call is a separate request whose Model reply
 * body is an EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;

import io.reactivex.Observable;

import java.util.List;

public interface UserSettingContract {
    interface View extends BaseView{
        /**
         * The lock's user info (BLE_USER_INFO): enrolled fingers, password set (1) or not (0),
         * card bound (1) or not (0).
         */
        void initBle(int fingerCount, int pwdState, int cardState);
        //界面跳转时分不同的情况
        void skipPWD();
        void skipFinger();
        void skipIDCard();
        /**
         * Receives only the list of LockUsersBean out of the lock user reply, while
         * getLockUserOnSuccess receives the whole RspGetLockUserBean body.
         */
        void lockUserOnSuccess(List<RspLockUserBean.LockUsersBean> lockUser);
        void getLockUserOnSuccess(RspGetLockUserBean bodyBean);
        /**
         * Sits beside updateGroupSuccess: this one takes no argument, the next carries the group
         * id, so check which callback a caller expects.
         */
        void updateGroupSuSuccess();
        void updateGroupSuccess(int groupId);
        void updateNickNameSuccess();
        void deleteLockUserResultOnSuccess();
        void showBleConnectPop();
        /**
         * The open-confine result and time reach the View as two plain ints, not as a response
         * bean.
         */
        void updateOpenConfineResult(int phone_result,int phone_time);
    }
    interface Presenter {
        void skipPWD();
        void skipFinger();
        void skipIDCard();
        /**
         * Takes a bare device id, while the Model's lockUser takes a ReqLockUserBean, so the
         * presenter has to build that request from the id.
         */
        void lockUser(long deviceId);
        void getLockUser(ReqGetLockUserBean bean);
        /**
         * Arguments run userId then deviceId, while updateGroupResult takes deviceId first; both
         * are long, so a swapped pair still compiles.
         */
        void updateGroup(long userId, long deviceId, int group);
        void updateGroupResult(long deviceId, long userId, int group, int type);
        /**
         * The Model's updateNickName takes a ReqUpdateNickNameBean, so these three values must be
         * packed into that bean before the call.
         */
        void updateNickName(long userId, long deviceId, String nickName);
        void deleteLockUser(ReqDeleteLockUserBean bean);
        void deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        void encryptForLock(ReqEncryptForLockBean bean);
        void updateOpenConfine(ReqUpdateOpenConfineBean bean);
        void updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean);
    }
    interface Model {
        /**
         * Each method turns one request bean into one Observable. Calls typed with EmptyResponse
         * return nothing beyond the RspBean envelope.
         */
        Observable<RspBean<RspLockUserBean>> lockUser(ReqLockUserBean bean);
        Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean bean);
        Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean bean);
        Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean bean);
        Observable<RspBean<EmptyResponse>> updateNickName(ReqUpdateNickNameBean bean);
        Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(ReqDeleteLockUserBean bean);
        Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean);
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
        Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(ReqUpdateOpenConfineBean bean);
        Observable<RspBean<EmptyResponse>> updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean);
    }
}
