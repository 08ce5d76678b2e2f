// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints the app's BLE connection flow calls (ble/BleModel) each time it links to a bound lock:
// lockuser/lockUserVerification (→ the ctext that tells the lock which user connects; an account that is no user of
// the lock gets code 103), lockuser/diffLockUser (the lock's user list → the ctext naming the users the lock holds
// and the server does not, which the lock then deletes), lock/uploadFirmwareRevision (the lock's BCD revisions, kept
// dotted as the app compares them) and lock/uploadLockBluetoothMacRevision (the lock's Bluetooth version, ASCII hex).
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspDiffLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserVerificationBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class LockLinkEndpoints {
    private LockLinkEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lockuser/lockUserVerification", LockLinkEndpoints::lockUserVerification)
                .on("lockuser/diffLockUser", LockLinkEndpoints::diffLockUser)
                .on("lock/uploadFirmwareRevision", LockLinkEndpoints::uploadFirmwareRevision)
                .on("lock/uploadLockBluetoothMacRevision", LockLinkEndpoints::uploadLockBluetoothMacRevision);
    }

    private static Object lockUserVerification(Call call) throws Failure {
        String phone = call.account().phone;
        Lock lock = call.state().devices().lock(call.number("lockId"));
        LockUser user = lock == null || !lock.bound ? null : lock.userOf(phone);
        if (user == null) {
            throw new Failure(BackendServer.NO_LOCK_USER, "锁用户不存在");
        }
        RspLockUserVerificationBean rsp = new RspLockUserVerificationBean();
        rsp.setCtext(new LockCtext().id(user.id).hex());
        rsp.setCheck(0);
        rsp.setLockUserCount(lock.users.size());
        rsp.setHasGateway(lock.gatewayId != null ? 1 : 0);
        return rsp;
    }

    /** ctext: the lock's users, n then (lockUserId group enabled) x n. */
    private static Object diffLockUser(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        List<Long> unknown = new ArrayList<>();
        try {
            LockCtext.Reader in = new LockCtext.Reader(call.str("ctext"));
            for (int n = in.u8(); n > 0; n--) {
                long id = in.id();
                in.u8();
                in.u8();
                if (!lock.users.containsKey(id)) {
                    unknown.add(id);
                }
            }
        } catch (IllegalArgumentException e) {
            throw new Failure(BackendServer.REFUSED, "用户数据错误");
        }
        LockCtext out = new LockCtext().u8(unknown.size());
        unknown.forEach(out::id);
        RspDiffLockUserBean rsp = new RspDiffLockUserBean();
        rsp.setCtext(out.hex());
        return rsp;
    }

    private static Object uploadFirmwareRevision(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        byte[] firmware = LockCtext.unhex(call.str("firmwareRevision"));
        byte[] hardware = LockCtext.unhex(call.str("hardwareRevision"));
        try {
            if (firmware == null || firmware.length == 0 || hardware == null || hardware.length != 1) {
                throw new IllegalArgumentException();
            }
            lock.firmwareRevision = AddDeviceEndpoints.bcd(firmware);
            lock.hardwareRevision = AddDeviceEndpoints.nibbles(hardware);
        } catch (IllegalArgumentException e) {
            throw new Failure(BackendServer.REFUSED, "版本号错误");
        }
        return new EmptyResponse();
    }

    private static Object uploadLockBluetoothMacRevision(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        byte[] version = LockCtext.unhex(call.str("bluetoothRevision"));
        if (version == null) {
            throw new Failure(BackendServer.REFUSED, "版本号错误");
        }
        lock.bluetoothRevision = new String(version, StandardCharsets.US_ASCII);
        return new EmptyResponse();
    }
}
