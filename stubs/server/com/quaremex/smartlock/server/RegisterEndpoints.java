// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of a new account and a forgotten password: the SMS code (code/verification; SmsCodes keeps what it
// "sends"), registering with it (user/register) and setting a new password with it (user/resetPwd).
// See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;

final class RegisterEndpoints {
    /** code/verification type: a code for registering (RegisterFragment). */
    private static final int FOR_REGISTER = 1;
    /** code/verification type: a code for resetting the password (LostFragment). */
    private static final int FOR_RESET = 2;

    private RegisterEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("code/verification", RegisterEndpoints::verification)
                .on("user/register", RegisterEndpoints::registerAccount)
                .on("user/resetPwd", RegisterEndpoints::resetPwd);
    }

    /** phone and type → a code is sent to the phone: for registering only a new phone, for a reset only a known one. */
    private static Object verification(Call call) throws Failure {
        String phone = call.str("phone");
        int type = (int) call.number("type");
        if (type != FOR_REGISTER && type != FOR_RESET) {
            throw new Failure(BackendServer.REFUSED, "验证码类型错误");
        }
        boolean known = call.state().account(phone) != null;
        if (type == FOR_REGISTER && known) {
            throw new Failure(BackendServer.REFUSED, "该手机号已注册");
        }
        if (type == FOR_RESET && !known) {
            throw new Failure(BackendServer.REFUSED, "该手机号未注册");
        }
        call.state().sms().send(phone, type, call.state().now());
        return new EmptyResponse();
    }

    /** phone, pwd (MD5), code, userName, serviceAgreement → a new account; the user logs in with it afterwards. */
    private static Object registerAccount(Call call) throws Failure {
        String phone = call.str("phone");
        if (call.state().account(phone) != null) {
            throw new Failure(BackendServer.REFUSED, "该手机号已注册");
        }
        call.state().sms().use(phone, FOR_REGISTER, call.str("code"), call.state().now());
        Account account = call.state().addAccount(phone, call.str("pwd"));
        String userName = call.str("userName");
        if (userName != null && !userName.trim().isEmpty()) {
            account.name = userName;
        }
        account.serviceAgreement = (int) call.number("serviceAgreement");
        return new EmptyResponse();
    }

    /** phone, pwd (MD5) and code → the account's password is the new one. */
    private static Object resetPwd(Call call) throws Failure {
        Account account = call.state().account(call.str("phone"));
        if (account == null) {
            throw new Failure(BackendServer.REFUSED, "该手机号未注册");
        }
        call.state().sms().use(account.phone, FOR_RESET, call.str("code"), call.state().now());
        account.md5Pwd = call.str("pwd");
        return new EmptyResponse();
    }
}
