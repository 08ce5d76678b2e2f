/*
 * Contract for loading the user's device list. The model emits a list of ResDeviceBean inside an
 * RspBean, and the view receives the unwrapped list.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceContract {
    interface Presenter {
        void getDeviceList(ReqDeviceListBean deviceListBean);
    }

    interface Model {
        /**
         * The payload is a List, so an empty list is a valid success, and the view should expect
         * one.
         */
        Observable<RspBean<List<ResDeviceBean>>> getDeviceList(ReqDeviceListBean deviceListBean);
    }

    interface View extends BaseView{
        void getDeviceListOnSuccess(List<ResDeviceBean> deviceBeanList);
    }
}
