/*
 * Single stateless call for the temporary password screen. It forwards the request to the API's
 * cloudPassword call and returns the Observable unsubscribed; the payload is an
 * RspCloudPasswordBean.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class TemporaryPwdModel implements TemporaryPwdContract.Model {
    @Override
    public Observable<RspBean<RspCloudPasswordBean>> cloudPassword(ReqCloudPasswordBean reqCloudPasswordBean) {
        return Network.api().cloudPassword(reqCloudPasswordBean);
    }
}
