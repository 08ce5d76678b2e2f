/*
 * Backs the account-settings screen by forwarding each request to the Network.api() call of the
 * same name and returning its Observable unsubscribed, leaving threading and error handling to the
 * caller. Only getUser and uploadToken return a payload bean; logout and updateUserSex yield
 * EmptyResponse inside RspBean. No state is held between calls, so the order in which they are
 * made does not matter to this class.
 */
package com.quaremex.smartlock.mvp.activity.model.mine;

import com.quaremex.smartlock.bean.RequestBean.ReqLogoutBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserSexBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.AccountSettingContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class AccountSettingModel implements AccountSettingContract.Model {
    @Override
    public Observable<RspBean<RspUserBean>> getUser(ReqUserBean reqGetPwdBean) {
        return Network.api().getUser(reqGetPwdBean);
    }

    @Override
    public Observable<RspBean<RspUploadTokenBean>> uploadToken(ReqUploadTokenBean reqUploadToken) {
        return Network.api().uploadToken(reqUploadToken);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> logout(ReqLogoutBean reqLogoutBean) {
        return Network.api().logout(reqLogoutBean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateUserSex(ReqUpdateUserSexBean reqUpdateUserSexBean) {
        return Network.api().updateUserSex(reqUpdateUserSexBean);
    }
}
