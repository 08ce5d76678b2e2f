// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the account itself: its profile (name, sex, the head portrait's key), renaming, the sex, changing
// the login password and logging out. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;
import com.quaremex.smartlock.server.BackendState.Session;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("user/getUser", AccountEndpoints::getUser)
                .on("user/updateUserName", AccountEndpoints::updateUserName)
                .on("user/updateUserSex", AccountEndpoints::updateUserSex)
                .on("user/updateLoginPwd", AccountEndpoints::updateLoginPwd)
                .on("user/logout", AccountEndpoints::logout);
    }

    /** The logged-in account's profile; headPortraits is the key under the appUserHeadDomain. */
    private static Object getUser(Call call) throws Failure {
        Account account = call.account();
        RspUserBean user = new RspUserBean();
        user.setPhoneNum(account.phone);
        user.setUserName(account.name);
        user.setSex(account.sex);
        user.setHeadPortraits(account.headPortraits);
        return user;
    }

    private static Object updateUserName(Call call) throws Failure {
        Account account = call.account();
        String name = call.str("userName");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "用户名不能为空");
        }
        account.name = name;
        return new EmptyResponse();
    }

    /** sex 1 (man) or 2 (woman). */
    private static Object updateUserSex(Call call) throws Failure {
        Account account = call.account();
        int sex = (int) call.number("sex");
        if (sex != 1 && sex != 2) {
            throw new Failure(BackendServer.REFUSED, "性别错误");
        }
        account.sex = sex;
        return new EmptyResponse();
    }

    /** oldPwd, newPwd and confirmNewPwd, each the MD5 of the password: the old one must be the account's. */
    private static Object updateLoginPwd(Call call) throws Failure {
        Account account = call.account();
        if (!account.md5Pwd.equals(call.str("oldPwd"))) {
            throw new Failure(BackendServer.REFUSED, "旧密码错误");
        }
        String newPwd = call.str("newPwd");
        if (newPwd == null || newPwd.isEmpty() || !newPwd.equals(call.str("confirmNewPwd"))) {
            throw new Failure(BackendServer.REFUSED, "两次密码不一致");
        }
        account.md5Pwd = newPwd;
        return new EmptyResponse();
    }

    /** Sent plainly with the body's token: the session that issued it is no longer logged in. */
    private static Object logout(Call call) {
        Session session = call.session();
        if (session != null) {
            session.account = null;
        }
        return new EmptyResponse();
    }
}
