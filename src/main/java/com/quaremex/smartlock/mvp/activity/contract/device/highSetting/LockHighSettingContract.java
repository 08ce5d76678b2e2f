/*
 * Contract for a lock's advanced settings screen: deleting the lock, renaming it, changing its
 * home, reading, updating and syncing settings, and setting the emergency contact, visitor video
 * and share messages. The presenter mostly takes the same request beans the model accepts and
 * returns nothing. The model returns RxJava observables of RspBean-wrapped responses whose payload
 * types match the view's success callbacks. Several operations pair with a separate result call
 * (updateSetting with updateSettingResult, deleteLock with deleteLockUserResult, syncSetting with
 * syncSettingResult). installOptionCheck and updateShareMsg take raw ids instead of beans.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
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

import io.reactivex.Observable;

public interface LockHighSettingContract {
    interface View extends BaseView {
        /**
         * installOptionCheck takes a lock id and a MAC, but this callback passes on only the MAC.
         */
        void jumpInstallOption(String lock_mac);

        void deleteLockSuccess(EmptyResponse startDeleteUserBindLockOnResponse);

        void updateNameSuccess(EmptyResponse data);

        void updateHomeSuccess(EmptyResponse data);

        void updateSettingSuccess(RspUpdateSettingBean data);

        void updateSettingResultSuccess();

        /**
         * Besides the settings data, it gets isSyncSettings and mode, so one callback can tell
         * apart reads made for different purposes.
         */
        void getSettingSuccess(RspGetSettingBean data, boolean isSyncSettings, int mode);

        void deleteLockUserResultSuccess();

        void updateEmergencyContactSuccess(EmptyResponse data);

        /**
         * 是否接收访客视频
         */
        void updateReceiveVideoSuccess(EmptyResponse data);

        /**
         * Takes no argument, even though the model's updateShareMsg returns an EmptyResponse
         * wrapper.
         */
        void updateShareMsgOnSuccess();

    }

    interface Presenter {
        void installOptionCheck(long lockId, String mac);

        void deleteLock(ReqDeleteLockBean reqDeleteLockUserBean);

        void updateName(ReqUpdateNameBean reqUpdateNameBean);

        void updateHome(ReqUpdateHomeBean reqUpdateHomeBean);

        /**
         * Unlike the model's updateSetting, this takes an extra Mode argument along with the bean.
         */
        void updateSetting(ReqUpdateSettingBean reqGetSettingBean, int Mode);

        void updateSettingResult(ReqUpdateSettingResultBean reqUpdateSettingResultBean);

        /**
         * Takes no lock id, so the lock to read, like the one syncSetting uses, has to come from
         * state the implementation already holds.
         */
        void getSetting();
        //获取锁的所有设置

        void syncSetting();
        //同步锁的所有设置

        void deleteLockUserResult(ReqDeleteLockUserResultBean reqDeleteLockUserResultBean);


        void updateEmergencyContact(ReqUpdateEmergencyContactBean reqUpdateEmergencyContactBean);

        void updateReceiveVideo(ReqUpdateReceiveVideoBean reqUpdateReceiveVideoBean);


        /**
         * Takes raw ids and a status int, which must be packed into a ReqUpdateShareMsgBean before
         * they reach the model.
         */
        void updateShareMsg(long userId, long lockId, int status );
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> deleteLock(ReqDeleteLockBean reqDeleteLockUserBean);

        Observable<RspBean<EmptyResponse>> updateName(ReqUpdateNameBean reqUpdateNameBean);

        Observable<RspBean<EmptyResponse>> updateHome(ReqUpdateHomeBean reqUpdateHomeBean);

        Observable<RspBean<EmptyResponse>> updateSettingResult(ReqUpdateSettingResultBean reqUpdateSettingResultBean);

        Observable<RspBean<RspUpdateSettingBean>> updateSetting(ReqUpdateSettingBean reqUpdateSettingBean);

        Observable<RspBean<RspGetSettingBean>> getSetting(ReqGetSettingBean reqGetSettingBean);

        /**
         * No presenter method matches this one; syncSetting is the presenter's only sync entry
         * point.
         */
        Observable<RspBean<RspSyncSettingResultBean>> syncSettingResult(ReqSyncSettingResultBean reqSyncSettingResultBean);

        Observable<RspBean<EmptyResponse>> deleteLockUserResult(ReqDeleteLockUserResultBean reqDeleteLockUserResultBean);

        Observable<RspBean<EmptyResponse>> updateEmergencyContact(ReqUpdateEmergencyContactBean reqDeleteLockUserRequestBean);

        Observable<RspBean<EmptyResponse>> updateReceiveVideo(ReqUpdateReceiveVideoBean reqUpdateReceiveVideoBean);

        Observable<RspBean<EmptyResponse>> updateShareMsg(ReqUpdateShareMsgBean reqUpdateShareMsgBean);

        Observable<RspBean<RspSyncSettingBean>> syncSetting(ReqSyncSettingBean reqsyncSettingBean);

        /**
         * No presenter method in this contract matches this one.
         */
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqBean);

    }

}
