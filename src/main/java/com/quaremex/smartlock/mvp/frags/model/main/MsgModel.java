/*
 * Loads the message list for the message screen through the API's homeMessageList call, which
 * HomeModel.getMessageList also uses; the model keeps no state and adds no handling of its own.
 */
package com.quaremex.smartlock.mvp.frags.model.main;

import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

import java.util.List;

public class MsgModel implements MsgContract.Model {
    @Override
    public Observable<RspBean<List<ResMessageListBean>>> getMessage(ReqHomeReMessageBean reqHomeReMessageBean) {
        return Network.api().homeMessageList(reqHomeReMessageBean);
    }
}
