/*
 * Contract for a lock's install settings, such as opening direction, handle force and auto-lock
 * time, and for position correction. The presenter extends BaseNetPresenter and declares both
 * request methods and success hooks (updateSettingSuccess, updateSettingResultSuccess,
 * netUpdateInstallSettingSuccess), so step results are fed back into it. Only encryptForLock
 * returns an observable; the other model methods return void.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;

import io.reactivex.Observable;

/**
 * @作用描述:
 * 安装设置
 */

public interface InstallOptionContract {
    interface Presenter extends BaseNetPresenter {
        void updateSetting(int mode, int value);

        /**
         * Gets the mode and value of the original request together with the returned setting data,
         * so later steps know which setting changed.
         */
        void updateSettingSuccess(int mode, int value, RspUpdateSettingBean data);

        void updateSettingResultSuccess(int mode, int value);

        void netUpdateInstallSetting(int type, int value);

        void netUpdateInstallSettingSuccess();

        /**
         * 更新安装选项（开门方向，锁把力度)
         */
        void updateInstallOption(long lockId,String lock_mac,int open_direction,int lock_intensity);

        /**
         * 修正方位
         */
        void updatePositionCorrection();

    }

    interface View extends BaseView {

        void updateOpenDirectionSuccess(int openDirection);

        void updateLockIntensitySuccess(int lockIntensity);

        /**
         * Carries two ints, a message type and an opening direction, rather than a text message.
         */
        void updateSettingFail(int msg_type, int open_direction);

        void updateAutoLockSuccess(int autoTime);

        void updatePositionCorrectionSuccess();

        void updatePositionCorrectionFail();
    }

    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqBean);

        /**
         * Returns void, so no result comes back through this call itself.
         */
        void updateSetting(ReqUpdateSettingBean reqUpdateSettingBean);

        void updateSettingResult(ReqUpdateSettingResultBean reqUpdateSettingResultBean);

        /**
         * 更新安装选项
         * @param reqUpdateSettingBean
         */
        void updateInstallSetting(ReqUpdateInstallSettingBean reqUpdateSettingBean);

    }

}
