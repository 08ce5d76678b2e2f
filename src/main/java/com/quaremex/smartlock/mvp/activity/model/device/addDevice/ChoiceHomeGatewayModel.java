/*
 * Looks up the gateways that belong to one home by wrapping the home id in a request bean sent
 * through Network.api().
 */
package com.quaremex.smartlock.mvp.activity.model.device.addDevice;

import com.quaremex.smartlock.bean.RequestBean.ReqGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class ChoiceHomeGatewayModel implements ChoiceHomeGatewayContract.Model {

    @Override
    public Observable<RspBean<List<RspGatewaysOfHomeBean>>> loadGatewaysOfHome(long homeId) {
        // Only homeId is filled in, and the list result arrives inside the RspBean envelope for
        // the presenter to unpack.
        ReqGatewaysOfHomeBean bean = new ReqGatewaysOfHomeBean();
        bean.setHomeId(homeId);
        return Network.api().loadGatewaysOfHome(bean);
    }
}
