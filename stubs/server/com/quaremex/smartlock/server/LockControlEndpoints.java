// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The lock screen's status (LockControlActivity): the first load (lock/onceLockInfo) and the 5-second poll
// (lock/lockInfo) both give the lock's state from DeviceState, as the account's lock user sees it; the models'
// function switches the home screen keeps for every lock screen (lock/lockKindsFunSwitcher).
// See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

final class LockControlEndpoints {
    private LockControlEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lock/onceLockInfo", LockControlEndpoints::lockInfo)
                .on("lock/lockInfo", LockControlEndpoints::lockInfo)
                .on("lock/lockKindsFunSwitcher", LockControlEndpoints::kindsFunSwitcher);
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
        rsp.setHaveGateway(lock.gatewayId != null ? 1 : 0);
        rsp.setOnline(lock.online);
        rsp.setElectricity(lock.electricity);
        rsp.setShutDoor(lock.shutDoor);
        rsp.setLocked(lock.locked);
        rsp.setInsurance(lock.insurance);
        rsp.setOnlineProtection(lock.onlineProtection);
        rsp.setOpenConfine(lock.openConfine);
        rsp.setElectronicLocked(lock.electronicLocked);
        rsp.setLockBluetoothMac(lock.bleMac);
        rsp.setFirmwareRevision(lock.firmwareRevision);
        rsp.setLockDto(devices.dto(lock));
        return rsp;
    }
}
