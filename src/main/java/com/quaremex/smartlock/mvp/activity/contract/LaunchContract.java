/*
 * Defines the launch screen's view, presenter and model roles. The presenter's launch obtains a
 * session id through the model's sessionIdObtain, and versionCheck queries the version through the
 * unencrypted request. The model also offers revive to restore a previous login. The view then
 * receives either an update result or one of three navigation calls: login, gesture password, or
 * main screen.
 */
package com.quaremex.smartlock.mvp.activity.contract;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVersionNoEncryptionBean;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;

import io.reactivex.Observable;

/**
 * 启动页面MVP协议接口及父类
 */

public interface LaunchContract {

    interface View extends BaseView {
        /**
         * 更新APP版本
         * @param data 服务器返回的数据
         */
        void updateVersion(RespUpdateVersion data);

        /**
         * 没登陆，跳登陆界面
         */
        void jumpLogin();

        /**
         * 已登陆，跳手势界面
         */
        void jumpGesturePwd();

        /**
         * 已登陆，没手势密码，直接跳主界面
         */
        void jumpMain();
    }

    /**
     * launch declares throws Exception, so any caller must catch or propagate the checked
     * exception.
     */
    interface Presenter {
        /**
         * 获取会话Id
         */
        void launch() throws Exception;

        /**
         * 获取版本更新
         */
        void versionCheck();
    }

    interface Model {
        /**
         * 会话ID
         * @param bean 公钥
         * @return 服务器返回的会话Id
         */
        Observable<RspBean<KeyBean>> sessionIdObtain(PublicKeyBean bean);

        /**
         * 不加密的服务器查询版本
         * @param bean 参数Bean
         * @return 返回Observable对象
         */
        Observable<RspBean<RespUpdateVersion>> versionNoEncryption(ReqVersionNoEncryptionBean bean);

        /**
         * 恢复上次的登录信息
         * @param request 参数
         * @return 服务器相应数据
         */
        Observable<RspBean<RspReviveBean>> revive(ReqReviceBean request);

    }
}
