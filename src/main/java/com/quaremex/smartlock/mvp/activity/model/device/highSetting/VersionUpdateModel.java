/*
 * Covers a lock's firmware update with three requests: reading the lock's firmware revision by id,
 * requesting a firmware download and starting the upgrade. Each method returns an Observable from
 * the fully qualified Network.api(). The class keeps no state, so the caller handles any order
 * between the three calls and any data passed from one to the next.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;

import io.reactivex.Observable;

public class VersionUpdateModel implements VersionUpdateContract.Model {

    @Override
    public Observable<RspBean<RspGetFirmwareRevisionBean>> getVersion(long lockId) {
        // Only lockId is set, and the revision is fetched through getFirmwareRevision even though
        // the method is named getVersion.
        ReqGetFirmwareRevisionBean bean = new ReqGetFirmwareRevisionBean();
        bean.setLockId(lockId);
        return com.quaremex.smartlock.net.Network.api().getFirmwareRevision(bean);
    }

    @Override
    public Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(ReqDownloadFirmwareVersionBean bean) {
        // The caller builds the download request, and the bean is forwarded unchanged.
        return com.quaremex.smartlock.net.Network.api().downloadFirmwareVersion(bean);

    }

    @Override
    public Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean bean) {
        // Starting the upgrade is typed as EmptyResponse, so the caller reads the outcome from the
        // RspBean envelope.
        return com.quaremex.smartlock.net.Network.api().startUpgradeFirmwareRevision(bean);
    }
}
