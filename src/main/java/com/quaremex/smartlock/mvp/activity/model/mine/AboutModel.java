/*
 * Passes a ReqUpdateVersion request to Network.api().updateVersion and returns the Observable of
 * RespUpdateVersion for the about screen to subscribe to; the class keeps no state.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AboutContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AboutModel implements AboutContract.Model {
    @Override
    public Observable<RspBean<RespUpdateVersion>> updateVersion(ReqUpdateVersion reqBaseBean) {
        return Network.api().updateVersion(reqBaseBean);
    }

}
