/*
 * Declares the MVP contract for the version check: Presenter.updateVersion takes a
 * ReqUpdateVersion, the Model returns an Observable of RspBean wrapping RespUpdateVersion, and the
 * View receives that body in updateVersionSuccess.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface AboutContract {
    interface View extends BaseView{
        void updateVersionSuccess(RespUpdateVersion bodyBean);
    }

    interface Presenter{
        void updateVersion(ReqUpdateVersion bean);
    }

    interface Model{
        Observable<RspBean<RespUpdateVersion>> updateVersion(ReqUpdateVersion bean);
    }
}
