/*
 * Fetches the user record for the More screen by forwarding the request bean to the API's getUser
 * call, the same call HomeModel.getUser makes; it keeps no state.
 */
package com.quaremex.smartlock.mvp.frags.model.main;

import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MoreContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class MoreModel implements MoreContract.Model {
    @Override
    public Observable<RspBean<RspUserBean>> getUser(ReqUserBean reqUserBean) {
        return Network.api().getUser(reqUserBean);
    }
}
