/*
 * Gathers the requests behind a lock's advanced settings. They cover renaming, moving to another
 * home, video receipt, emergency contact, share messages, reading, changing and syncing settings,
 * reporting results, deleting the lock or its users, and encryption for the lock. Every method is
 * a one-line pass-through of a caller-built bean to Network.api() that returns an Observable. The
 * class therefore keeps no state and validates nothing. Several calls, such as deleteLock and
 * updateName, are typed as EmptyResponse, so their callers judge success from the RspBean
 * envelope.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShareMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LockHighSettingModel implements LockHighSettingContract.Model {

    @Override
    public Observable<RspBean<EmptyResponse>> updateReceiveVideo(ReqUpdateReceiveVideoBean bean) {
        return Network.api().updateReceiveVideo(bean);
    }

    /**
     * Changing a setting yields a RspUpdateSettingBean. InstallOptionModel makes the same API call
     * but subscribes itself and reports through its presenter.
     */
    @Override
    public Observable<RspBean<RspUpdateSettingBean>> updateSetting(ReqUpdateSettingBean bean) {
        return Network.api().updateSetting(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateEmergencyContact(ReqUpdateEmergencyContactBean bean) {
        return Network.api().updateEmergencyContact(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateName(ReqUpdateNameBean bean) {
        return Network.api().updateName(bean);
    }

    @Override
    public Observable<RspBean<RspGetSettingBean>> getSetting(ReqGetSettingBean bean) {
        return Network.api().getSetting(bean);
    }

    /**
     * Deletion goes straight to the API, with no confirmation or check on the bean here.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> deleteLock(ReqDeleteLockBean bean) {
        return Network.api().deleteLock(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateHome(ReqUpdateHomeBean bean) {
        return Network.api().updateHome(bean);
    }

    /**
     * Nothing here ties this call to an earlier updateSetting, so the caller chooses when to send
     * the result report.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> updateSettingResult(ReqUpdateSettingResultBean bean) {
        return Network.api().updateSettingResult(bean);
    }

    /**
     * Only the result of deleting a lock user is sent here, and no deletion request for a user
     * exists in this class.
     */
    @Override
    public Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean bean) {
        return Network.api().deleteLockUserResult(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateShareMsg(ReqUpdateShareMsgBean bean) {
        return Network.api().updateShareMsg(bean);
    }

    /**
     * syncSetting and syncSettingResult are separate calls with no shared state in this class, so
     * linking a sync to its result is left to the caller.
     */
    @Override
    public Observable<RspBean<RspSyncSettingBean>> syncSetting(ReqSyncSettingBean bean) {
        return Network.api().syncSetting(bean);
    }

    @Override
    public Observable<RspBean<RspSyncSettingResultBean>> syncSettingResult(ReqSyncSettingResultBean bean) {
        return Network.api().syncSettingResult(bean);
    }

    /**
     * Uses the same endpoint as InstallOptionModel.encryptForLock, but returns the Observable
     * unsubscribed.
     */
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        return Network.api().encryptForLock(bean);
    }
}
