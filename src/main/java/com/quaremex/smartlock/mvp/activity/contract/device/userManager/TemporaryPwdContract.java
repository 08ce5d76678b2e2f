/*
 * Declares a single-call contract: the Model turns a ReqCloudPasswordBean into an RxJava
 * Observable of RspBean of RspCloudPasswordBean, the Presenter takes the same request, and the
 * View receives only the inner RspCloudPasswordBean on success.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;

import io.reactivex.Observable;

public interface TemporaryPwdContract {


    interface Model {


        Observable<RspBean<RspCloudPasswordBean>> cloudPassword(ReqCloudPasswordBean reqCloudPasswordBean);


    }

    interface Presenter {

        void cloudPassword(ReqCloudPasswordBean reqCloudPasswordBean);

    }

    interface View extends BaseView {

        void cloudPasswordOnSuccess(RspCloudPasswordBean data);

    }
}
