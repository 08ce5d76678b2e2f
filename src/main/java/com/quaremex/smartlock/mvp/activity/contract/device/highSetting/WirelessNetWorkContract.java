/*
 * Contract for sending Wi-Fi credentials to a lock. The view shows nearby networks as Android
 * ScanResult lists, along with connection progress, failures, and internet and service status. The
 * presenter starts by type, sends the network name and password, and disconnects. The model sends
 * the Wi-Fi setting and requests encryptForLock data, both as observables.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import android.net.wifi.ScanResult;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWifiSettingBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

/**
 * 功能描述:无线网登录
 */
public interface WirelessNetWorkContract {
    interface View extends BaseView {

        void onShowConnectFail(String msg);

        void onInitData(int type);

        void onShowWifiEdit();

        void onShowWifiName(String name);

        void onWifiPwdSetFail(String msg);

        void onChangeConnectionStatus();

        void onShowConnectLoading();

        void onShowWifiConnectedSuccess();

        void loadWifiList(List<ScanResult> scanResults);


        void onDelPWDSuccess();

        /**
         * Gets internet and service status as two separate ints.
         */
        void onRefreshInternetAndServiceStatus(int internet_status, int service_status);
    }

    interface Presenter {
        void initWifi(int type);

        /**
         * Overload with boxed channel and timeout values, so callers can pass null for either; the
         * three-argument form leaves them out.
         */
        void sendWifiPwd(long lock_id, String wifi_name, String pwd, Integer currentChannel, Short currentTimeOut);

        void sendWifiPwd(long lock_id, String wifi_name, String pwd);

        void disconnect();

    }

    interface Model {

        Observable<RspBean<EmptyResponse>> wifiSetting(@Body ReqWifiSettingBean reqBean);

        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean reqBean);


    }

}
