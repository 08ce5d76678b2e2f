/*
 * Gives the wireless-network settings screen its two server calls, each a one-line pass-through to
 * Network.api() that returns the Observable without subscribing. The class has no fields, so
 * instances are interchangeable. It imposes no order between the encryption request and the Wi-Fi
 * setting request; sequencing them is left to the caller.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWifiSettingBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class WirelessNetWorkModel implements WirelessNetWorkContract.Model {
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqEncryptForLockBean) {
        return Network.api().encryptForLock(reqEncryptForLockBean);
    }


    @Override
    public Observable<RspBean<EmptyResponse>> wifiSetting(ReqWifiSettingBean reqWifiSettingBean) {
        return Network.api().wifiSetting(reqWifiSettingBean);
    }
}
