// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The key fob of a lock user (RemoteControlActivity): lockController/info (the user's fob, or no data), binding in
// three steps - lockController/bindController (the fob's bind code → a pending fob and the ctext that tells the lock,
// 0x39), lockController/bindLock (the lock's answer, lockId + code → the ctext that tells the fob whose it is, 0x45),
// lockController/bindResult (the fob's answer: 1 keeps it) - and lockController/deleteLockController (→ the ctext that
// makes the lock forget the fob, 0x43; the fob is gone at once). A user has one fob; refusals carry code 1.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockToControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Controller;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

final class LockControllerEndpoints {
    private LockControllerEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lockController/info", LockControllerEndpoints::info)
                .on("lockController/bindController", LockControllerEndpoints::bindController)
                .on("lockController/bindLock", LockControllerEndpoints::bindLock)
                .on("lockController/bindResult", LockControllerEndpoints::bindResult)
                .on("lockController/deleteLockController", LockControllerEndpoints::deleteLockController);
    }

    /** lockId, lockUserId → the user's fob; no data when it has none. */
    private static Object info(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = LockUserEndpoints.managed(call, lock);
        Controller fob = fobOf(lock, u);
        if (fob == null) {
            return null;
        }
        RspLockControllerInfoBean rsp = new RspLockControllerInfoBean();
        rsp.setLockControllerId(fob.id);
        rsp.setKinds("03");
        rsp.setKindsName("遥控器");
        rsp.setBarCode(fob.code);
        rsp.setFirmwareRevision("1.0.0");
        rsp.setHardwareRevision(1);
        return rsp;
    }

    /** lockId, lockUserId, ctext (the fob's bind code) → a pending fob and the ctext for the lock. */
    private static Object bindController(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        LockUser u = LockUserEndpoints.managed(call, lock);
        String code = call.str("ctext");
        if (code == null || LockCtext.unhex(code) == null || code.isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "遥控器数据错误");
        }
        if (fobOf(lock, u) != null) {
            throw new Failure(BackendServer.REFUSED, "该用户已绑定遥控器");
        }
        for (Controller c : lock.controllers.values()) {
            if (c.bound && c.code.equalsIgnoreCase(code)) {
                throw new Failure(BackendServer.REFUSED, "遥控器已被绑定");
            }
        }
        lock.controllers.values().removeIf(c -> !c.bound && c.lockUserId == u.id);
        Controller fob = call.state().devices().addController(lock, u.id, code.toUpperCase());
        RspBindControllerToLockBean rsp = new RspBindControllerToLockBean();
        rsp.setLockControllerId(fob.id);
        rsp.setCtext(fob.code);
        return rsp;
    }

    /** lockControllerId, lockId, lockUserId, ctext (the lock's answer: lockId + the fob's code) → the ctext for the fob. */
    private static Object bindLock(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        Controller fob = pending(call, lock);
        String expected = new LockCtext().id(lock.id).bytes(LockCtext.unhex(fob.code)).hex();
        if (!expected.equalsIgnoreCase(call.str("ctext"))) {
            throw new Failure(BackendServer.REFUSED, "门锁绑定遥控器失败");
        }
        RspBindLockToControllerBean rsp = new RspBindLockToControllerBean();
        rsp.setCtext(expected);
        return rsp;
    }

    /** lockControllerId, lockId, lockUserId, result (1 the fob took it) → the fob is the user's, or dropped. */
    private static Object bindResult(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        Controller fob = pending(call, lock);
        if (call.number("result") == 1) {
            fob.bound = true;
        } else {
            lock.controllers.remove(fob.id);
        }
        return new EmptyResponse();
    }

    /** lockControllerId → the fob is no more; the ctext makes the lock forget it. */
    private static Object deleteLockController(Call call) throws Failure {
        long id = call.number("lockControllerId");
        Lock lock = call.state().devices().lockOfController(id);
        if (lock == null) {
            throw new Failure(BackendServer.REFUSED, "遥控器不存在");
        }
        Controller fob = lock.controllers.get(id);
        call.body().addProperty("lockId", lock.id);
        call.body().addProperty("lockUserId", fob.lockUserId);
        LockUserEndpoints.managed(call, AddDeviceEndpoints.lockOf(call));
        lock.controllers.remove(id);
        RspDeleteLockControllerBean rsp = new RspDeleteLockControllerBean();
        rsp.setCtext(fob.code);
        return rsp;
    }

    private static Controller fobOf(Lock lock, LockUser u) {
        for (Controller c : lock.controllers.values()) {
            if (c.bound && c.lockUserId == u.id) {
                return c;
            }
        }
        return null;
    }

    /** The request's fob, being bound for a user the caller may manage. */
    private static Controller pending(Call call, Lock lock) throws Failure {
        LockUser u = LockUserEndpoints.managed(call, lock);
        Controller fob = lock.controllers.get(call.number("lockControllerId"));
        if (fob == null || fob.bound || fob.lockUserId != u.id) {
            throw new Failure(BackendServer.REFUSED, "遥控器不存在");
        }
        return fob;
    }
}
