// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The users of a lock (UserManagerActivity, AddUserActivity, UserSettingActivity): the list (lockuser/list), one user
// (lockuser/getLockUser), adding one (lockuser/addLockUser, then lockuser/issueLockUserResult with the lock's answer),
// the nickname, the group and the super-admin transfer (lockuser/updateGroup + updateGroupResult), may-open
// (updateOpenConfine + result), deleting (deleteLockUser + result), and the sync of the changes a wifi or gateway lock
// has not taken yet (syncLockUser: one ctext per change, syncLockUserResult: the lock's user list after each). Also
// lock/encryptForLock, which turns the app's plain bytes into the lock's ctext.
// A change that goes to the lock over Bluetooth gets a ctext (LockCtext) and stays pending until the app reports the
// lock's answer (result 1 commits it); one made without Bluetooth (a gateway lock out of reach, with the admin's
// password) gets no ctext: the server keeps it at once and marks the user as not yet on the lock (isDiff).
// Who may do what follows the app's groups: 1 super admin (anyone), 2 admin (itself and users of group 3 and up),
// 3 phone user and up (itself only); refusals carry code 1 and the message the app shows.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LockUserEndpoints {
    static final int SYNC_NEW = 1;
    static final int SYNC_DEL = 2;
    static final int SYNC_DISABLE = 30;
    static final int SYNC_ENABLE = 31;

    private LockUserEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lockuser/list", LockUserEndpoints::list)
                .on("lockuser/getLockUser", LockUserEndpoints::getLockUser)
                .on("lockuser/addLockUser", LockUserEndpoints::addLockUser)
                .on("lockuser/issueLockUserResult", LockUserEndpoints::issueLockUserResult)
                .on("lockuser/updateName", LockUserEndpoints::updateName)
                .on("lockuser/updateGroup", LockUserEndpoints::updateGroup)
                .on("lockuser/updateGroupResult", LockUserEndpoints::updateGroupResult)
                .on("lockuser/updateOpenConfine", LockUserEndpoints::updateOpenConfine)
                .on("lockuser/updateOpenConfineResult", LockUserEndpoints::updateOpenConfineResult)
                .on("lockuser/deleteLockUser", LockUserEndpoints::deleteLockUser)
                .on("lockuser/deleteLockUserResult", LockUserEndpoints::deleteLockUserResult)
                .on("lockuser/syncLockUser", LockUserEndpoints::syncLockUser)
                .on("lockuser/syncLockUserResult", LockUserEndpoints::syncLockUserResult)
                .on("lock/encryptForLock", LockUserEndpoints::encryptForLock);
    }

    // ---------------------------------------------------------------- the list and one user

    /** lockId → the lock's users (those the lock took or will take), the caller's group, the lock's details. */
    private static Object list(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        List<RspLockUserBean.LockUsersBean> users = new ArrayList<>();
        for (LockUser u : lock.users.values()) {
            if (u.pending) {
                continue;
            }
            RspLockUserBean.LockUsersBean item = new RspLockUserBean.LockUsersBean();
            item.setLockUserId(u.id);
            item.setName(u.name);
            item.setNickName(u.nickName);
            item.setPhone(u.phone);
            item.setGroupType(u.group);
            item.setGender(u.gender);
            item.setPwdOpen(u.passwords.isEmpty() ? 0 : 1);
            item.setFingerprintOpen(u.fingerprints.isEmpty() ? 0 : 1);
            item.setCardOpen(u.cardName == null ? 0 : 1);
            item.setIdCard(lock.idCard);
            item.setIsDiff(u.isDiff);
            users.add(item);
        }
        RspLockUserBean rsp = new RspLockUserBean();
        rsp.setGroupType(me.group);
        rsp.setHasGateway(lock.networked() ? 1 : 0);
        rsp.setLockKinds(lock.kinds);
        rsp.setLockUsers(users);
        rsp.setLockDto(call.state().devices().dto(lock));
        return rsp;
    }

    /** lockId, lockUserId → the user as the settings and password screens show it. */
    private static Object getLockUser(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = managed(call, lock);
        RspGetLockUserBean rsp = new RspGetLockUserBean();
        rsp.setLockUserId(u.id);
        rsp.setName(u.name);
        rsp.setPhone(u.phone);
        rsp.setNickName(u.nickName != null ? u.nickName : u.name);
        rsp.setGroupType(u.group);
        rsp.setGender(u.gender);
        rsp.setFingerprintSum(u.fingerprints.size());
        rsp.setFingerprintOpen(u.fingerprints.isEmpty() ? 0 : 1);
        rsp.setPwdOpen(u.passwords.isEmpty() ? 0 : 1);
        rsp.setCardOpen(u.cardName == null ? 0 : 1);
        rsp.setCardName(u.cardName);
        rsp.setServiceCycleDesc(ServiceCycleEndpoints.describe(u.cycle));
        rsp.setOpenConfine(u.openConfine);
        rsp.setLockKinds(lock.kinds);
        rsp.setLockDto(call.state().devices().dto(lock));
        return rsp;
    }

    // ---------------------------------------------------------------- adding

    /**
     * lockId, name, groupType (2 admin, 3 phone user, 4 user, 5 baby sitter), phone (2 and 3), gender, password (the
     * caller's, when the lock is reached through its gateway) → the new user (pending) and the ctext that adds it to
     * the lock; without Bluetooth no ctext, the user is kept and waits for the sync.
     */
    private static Object addLockUser(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        int group = (int) call.number("groupType");
        if (group < 2 || group > 5) {
            throw new Failure(BackendServer.REFUSED, "请选择用户组别");
        }
        if (me.group > 2 || me.group == 2 && group <= 2) {
            throw new Failure(BackendServer.REFUSED, "没有权限添加该组别的用户");
        }
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "姓名不能为空");
        }
        String phone = call.str("phone");
        if (group <= 3 && (phone == null || !phone.matches("1\\d{10}"))) {
            throw new Failure(BackendServer.REFUSED, "手机号码格式错误");
        }
        for (LockUser u : lock.users.values()) {
            if (u.pending) {
                continue;
            }
            if (name.equals(u.name)) {
                throw new Failure(BackendServer.REFUSED, "用户名已存在");
            }
            if (group <= 3 && phone.equals(u.phone)) {
                throw new Failure(BackendServer.REFUSED, "该手机号已是门锁用户");
            }
        }
        String password = call.str("password");
        if (password != null) {
            checkPassword(lock, me, password);
        }
        LockUser user = call.state().devices().addLockUser(lock, group <= 3 ? phone : null, group, name);
        user.gender = (int) call.number("gender");
        RspAddLockUserBean rsp = new RspAddLockUserBean();
        rsp.setLockUserId(user.id);
        if (password != null) {
            user.isDiff = SYNC_NEW;
        } else {
            user.pending = true;
            rsp.setCtext(new LockCtext().id(user.id).u8(group).hex());
        }
        return rsp;
    }

    /** lockId, lockUserId, result (1 the lock took the new user) → the user is kept, or dropped. */
    private static Object issueLockUserResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        me(call, lock);
        LockUser user = lock.users.get(call.number("lockUserId"));
        if (user == null || !user.pending) {
            throw new Failure(BackendServer.REFUSED, "用户不存在");
        }
        if (call.number("result") == 1) {
            user.pending = false;
        } else {
            lock.users.remove(user.id);
        }
        return null; // no data: the app's callback for this reply takes the envelope's type (AddUserPresenter)
    }

    // ---------------------------------------------------------------- settings

    /** lockId, lockUserId, name → the user's nickname. */
    private static Object updateName(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = managed(call, lock);
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "名字不能为空");
        }
        u.nickName = name;
        return new EmptyResponse();
    }

    /**
     * lockId, lockUserId, groupType (2 or 3; 1 hands the super admin's rights to that user, the caller becomes an
     * admin) → the ctext that changes the group(s) on the lock. Only the super admin may.
     */
    private static Object updateGroup(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        LockUser u = user(lock, call.number("lockUserId"));
        int group = (int) call.number("groupType");
        if (me.group != DeviceState.GROUP_SUPER_ADMIN) {
            throw new Failure(BackendServer.REFUSED, "只有高级管理员可以修改权限");
        }
        if (u == me || group < 1 || group > 3 || group == 1 && u.group > 3) {
            throw new Failure(BackendServer.REFUSED, "不能修改该用户的权限");
        }
        u.pendingGroup = group;
        LockCtext ctext = new LockCtext().id(u.id).u8(group);
        if (group == DeviceState.GROUP_SUPER_ADMIN) {
            me.pendingGroup = 2;
            ctext.id(me.id).u8(2);
        }
        RspUpdateGroupBean rsp = new RspUpdateGroupBean();
        rsp.setCtext(ctext.hex());
        return rsp;
    }

    /** lockId, lockUserId, groupType, result (1 the lock took it) → the group change is kept, or dropped. */
    private static Object updateGroupResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        LockUser u = user(lock, call.number("lockUserId"));
        if (u.pendingGroup == null || u.pendingGroup != call.number("groupType")) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的权限修改");
        }
        boolean taken = call.number("result") == 1;
        if (taken) {
            u.group = u.pendingGroup;
        }
        if (u.group == DeviceState.GROUP_SUPER_ADMIN && me.pendingGroup != null && taken) {
            me.group = me.pendingGroup;
        }
        u.pendingGroup = null;
        me.pendingGroup = null;
        return new EmptyResponse();
    }

    /**
     * lockId, lockUserId, openConfine (1 may open, 0 not), hasBluetooth (0: the lock is out of Bluetooth reach and is
     * told through its gateway) → the ctext for the lock, or none and the change is kept at once.
     */
    private static Object updateOpenConfine(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        LockUser u = managed(call, lock);
        if (u == me || u.group == DeviceState.GROUP_SUPER_ADMIN) {
            throw new Failure(BackendServer.REFUSED, "不能修改该用户");
        }
        int openConfine = call.number("openConfine") == 1 ? 1 : 0;
        RspUpdateOpenConfineBean rsp = new RspUpdateOpenConfineBean();
        if (call.number("hasBluetooth") == 0) {
            u.openConfine = openConfine;
            u.isDiff = u.isDiff == SYNC_NEW ? SYNC_NEW : openConfine == 1 ? SYNC_ENABLE : SYNC_DISABLE;
        } else {
            u.pendingOpenConfine = openConfine;
            rsp.setCtext(new LockCtext().id(u.id).u8(openConfine).hex());
        }
        return rsp;
    }

    /** lockId, lockUserId, openConfine, result → the change is kept (result 1) or dropped. */
    private static Object updateOpenConfineResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = managed(call, lock);
        if (u.pendingOpenConfine == null || u.pendingOpenConfine != call.number("openConfine")) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的修改");
        }
        if (call.number("result") == 1) {
            u.openConfine = u.pendingOpenConfine;
        }
        u.pendingOpenConfine = null;
        return new EmptyResponse();
    }

    // ---------------------------------------------------------------- deleting

    /**
     * lockId, lockUserId, password (when the lock is reached through its gateway: the caller's own or the super
     * password) → the ctext that deletes the user on the lock; with a password no ctext and the user waits for the
     * sync to leave the lock.
     */
    private static Object deleteLockUser(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser me = me(call, lock);
        LockUser u = managed(call, lock);
        if (u == me || u.group == DeviceState.GROUP_SUPER_ADMIN) {
            throw new Failure(BackendServer.REFUSED, "不能删除该用户");
        }
        RspDeleteLockUserBean rsp = new RspDeleteLockUserBean();
        String password = call.str("password");
        if (password != null) {
            checkPassword(lock, me, password);
            if (u.isDiff == SYNC_NEW) {
                lock.users.remove(u.id); // the lock never had it
            } else {
                u.isDiff = SYNC_DEL;
            }
        } else {
            u.pendingDelete = true;
            rsp.setCtext(new LockCtext().id(u.id).hex());
        }
        return rsp;
    }

    /** lockId, lockUserId, result (1 the lock deleted the user) → the user is gone; else it stays and is refused. */
    private static Object deleteLockUserResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = managed(call, lock);
        // a user leaving the lock (its settings screen) had the lock delete it without asking the server first
        boolean leaving = u == me(call, lock);
        if (leaving && u.group == DeviceState.GROUP_SUPER_ADMIN) {
            throw new Failure(BackendServer.REFUSED, "不能删除超级管理员");
        }
        if (!u.pendingDelete && !leaving) {
            throw new Failure(BackendServer.REFUSED, "没有待确认的删除");
        }
        u.pendingDelete = false;
        if (call.number("result") != 1) {
            throw new Failure(BackendServer.REFUSED, "删除失败");
        }
        lock.users.remove(u.id);
        return new EmptyResponse();
    }

    // ---------------------------------------------------------------- sync

    /** lockId → one ctext for each change the lock has not taken (0x29: op lockUserId group). Admins only. */
    private static Object syncLockUser(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (me(call, lock).group > 2) {
            throw new Failure(BackendServer.REFUSED, "管理员才可以同步用户");
        }
        List<String> ctexts = new ArrayList<>();
        for (LockUser u : lock.users.values()) {
            if (u.isDiff != 0 && !u.pending) {
                ctexts.add(new LockCtext().u8(u.isDiff).id(u.id).u8(u.group).hex());
            }
        }
        RspSyncLockUserBean rsp = new RspSyncLockUserBean();
        rsp.setCtexts(ctexts);
        return rsp;
    }

    /**
     * lockId, ctext (the lock's users after a sync step: n, (lockUserId group enabled) x n) → each change the lock
     * now has is done: a deleted user leaves the list, the others are in step.
     */
    private static Object syncLockUserResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        me(call, lock);
        Map<Long, Integer> onLock = new HashMap<>();
        try {
            LockCtext.Reader in = new LockCtext.Reader(call.str("ctext"));
            for (int n = in.u8(); n > 0; n--) {
                long id = in.id();
                in.u8();
                onLock.put(id, in.u8());
            }
        } catch (IllegalArgumentException e) {
            throw new Failure(BackendServer.REFUSED, "用户数据错误");
        }
        for (LockUser u : new ArrayList<>(lock.users.values())) {
            Integer enabled = onLock.get(u.id);
            if (u.isDiff == SYNC_DEL && enabled == null) {
                lock.users.remove(u.id);
            } else if (u.isDiff == SYNC_NEW && enabled != null
                    || (u.isDiff == SYNC_DISABLE || u.isDiff == SYNC_ENABLE) && enabled != null
                    && enabled == u.openConfine) {
                u.isDiff = 0;
            }
        }
        return new EmptyResponse();
    }

    // ---------------------------------------------------------------- ctext for the app's own lock commands

    /**
     * lockId, hexStr (the bytes the app wants the lock to get) → the ctext; a request that starts with a user of this
     * lock as HexUtil.longToBytes writes it gets that id in the lock's form, anything else goes unchanged.
     */
    private static Object encryptForLock(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        byte[] plain = LockCtext.unhex(call.str("hexStr"));
        if (plain == null) {
            throw new Failure(BackendServer.REFUSED, "数据格式错误");
        }
        String ctext = LockCtext.hex(plain);
        if (plain.length >= 8) {
            long id = 0;
            for (int i = 0; i < 8; i++) {
                id = id << 8 | (plain[i] & 0xFF);
            }
            if (lock.users.containsKey(id)) {
                byte[] rest = new byte[plain.length - 8];
                System.arraycopy(plain, 8, rest, 0, rest.length);
                ctext = new LockCtext().id(id).bytes(rest).hex();
            }
        }
        RspEncryptForLockBean rsp = new RspEncryptForLockBean();
        rsp.setCtext(ctext);
        return rsp;
    }

    // ---------------------------------------------------------------- helpers

    /** The caller's own user on the lock. */
    static LockUser me(Call call, Lock lock) throws Failure {
        LockUser me = lock.userOf(call.account().phone);
        if (me == null) {
            throw new Failure(BackendServer.NO_LOCK_USER, "锁用户不存在");
        }
        return me;
    }

    static LockUser user(Lock lock, long lockUserId) throws Failure {
        LockUser u = lock.users.get(lockUserId);
        if (u == null || u.pending) {
            throw new Failure(BackendServer.REFUSED, "用户不存在");
        }
        return u;
    }

    /** The request's lockUserId, a user the caller may manage (itself, or by its group). */
    static LockUser managed(Call call, Lock lock) throws Failure {
        LockUser me = me(call, lock);
        LockUser u = user(lock, call.number("lockUserId"));
        boolean may = u == me || me.group == DeviceState.GROUP_SUPER_ADMIN || me.group == 2 && u.group >= 3;
        if (!may) {
            throw new Failure(BackendServer.REFUSED, "没有权限管理该用户");
        }
        return u;
    }

    /** The caller's own unlock password or the lock's super password. */
    static void checkPassword(Lock lock, LockUser me, String password) throws Failure {
        if (!password.equals(lock.superPwd) && !me.passwords.containsValue(password)) {
            throw new Failure(BackendServer.REFUSED, "密码错误");
        }
    }
}
