/*
 * Loads the home device list for the device fragment by passing the request bean to the API's
 * homeDeviceList call; HomeModel.getDeviceList makes the same call.
 */
package com.quaremex.smartlock.mvp.frags.model.main;

import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class DeviceModel implements DeviceContract.Model {
    @Override
    public Observable<RspBean<List<ResDeviceBean>>> getDeviceList(ReqDeviceListBean reqDeviceBean) {
        return Network.api().homeDeviceList(reqDeviceBean);
    }
}
