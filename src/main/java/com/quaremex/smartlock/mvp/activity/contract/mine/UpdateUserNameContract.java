/*
 * Declares the MVP contract for renaming the user. Presenter.updateUserName passes a
 * ReqUpdateUserNameBean to the Model, which returns an Observable of RspBean with an EmptyResponse
 * body. The View learns of success through updateUserNameOnSuccess.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

public interface UpdateUserNameContract {
    interface View extends BaseView {
        void updateUserNameOnSuccess(EmptyResponse bodyBean);
    }

    interface Presenter {
        void updateUserName(ReqUpdateUserNameBean bean);
    }

    interface Model {
        Observable<RspBean<EmptyResponse>> updateUserName(ReqUpdateUserNameBean bean);
    }
}
