/*
 * Declares the MVP contract for changing the login password. Presenter.updatePwd passes a
 * ReqUpdateLoginPwdBean to the Model, which returns an Observable of RspBean with an empty body.
 * The View is told of success through updatePwdOnSuccess.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateLoginPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface UpdateLoginPwdContract {
    interface View extends BaseView {
        void updatePwdOnSuccess(EmptyResponse bodyBean);
    }

    interface Presenter {
        void updatePwd(ReqUpdateLoginPwdBean bean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> updatePwd(ReqUpdateLoginPwdBean bean);
    }
}
