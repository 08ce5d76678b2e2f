// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The lock screen's status (LockControlActivity): the first load (lock/onceLockInfo) and the 5-second poll
// (lock/lockInfo) both give the lock's state from Locks; the models' function switches the home screen keeps for
// it (lock/lockKindsFunSwitcher). Only what the camera part of the screen needs so far.
// See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;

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
        rsp.setModel(call.state().locks().models());
        return rsp;
    }

    /** lockId → the lock's name, kinds, gateway, online state and details, for its own user only. */
    private static Object lockInfo(Call call) throws Failure {
        Locks.Lock lock = call.state().locks().get(call.number("lockId"));
        if (lock == null || lock.owner != call.account()) {
            throw new Failure(BackendServer.REFUSED, "门锁不存在");
        }
        RspGetUserLockInfoBean rsp = new RspGetUserLockInfoBean();
        rsp.setLockId(lock.id);
        rsp.setLockUserId(lock.lockUserId);
        rsp.setName(lock.name);
        rsp.setKinds(lock.kinds);
        rsp.setHaveGateway(lock.haveGateway);
        rsp.setOnline(lock.online);
        rsp.setLockBluetoothMac(lock.bluetoothMac);
        rsp.setFirmwareRevision(lock.firmwareRevision);
        rsp.setLockDto(lock.dto());
        return rsp;
    }
}
