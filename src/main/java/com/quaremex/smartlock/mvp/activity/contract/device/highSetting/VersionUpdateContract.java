/*
 * Contract for checking, downloading and starting a lock firmware upgrade. The presenter takes
 * lock ids or a download request bean, and the model returns observables of wrapped responses. The
 * view gets the version info, the download info and an argument-free notice that the upgrade has
 * started.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;

import io.reactivex.Observable;

public interface VersionUpdateContract {
    interface View extends BaseView {
        void getVersionSuccess(RspGetFirmwareRevisionBean data);

        void downloadFirmwareVersionSuccess(RspDownloadFirmwareVersionBean data);

        void startUpgradeFirmwareRevisionOnSuccess();

    }

    interface Presenter {
        /**
         * isSilentOperation is not passed to the model's getVersion, which takes only the lock id,
         * so the flag stays within the presenter.
         */
        void getVersion(long lockId, boolean isSilentOperation);
        //获取固件版本

        void downloadFirmwareVersion(ReqDownloadFirmwareVersionBean reqDownloadFirmwareVersionBean);
        // 下载固件

        void startUpgradeFirmwareRevision(long lockId);//开始升级固件
    }

    interface Model {
        Observable<RspBean<RspGetFirmwareRevisionBean>> getVersion(long lockId);

        Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(ReqDownloadFirmwareVersionBean reqBean);

        Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean reqBean);
    }
}
