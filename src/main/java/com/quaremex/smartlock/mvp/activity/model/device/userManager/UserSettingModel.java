/*
 * Supplies the user-settings screen's model: each of its ten methods hands its request bean
 * straight to the matching call on Network.api() and returns the resulting RxJava Observable
 * without subscribing, so threading, subscription and error handling fall to the caller. Every
 * result arrives wrapped in RspBean. Delete, open-confine and group updates each come as a pair:
 * one method returns a specific response bean, and a companion ...Result method returns
 * EmptyResponse. This class only forwards both and imposes no order between them. No state is
 * held, so one instance can serve any number of calls.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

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
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class UserSettingModel implements UserSettingContract.Model {
    @Override
    public Observable<RspBean<RspGetLockUserBean>> getLockUser(ReqGetLockUserBean reqBaseBean) {
        return Network.api().getLockUser(reqBaseBean);
    }


    @Override
    public Observable<RspBean<RspDeleteLockUserBean>> deleteLockUser(ReqDeleteLockUserBean reqDeleteLockUserBean) {
        return Network.api().deleteLockUser(reqDeleteLockUserBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean reqDeleteLockUserResultBean) {
        return Network.api().deleteLockUserResult(reqDeleteLockUserResultBean);
    }

    @Override
    public Observable<RspBean<RspUpdateOpenConfineBean>> updateOpenConfine(ReqUpdateOpenConfineBean reqUpdateOpenConfineBean) {
        return Network.api().updateOpenConfine(reqUpdateOpenConfineBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateOpenConfineResult(ReqUpdateOpenConfineResultBean reqUpdateOpenConfineResultBean) {
        return Network.api().updateOpenConfineResult(reqUpdateOpenConfineResultBean);
    }

    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean) {
        return Network.api().encryptForLock(reqEncryptForLockBean);
    }

    @Override
    public Observable<RspBean<RspLockUserBean>> lockUser(ReqLockUserBean reqLockUserBean) {
        return Network.api().lockUser(reqLockUserBean);
    }

    @Override
    public Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean reqUpdateGroupBean) {
        return Network.api().updateGroup(reqUpdateGroupBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean reqUpdateGroupResultBean) {
        return Network.api().updateGroupResult(reqUpdateGroupResultBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateNickName(ReqUpdateNickNameBean reqUpdateNickNameBean) {
        return Network.api().updateNickName(reqUpdateNickNameBean);
    }
}
