/*
 * Passes launch-time requests straight through to the shared API from Network.api(). The three
 * requests are obtaining a session key from a public-key bean, a revive call and a version check.
 * Each comes back as an Observable that the caller subscribes to.
 */
package com.quaremex.smartlock.mvp.activity.model;

import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVersionNoEncryptionBean;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.mvp.activity.contract.LaunchContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class LaunchModel implements LaunchContract.Model {

    /**
     * The caller builds the PublicKeyBean, and the result wraps a KeyBean in the common RspBean
     * envelope.
     */
    @Override
    public Observable<RspBean<KeyBean>> sessionIdObtain(PublicKeyBean bean) {
        return Network.api().sessionIdObtain(bean);
    }

    @Override
    public Observable<RspBean<RspReviveBean>> revive(ReqReviceBean bean) {
        return Network.api().revive(bean);
    }

    @Override
    public Observable<RspBean<RespUpdateVersion>> versionNoEncryption(ReqVersionNoEncryptionBean bean) {
        return Network.api().versionNoEncryption(bean);
    }
}
