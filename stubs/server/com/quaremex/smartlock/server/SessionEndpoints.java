// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the launch and login: the RSA key exchange (consult/launch), the clock sync, login, the service
// agreement, reviving a stored login (user/revive) and the app version check. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.google.gson.Gson;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;
import com.quaremex.smartlock.server.BackendState.Session;

final class SessionEndpoints {
    /** Seconds between the app's notification polls (MainActivity2, VersionUpdateActivity). */
    private static final long POLL_INTERVAL = 20;
    private static final Gson GSON = new Gson();

    private SessionEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("consult/launch", SessionEndpoints::launch)
                .on("consult/syncTime", SessionEndpoints::syncTime)
                .on("user/login", SessionEndpoints::login)
                .on("user/serviceAgreement", SessionEndpoints::serviceAgreement)
                .on("user/revive", SessionEndpoints::revive)
                .on("app/versionNoEncryption", call -> call.state().version());
    }

    /**
     * pubKey (Base64 X.509) and appId → a new session: its id, its AES key and first token each RSA-encrypted with
     * pubKey, and the sysConfig AES-encrypted with the new key.
     */
    private static Object launch(Call call) throws Exception {
        String pubKey = call.str("pubKey");
        Session session = call.openSession(call.str("appId"));
        String token = call.newToken();
        KeyBean key = new KeyBean();
        key.setSessionId(session.id);
        key.setSecKey(Crypto.rsaEncrypt(session.key, pubKey));
        key.setSecToken(Crypto.rsaEncrypt(Crypto.unbase64(token), pubKey));
        key.setSysConfig(sysConfig(call, session));
        return key;
    }

    /** Takes the app's clock as it is: later time stamps of the session are judged against it. */
    private static Object syncTime(Call call) {
        call.session().clockOffset = call.state().now() - call.number("clientTs");
        return new EmptyResponse();
    }

    /** phone and pwd (MD5) → the session belongs to the account from now on. */
    private static Object login(Call call) throws Failure {
        Account account = call.state().account(call.str("phone"));
        if (account == null) {
            throw new Failure(BackendServer.REFUSED, "账号未注册");
        }
        if (!account.md5Pwd.equals(call.str("pwd"))) {
            throw new Failure(BackendServer.REFUSED, "账号或密码错误");
        }
        account.deviceId = call.str("deviceId");
        call.state().login(call.session(), account);
        RspLoginBean rsp = new RspLoginBean();
        rsp.setServiceAgreement(account.serviceAgreement);
        return rsp;
    }

    private static Object serviceAgreement(Call call) throws Failure {
        call.account().serviceAgreement = (int) call.number("serviceAgreement");
        return new EmptyResponse();
    }

    /**
     * phone and ctext (the MD5 password AES-encrypted with the session key): when the session still holds that
     * account's login, toLogin 0 with a new token (AES-encrypted) and the sysConfig; otherwise toLogin 1 (the app
     * exchanges keys again).
     */
    private static Object revive(Call call) throws Exception {
        Session session = call.session();
        Account account = call.state().account(call.str("phone"));
        RspReviveBean rsp = new RspReviveBean();
        if (session == null || session.replaced || account == null || session.account != account
                || !account.md5Pwd.equals(Crypto.aesDecrypt(call.str("ctext"), session.key))) {
            rsp.setToLogin(1);
            return rsp;
        }
        rsp.setToLogin(0);
        rsp.setSecToken(Crypto.aesEncrypt(call.newToken(), session.key));
        rsp.setSysConfig(sysConfig(call, session));
        return rsp;
    }

    /** KeyBean.SysConfig as JSON, AES-encrypted with the session key; the domains point at this server. */
    private static String sysConfig(Call call, Session session) throws Exception {
        KeyBean.SysConfig config = new KeyBean().new SysConfig()
                .setNotificationInterval(POLL_INTERVAL)
                .setMsgInterval(POLL_INTERVAL)
                .setPictureDomain(call.url() + "picture/")
                .setLockUserHeadDomain(call.url() + "lockUserHead/")
                .setAppUserHeadDomain(call.url() + "appUserHead/");
        return Crypto.aesEncrypt(GSON.toJson(config), session.key);
    }
}
