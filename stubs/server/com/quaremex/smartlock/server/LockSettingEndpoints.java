// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of a lock's settings screen and of the screens it opens: the settings (lock/getSetting, with the
// values the lock itself last reported and the account's homes), a setting for the lock (lock/updateSetting → the
// ctext of the lock's command: the new value, one byte; lock/updateSettingResult: the lock took it, or the user's
// push switches, types 1 and 2), all settings at once (lock/syncSetting → the eight values; lock/syncSettingResult:
// what the lock answered, 1 when it now matches), the lock's name, emergency contact, the user's video and share
// switches, the lock's home, deleting the lock (its super admin; the user leaving it is LockUserEndpoints'
// lockuser/deleteLockUserResult), the install options the server keeps (lock/updateInstallSetting) and the lock's
// wireless network (lock/wifiSetting).
// Refusals carry code 1 and the message the app shows. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LockSettingEndpoints {
    /** The highest value of each setting, in the order of Lock.settings (volumes 0-3, close check 0-5, mode 0-4). */
    private static final int[] MAX = {3, 3, 5, 1, 1, 1, 4, 1};
    private static final int APP_PUSH = 1;
    private static final int BELL_PUSH = 2;

    private LockSettingEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lock/getSetting", LockSettingEndpoints::getSetting)
                .on("lock/updateSetting", LockSettingEndpoints::updateSetting)
                .on("lock/updateSettingResult", LockSettingEndpoints::updateSettingResult)
                .on("lock/syncSetting", LockSettingEndpoints::syncSetting)
                .on("lock/syncSettingResult", LockSettingEndpoints::syncSettingResult)
                .on("lock/updateName", LockSettingEndpoints::updateName)
                .on("lockuser/updateEmergencyContact", LockSettingEndpoints::updateEmergencyContact)
                .on("lockuser/updateReceiveVideo", call -> {
                    userOf(call).receiveVideo = switchValue(call);
                    return new EmptyResponse();
                })
                .on("lockuser/updateShareMsg", call -> {
                    userOf(call).shareMsg = switchValue(call);
                    return new EmptyResponse();
                })
                .on("lockuser/updateHome", LockSettingEndpoints::updateHome)
                .on("lock/deleteLock", LockSettingEndpoints::deleteLock)
                .on("lock/updateInstallSetting", LockSettingEndpoints::updateInstallSetting)
                .on("lock/wifiSetting", LockSettingEndpoints::wifiSetting);
    }

    /** lockId → the lock's settings as the server keeps them, as the lock reported them, and the user's own. */
    private static Object getSetting(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.userOf(call.account().phone);
        DeviceState devices = call.state().devices();
        RspGetSettingBean rsp = new RspGetSettingBean();
        rsp.setLockId(lock.id);
        rsp.setLockUserId(user.id);
        rsp.setGroupType(user.group);
        rsp.setHomeId(lock.homeId);
        rsp.setVoiceVolume(lock.settings[0]);
        rsp.setBellVolume(lock.settings[1]);
        rsp.setShutDoorDetect(lock.settings[2]);
        rsp.setPwdOpenDoor(lock.settings[3]);
        rsp.setIdCard(lock.settings[4]);
        rsp.setElectronicLocked(lock.settings[5]);
        rsp.setCombineOpen(lock.settings[6]);
        rsp.setKeyOpen(lock.settings[7]);
        rsp.setEmergencyContact(lock.emergencyContact);
        rsp.setReceiveVideo(user.receiveVideo);
        rsp.setShareMsg(user.shareMsg);
        rsp.setAppPush(user.appPush);
        rsp.setBellPush(user.bellPush);
        rsp.setHasGateway(lock.networked() ? 1 : 0);
        rsp.setLockDto(devices.dto(lock));
        rsp.setKindsName(rsp.getLockDto().getKindsName());
        RspGetSettingBean.LockDiffDtoBean reported = new RspGetSettingBean.LockDiffDtoBean();
        reported.setVoiceVolume(lock.lockSettings[0]);
        reported.setBellVolume(lock.lockSettings[1]);
        reported.setShutDoorDetect(lock.lockSettings[2]);
        reported.setPwdOpenDoor(lock.lockSettings[3]);
        reported.setIdCard(lock.lockSettings[4]);
        reported.setCombineOpen(lock.lockSettings[6]);
        reported.setKeyOpen(lock.lockSettings[7]);
        rsp.setLockDiffDto(reported);
        List<RspGetSettingBean.HomesBean> homes = new ArrayList<>();
        for (HomeState.Home home : call.state().homes().of(call.account().phone)) {
            RspGetSettingBean.HomesBean item = new RspGetSettingBean.HomesBean();
            item.setHomeId(home.id);
            item.setHomeName(home.name);
            homes.add(item);
        }
        rsp.setHomes(homes);
        return rsp;
    }

    /** lockId, type (the lock's command byte), value → the ctext of that command; an admin's only. */
    private static Object updateSetting(Call call) throws Failure {
        Lock lock = adminLock(call);
        int type = (int) call.number("type");
        int index = DeviceState.settingIndex(type);
        if (index < 0) {
            throw new Failure(BackendServer.REFUSED, "设置类型错误");
        }
        int value = (int) call.number("value");
        if (value < 0 || value > MAX[index]) {
            throw new Failure(BackendServer.REFUSED, "设置值错误");
        }
        lock.pendingSetting = new int[]{type, value};
        RspUpdateSettingBean rsp = new RspUpdateSettingBean();
        rsp.setBluetoothChannel(1);
        rsp.setCtext(new LockCtext().u8(value).hex());
        return rsp;
    }

    /** lockId, type, value, result: a setting the lock took (result 1), or the user's app / doorbell push switch. */
    private static Object updateSettingResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        int type = (int) call.number("type");
        int value = (int) call.number("value");
        if (type == APP_PUSH || type == BELL_PUSH) {
            LockUser user = lock.userOf(call.account().phone);
            if (type == APP_PUSH) {
                user.appPush = value == 1 ? 1 : 0;
            } else {
                user.bellPush = value == 1 ? 1 : 0;
            }
            return new EmptyResponse();
        }
        int index = DeviceState.settingIndex(type);
        if (index < 0 || value < 0 || value > MAX[index]) {
            throw new Failure(BackendServer.REFUSED, "设置类型错误");
        }
        if (call.number("result") == 1) {
            lock.settings[index] = value;
            lock.lockSettings[index] = value;
        }
        lock.pendingSetting = null;
        return new EmptyResponse();
    }

    /** lockId → the ctext that gives the lock the server's eight settings (0x28). */
    private static Object syncSetting(Call call) throws Failure {
        Lock lock = adminLock(call);
        LockCtext ctext = new LockCtext();
        for (int value : lock.settings) {
            ctext.u8(value);
        }
        RspSyncSettingBean rsp = new RspSyncSettingBean();
        rsp.setCtext(ctext.hex());
        return rsp;
    }

    /** lockId, ctext (the eight settings the lock answered) → result 1 when they are the server's. */
    private static Object syncSettingResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        byte[] reported = LockCtext.unhex(call.str("ctext"));
        if (reported == null || reported.length != lock.lockSettings.length) {
            throw new Failure(BackendServer.REFUSED, "同步数据错误");
        }
        for (int i = 0; i < reported.length; i++) {
            lock.lockSettings[i] = reported[i] & 0xFF;
        }
        RspSyncSettingResultBean rsp = new RspSyncSettingResultBean();
        rsp.setResult(Arrays.equals(lock.settings, lock.lockSettings) ? 1 : 0);
        return rsp;
    }

    /** lockId, name. */
    private static Object updateName(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "门锁名称不能为空");
        }
        lock.name = name.trim();
        return new EmptyResponse();
    }

    /** lockId, emergencyContact (a phone number, or empty for none). */
    private static Object updateEmergencyContact(Call call) throws Failure {
        Lock lock = adminLock(call);
        String number = call.str("emergencyContact");
        if (number == null || !number.matches("\\d{0,20}")) {
            throw new Failure(BackendServer.REFUSED, "请输入正确的电话号码");
        }
        lock.emergencyContact = number;
        return new EmptyResponse();
    }

    /** lockId, lockUserId, homeId (a home of the account) → the lock is in that home. */
    private static Object updateHome(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        userOf(call);
        HomeState.Home home = call.state().homes().owned(call.account().phone, call.number("homeId"));
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        lock.homeId = home.id;
        return new EmptyResponse();
    }

    /** lockId → the lock is gone; its super admin's only. */
    private static Object deleteLock(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (lock.userOf(call.account().phone).group != DeviceState.GROUP_SUPER_ADMIN) {
            throw new Failure(BackendServer.REFUSED, "只有超级管理员可以删除门锁");
        }
        call.state().devices().removeLock(lock.id);
        return new EmptyResponse();
    }

    /** lockId, type (1 open mode: 1 or 2; 2 remote open: 0 or 1), value. */
    private static Object updateInstallSetting(Call call) throws Failure {
        Lock lock = adminLock(call);
        long type = call.number("type");
        int value = (int) call.number("value");
        if (type == 1 && (value == 1 || value == 2)) {
            lock.installMode = value;
        } else if (type == 2 && (value == 0 || value == 1)) {
            lock.remoteOpen = value;
        } else {
            throw new Failure(BackendServer.REFUSED, "设置类型错误");
        }
        return new EmptyResponse();
    }

    /** lockId, value (1 the lock is on its wireless network, else off it), cameraUid and uidPwd of a camera lock. */
    private static Object wifiSetting(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        lock.wifi = call.number("value") == 1 ? 1 : 0;
        if (lock.wifi == 1 && call.str("cameraUid") != null) {
            lock.cameraUid = new String(LockCtext.unhex(call.str("cameraUid")), StandardCharsets.UTF_8);
            lock.cameraPwd = new String(LockCtext.unhex(call.str("uidPwd")), StandardCharsets.UTF_8);
        }
        return new EmptyResponse();
    }

    /** The request's lock, for a super admin or an admin of it. */
    private static Lock adminLock(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (lock.userOf(call.account().phone).group > 2) {
            throw new Failure(BackendServer.REFUSED, "没有权限");
        }
        return lock;
    }

    /** The request's lockUserId: the account's own user on the request's lock. */
    private static LockUser userOf(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser user = lock.users.get(call.number("lockUserId"));
        if (user == null || user != lock.userOf(call.account().phone)) {
            throw new Failure(BackendServer.REFUSED, "用户不存在");
        }
        return user;
    }

    private static int switchValue(Call call) {
        return call.number("value") == 1 ? 1 : 0;
    }
}
