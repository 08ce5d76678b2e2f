/*
 * Serves the gesture-password screen: each method forwards its bean to Network.api() and returns
 * the Observable for the caller to subscribe to. The model's names differ from the API's:
 * checkHavePwd calls isExistGesturePwd and checkPwdEqual calls isPwdEqual, while addGesturePwd
 * keeps its name and returns only EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqGestureBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIsPwdEqualBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsExistGesturePwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspIsPwdEqualBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.GesturePwdContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class GesturePwdModel implements GesturePwdContract.Model {
    @Override
    public Observable<RspBean<RspIsExistGesturePwdBean>> checkHavePwd(ReqIsExistGesturePwdBean reqIsExistGesturePwdBean) {
        return Network.api().isExistGesturePwd(reqIsExistGesturePwdBean);
    }

    @Override
    public Observable<RspBean<RspIsPwdEqualBean>> checkPwdEqual(ReqIsPwdEqualBean reqIsPwdEqualBean) {
        return Network.api().isPwdEqual(reqIsPwdEqualBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> addGesturePwd(ReqGestureBean reqGestureBean) {
        return Network.api().addGesturePwd(reqGestureBean);
    }
}
