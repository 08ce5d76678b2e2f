// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The lock screen (LockControlActivity) and the screens it opens first: the lock's state for the first load
// (lock/onceLockInfo) and the 5-second poll (lock/lockInfo), the functions each model shows (lock/lockKindsFunSwitcher,
// which the home screen keeps for it), the key the app writes to the lock to open it over Bluetooth
// (lockuser/getBluetoothOpenKeys: a LockCtext naming the account's lock user, which the lock checks), opening through
// the server with one of the user's unlock passwords (lockuser/remoteOpenDoor: the lock must be online and allow it;
// the opening is recorded as a message of the lock's home) and the temporary password of the temporary-password screen
// (lock/cloudPassword: the lock's admin password, valid until a time at most four hours ahead). All from DeviceState;
// refusals carry code 1 and the message the app shows. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspCloudPasswordBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.security.SecureRandom;
import java.util.Collections;

final class LockControlEndpoints {
    /** A temporary password is valid for at most this long. */
    static final long TEMP_PASSWORD_HOURS = 4;
    static final String TEMP_PASSWORD_TEXT = "【智能门锁】临时密码：%s，%d点前有效。请用手掌轻拍门锁按键区域，点亮按键灯，输入\"%s#\"开门";
    private static final int MTYPE_OPERATION = 1;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LockControlEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lock/onceLockInfo", LockControlEndpoints::lockInfo)
                .on("lock/lockInfo", LockControlEndpoints::lockInfo)
                .on("lock/lockKindsFunSwitcher", LockControlEndpoints::kindsFunSwitcher)
                .on("lockuser/getBluetoothOpenKeys", LockControlEndpoints::bluetoothOpenKeys)
                .on("lockuser/remoteOpenDoor", LockControlEndpoints::remoteOpenDoor)
                .on("lock/cloudPassword", LockControlEndpoints::cloudPassword);
    }

    /** The catalogue of lock models and the functions each shows, for a logged-in user. */
    private static Object kindsFunSwitcher(Call call) throws Failure {
        call.account();
        RspLockKindsFunSwitcherBean rsp = new RspLockKindsFunSwitcherBean();
        rsp.setModel(call.state().devices().models());
        return rsp;
    }

    /** lockId → the lock's name, kinds, gateway, state and details, for one of its users only. */
    private static Object lockInfo(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.userOf(call.account().phone);
        DeviceState devices = call.state().devices();
        RspGetUserLockInfoBean rsp = new RspGetUserLockInfoBean();
        rsp.setLockId(lock.id);
        rsp.setLockUserId(user.id);
        rsp.setGroupType(user.group);
        rsp.setHomeId(lock.homeId);
        rsp.setName(lock.name);
        rsp.setKinds(lock.kinds);
        rsp.setPicture(lock.picture);
        rsp.setHaveGateway(lock.networked() ? 1 : 0);
        rsp.setOnline(lock.online);
        rsp.setElectricity(lock.electricity);
        rsp.setShutDoor(lock.shutDoor);
        rsp.setLocked(lock.locked);
        rsp.setInsurance(lock.insurance);
        rsp.setOnlineProtection(lock.onlineProtection);
        rsp.setOpenConfine(lock.openConfine);
        rsp.setElectronicLocked(lock.settings[5]);
        rsp.setLockBluetoothMac(lock.bleMac);
        rsp.setFirmwareRevision(lock.firmwareRevision);
        rsp.setLockDto(devices.dto(lock));
        return rsp;
    }

    /** lockId → the key that opens the lock for the account's user (the lock answers 0x80 from its own users). */
    private static Object bluetoothOpenKeys(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.userOf(call.account().phone);
        RspGetBluetoothOpenKeysBean rsp = new RspGetBluetoothOpenKeysBean();
        rsp.setKeys(Collections.singletonList(new LockCtext().id(user.id).hex()));
        return rsp;
    }

    /** lockId, password (one of the user's unlock passwords) → the server opens the online lock. */
    private static Object remoteOpenDoor(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.userOf(call.account().phone);
        if (lock.remoteOpen == 0) {
            throw new Failure(BackendServer.REFUSED, "门锁未开启远程开门");
        }
        if (lock.online == 0) {
            throw new Failure(BackendServer.REFUSED, "门锁不在线");
        }
        if (!user.passwords.containsValue(call.str("password"))) {
            throw new Failure(BackendServer.REFUSED, "用户密码错误");
        }
        call.state().messages().add(call.state().homes().get(lock.homeId), lock, MTYPE_OPERATION, "远程开门", user.name,
                call.state().now() / 1000);
        return new EmptyResponse();
    }

    /**
     * lockId, lockUserId (the account's), password (the lock's admin password) and dateTime (the end of the validity,
     * ms, at most four hours ahead) → a new temporary password and the text the app copies and shares.
     */
    private static Object cloudPassword(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.users.get(call.number("lockUserId"));
        if (user == null || !call.account().phone.equals(user.phone)) {
            throw new Failure(BackendServer.REFUSED, "门锁不存在");
        }
        if (lock.superPwd == null || !lock.superPwd.equals(call.str("password"))) {
            throw new Failure(BackendServer.REFUSED, "管理员密码错误");
        }
        long now = call.state().now();
        long until = call.number("dateTime");
        if (until <= now || until > now + TEMP_PASSWORD_HOURS * 3600 * 1000) {
            throw new Failure(BackendServer.REFUSED, "有效时间错误");
        }
        String password = String.format("%08d", RANDOM.nextInt(100000000));
        lock.tempPasswords.put(password, until);
        RspCloudPasswordBean rsp = new RspCloudPasswordBean();
        rsp.setPassword(password);
        rsp.setShowTextFormat(TEMP_PASSWORD_TEXT);
        return rsp;
    }
}
