/*
 * Request layer for the lock password management screen. Each method forwards its request bean to
 * the same-named call on Network.api() and returns the Observable without subscribing. Adding and
 * deleting a password each come as a pair: the change itself, then a separate report of its
 * result. The class keeps no state linking the two halves of a pair.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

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
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.PwdManagerContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class PwdManagerModel implements PwdManagerContract.Model{

    /**
     * Loads lock users through getLockUser; the payload is a single RspGetLockUserBean, not a
     * list.
     */
    @Override
    public Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean reqGetLockUserBean) {
        return Network.api().getLockUser(reqGetLockUserBean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean) {
        return Network.api().encryptForLock(reqEncryptForLockBean);
    }

    /**
     * First half of the add pair; addLockPwdResult is the second.
     */
    @Override
    public Observable<RspBean<RspAddLockPwdBean>> addLockPwd(ReqAddLockPwdBean reqAddLockPwdBean) {
        return Network.api().addLockPwd(reqAddLockPwdBean);
    }

    /**
     * First half of the delete pair; deleteLockPwdResult is the second.
     */
    @Override
    public Observable<RspBean<RspDeleteLockPwdBean>> deleteLockPwd(ReqDeleteLockPwdBean reqDeleteLockPwdBean) {
        return Network.api().deleteLockPwd(reqDeleteLockPwdBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addLockPwdResult(ReqAddLockPwdResultBean reqAddLockPwdResultBean) {
        // Reports the lock's answer to the add.
        return Network.api().addLockPwdResult(reqAddLockPwdResultBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockPwdResult(ReqDeleteLockPwdResultBean reqDeleteLockPwdResultBean) {
        // Reports the lock's answer to the delete.
        return Network.api().deleteLockPwdResult(reqDeleteLockPwdResultBean);
    }
}
