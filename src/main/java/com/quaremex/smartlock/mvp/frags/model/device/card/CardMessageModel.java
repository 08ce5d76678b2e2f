/*
 * Supplies the card screen's presenter with one stateless request that reports an ID card's add
 * result, forwarding the request bean unchanged to the shared network API and returning its
 * Observable.
 */
package com.quaremex.smartlock.mvp.frags.model.device.card;

import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class CardMessageModel implements CardMessageContract.Model {

    @Override
    public Observable<RspBean<EmptyResponse>> addIDCardResult(ReqAddIDCardResultBean requestBean) {
        return Network.api().addIDCardResult(requestBean);
    }
}
