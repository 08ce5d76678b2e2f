// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the logged-in account itself: its profile (user/getUser). See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("user/getUser", AccountEndpoints::getUser);
    }

    /** The account's name, phone, avatar path and sex. */
    private static Object getUser(Call call) throws Failure {
        Account account = call.account();
        RspUserBean user = new RspUserBean();
        user.setUserName(account.name);
        user.setPhoneNum(account.phone);
        user.setHeadPortraits(account.headPortraits);
        user.setSex(account.sex);
        return user;
    }
}
