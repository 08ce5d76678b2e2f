// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// What a lock user opens the lock with (PwdManagerActivity, FingerManagerActivity, AddFingerActivity,
// CardManagerActivity): unlock passwords (lockuser/addLockPwd, deleteLockPwd and their results), the fingerprints
// (fingerprint/obtainFingerprintNums → the ctext that asks the lock for them; fingerprint/addFingerprint starts an
// enrolment, fingerprint/addFingerprintResult ends it and keeps the finger) and the user's ID card (lockuser/addIDCard,
// addIDCardResult with the card's name, getIDCard, deleteIDCard, deleteIDCardResult). The lock keeps the credentials
// themselves (FakeLock); the server hands out the ctexts (LockCtext) and keeps what the app reports the lock took.
// A caller may manage itself, and others by its group (LockUserEndpoints.managed); refusals carry code 1.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddFingerprintResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspObtainFingerprintNumsBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

final class CredentialEndpoints {
    /** The fingers a lock keeps for one user. */
    private static final int MAX_FINGERS = 10;

    private CredentialEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lockuser/addLockPwd", CredentialEndpoints::addLockPwd)
                .on("lockuser/addLockPwdResult", CredentialEndpoints::addLockPwdResult)
                .on("lockuser/deleteLockPwd", CredentialEndpoints::deleteLockPwd)
                .on("lockuser/deleteLockPwdResult", CredentialEndpoints::deleteLockPwdResult)
                .on("fingerprint/obtainFingerprintNums", CredentialEndpoints::obtainFingerprintNums)
                .on("fingerprint/addFingerprint", CredentialEndpoints::addFingerprint)
                .on("fingerprint/addFingerprintResult", CredentialEndpoints::addFingerprintResult)
                .on("lockuser/addIDCard", CredentialEndpoints::addIDCard)
                .on("lockuser/addIDCardResult", CredentialEndpoints::addIDCardResult)
                .on("lockuser/getIDCard", CredentialEndpoints::getIDCard)
                .on("lockuser/deleteIDCard", CredentialEndpoints::deleteIDCard)
                .on("lockuser/deleteIDCardResult", CredentialEndpoints::deleteIDCardResult);
    }

    // ---------------------------------------------------------------- passwords

    /** lockId, lockUserId, password (6 to 12 digits, the lock's keypad) → the ctext that gives it to the lock. */
    private static Object addLockPwd(Call call) throws Failure {
        LockUser u = user(call);
        String password = call.str("password");
        if (password == null || !password.matches("\\d{6,12}")) {
            throw new Failure(BackendServer.REFUSED, "密码必须为6-12位数字");
        }
        u.pendingPassword = password;
        RspAddLockPwdBean rsp = new RspAddLockPwdBean();
        rsp.setCtext(new LockCtext().id(u.id).text(password).hex());
        return rsp;
    }

    /** lockId, lockUserId, result (the lock's answer: 1 taken) → the password is kept under the lock's number. */
    private static Object addLockPwdResult(Call call) throws Failure {
        LockUser u = user(call);
        if (u.pendingPassword == null) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的密码");
        }
        if (call.number("result") == 1) {
            int no = 1;
            while (u.passwords.containsKey(no)) {
                no++;
            }
            u.passwords.put(no, u.pendingPassword);
        }
        u.pendingPassword = null;
        return new EmptyResponse();
    }

    /** lockId, lockUserId → the ctext that deletes the user's (first) password on the lock. */
    private static Object deleteLockPwd(Call call) throws Failure {
        LockUser u = user(call);
        if (u.passwords.isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "该用户没有密码");
        }
        u.pendingPasswordDelete = u.passwords.keySet().iterator().next();
        RspDeleteLockPwdBean rsp = new RspDeleteLockPwdBean();
        rsp.setCtext(new LockCtext().id(u.id).u8(u.pendingPasswordDelete).hex());
        return rsp;
    }

    /** lockId, lockUserId, result (1 deleted) → the password is gone. */
    private static Object deleteLockPwdResult(Call call) throws Failure {
        LockUser u = user(call);
        if (u.pendingPasswordDelete == null) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的删除");
        }
        if (call.number("result") == 1) {
            u.passwords.remove(u.pendingPasswordDelete);
        }
        u.pendingPasswordDelete = null;
        return new EmptyResponse();
    }

    // ---------------------------------------------------------------- fingerprints

    /** lockId, lockUserId → the ctext that asks the lock for the user's fingers (0x16). */
    private static Object obtainFingerprintNums(Call call) throws Failure {
        LockUser u = user(call);
        RspObtainFingerprintNumsBean rsp = new RspObtainFingerprintNumsBean();
        rsp.setCtext(new LockCtext().id(u.id).hex());
        return rsp;
    }

    /** lockId, lockUserId, type (1: the enrolment starts) → the enrolment is under way. */
    private static Object addFingerprint(Call call) throws Failure {
        LockUser u = user(call);
        if (u.fingerprints.size() >= MAX_FINGERS) {
            throw new Failure(BackendServer.REFUSED, "指纹数量已满");
        }
        u.enrolling = call.number("type") == 1;
        return new RspAddFingerprintBean();
    }

    /** lockId, lockUserId, result (1 the lock enrolled the finger), name → the fingerprint's id. */
    private static Object addFingerprintResult(Call call) throws Failure {
        LockUser u = user(call);
        if (!u.enrolling) {
            throw new Failure(BackendServer.REFUSED, "没有正在录入的指纹");
        }
        u.enrolling = false;
        RspAddFingerprintResultBean rsp = new RspAddFingerprintResultBean();
        if (call.number("result") == 1) {
            long id = call.state().devices().newFingerprintId();
            String name = call.str("name");
            u.fingerprints.put(id, name != null ? name : "指纹" + (u.fingerprints.size() + 1));
            rsp.setFingerprintId(id);
        }
        return rsp;
    }

    // ---------------------------------------------------------------- the ID card

    /** lockId, lockUserId → the ctext that makes the lock wait for the user's card (0x0D). */
    private static Object addIDCard(Call call) throws Failure {
        LockUser u = user(call);
        if (lockOf(call).idCard == 0) {
            throw new Failure(BackendServer.REFUSED, "刷卡开门已关闭");
        }
        u.cardPending = true;
        RspAddIDCardBean rsp = new RspAddIDCardBean();
        rsp.setCtext(new LockCtext().id(u.id).hex());
        return rsp;
    }

    /** lockId, lockUserId, result (1 the lock took a card), cardName → the user's card and its name. */
    private static Object addIDCardResult(Call call) throws Failure {
        LockUser u = user(call);
        if (!u.cardPending) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的卡片");
        }
        u.cardPending = false;
        if (call.number("result") == 1) {
            String name = call.str("cardName");
            u.cardName = name != null ? name : "";
        }
        return new EmptyResponse();
    }

    /** lockId, lockUserId → the name of the user's card. */
    private static Object getIDCard(Call call) throws Failure {
        LockUser u = user(call);
        if (u.cardName == null) {
            throw new Failure(BackendServer.REFUSED, "该用户没有卡片");
        }
        RspGetIDCardBean rsp = new RspGetIDCardBean();
        rsp.setCardName(u.cardName);
        return rsp;
    }

    /** lockId, lockUserId → the ctext that deletes the user's card on the lock (0x0E). */
    private static Object deleteIDCard(Call call) throws Failure {
        LockUser u = user(call);
        u.cardDeletePending = true;
        RspDeleteIDCardBean rsp = new RspDeleteIDCardBean();
        rsp.setCtext(new LockCtext().id(u.id).hex());
        return rsp;
    }

    /** lockId, lockUserId, result (1 the lock deleted it) → the user has no card. */
    private static Object deleteIDCardResult(Call call) throws Failure {
        LockUser u = user(call);
        if (!u.cardDeletePending) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的删除");
        }
        u.cardDeletePending = false;
        if (call.number("result") == 1) {
            u.cardName = null;
        }
        return new EmptyResponse();
    }

    // ---------------------------------------------------------------- helpers

    private static Lock lockOf(Call call) throws Failure {
        return AddDeviceEndpoints.lockOf(call);
    }

    /** The request's lockUserId on its lock, a user the caller may manage. */
    private static LockUser user(Call call) throws Failure {
        return LockUserEndpoints.managed(call, lockOf(call));
    }
}
