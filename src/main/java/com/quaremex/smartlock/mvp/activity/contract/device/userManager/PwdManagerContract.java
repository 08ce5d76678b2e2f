/*
 * Declares the lock password contract. The Model returns RxJava Observables for fetching lock
 * users, adding and deleting a password, reporting the add and delete results, and encrypting data
 * for the lock. The Presenter covers four of these; addLockPwd takes lockId, userId and the
 * password as plain values instead of a ReqAddLockPwdBean. The View gets the unwrapped
 * RspGetLockUserBean, three callbacks with no argument, and initBle with an int status.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;

import io.reactivex.Observable;

public interface PwdManagerContract {
    interface Model{
        Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean getLockUserBean);

        Observable<RspBean<RspAddLockPwdBean>> addLockPwd(ReqAddLockPwdBean addLockPwdBean);

        Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(ReqDeleteLockPwdBean deleteLockPwdBean);

        Observable<RspBean<EmptyResponse>> addLockPwdResult(ReqAddLockPwdResultBean addLockPwdResultBean);

        Observable<RspBean<EmptyResponse>> deleteLockPwdResult(ReqDeleteLockPwdResultBean deleteLockPwdResultBean);

        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean encryptForLockBean);

    }

    interface Presenter{
        void getLockUser(ReqGetLockUserBean getLockUserBean);

        /**
         * lockId and userId are boxed Long, so a caller can pass null where a primitive long would
         * not allow it.
         */
        void addLockPwd(Long lockId, Long userId, String pwd);

        void deleteLockPwd(ReqDeleteLockPwdBean deleteLockPwdBean);

        void encryptForLock(ReqEncryptForLockBean encryptForLockBean);
    }

    interface View extends BaseView{
        void getLockUserOnSuccess(RspGetLockUserBean data);
        void clearPwd();
        void showBtnDel();
        void hideBtnDel();
        void initBle(int status);
    }
}
