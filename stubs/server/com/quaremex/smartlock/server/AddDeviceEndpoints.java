// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of adding devices: the lock and gateway models on offer, binding a gateway to a home (by the serial
// number of its QR code or typed in), the gateways of a home, and binding a lock found over Bluetooth: lock/bindLock
// (the device info the lock gave → a pending lock, its super admin and the bind ctext for the lock),
// lock/checkSuperPwd (→ the ctext that hands the super password to the lock), lock/bindLockResult (the lock took it:
// the lock is bound to the home, or dropped on 0) and gateway/networking (→ the ctext that joins the lock to a
// gateway of its home). The ctexts are LockCtext payloads for the simulated lock. Refusals carry code 1 and the
// message the app shows; lock/bindLock answers code 99 with the lock's ids when the account adds a lock it already
// has to a gateway (the app then joins it to the gateway).
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.RspBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayExistToHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspNetBindLock;
import com.quaremex.smartlock.bean.RespondBean.RspNetWorkingBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Gateway;
import com.quaremex.smartlock.server.DeviceState.Kind;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.util.ArrayList;
import java.util.List;

final class AddDeviceEndpoints {
    /** The lock is the account's already and is to join a gateway: the app goes on with the ids in data. */
    static final int LOCK_ALREADY_ADDED = 99;
    private static final String GATEWAY_SN = "[0-9A-Za-z]{16}";

    private AddDeviceEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lock/lockKinds", AddDeviceEndpoints::lockKinds)
                .on("gateway/gatewayKinds", AddDeviceEndpoints::gatewayKinds)
                .on("gateway/bindGateway", AddDeviceEndpoints::bindGateway)
                .on("gateway/gatewayExistToHome", AddDeviceEndpoints::gatewayExistToHome)
                .on("gateway/gatewaysOfHome", AddDeviceEndpoints::gatewaysOfHome)
                .on("lock/bindLock", AddDeviceEndpoints::bindLock)
                .on("lock/checkSuperPwd", AddDeviceEndpoints::checkSuperPwd)
                .on("lock/bindLockResult", AddDeviceEndpoints::bindLockResult)
                .on("gateway/networking", AddDeviceEndpoints::networking);
    }

    /** homeId → the lock models, and whether the home has a gateway. */
    private static Object lockKinds(Call call) throws Failure {
        HomeState.Home home = home(call);
        List<RspLoadLockListBean.ListBean> list = new ArrayList<>();
        for (Kind kind : call.state().devices().lockKinds()) {
            RspLoadLockListBean.ListBean item = new RspLoadLockListBean.ListBean();
            item.setKinds(kind.kinds);
            item.setName(kind.name);
            item.setPicture(kind.picture);
            list.add(item);
        }
        RspLoadLockListBean rsp = new RspLoadLockListBean();
        rsp.setList(list);
        rsp.setGatewayExist(gatewayExist(call, home.id));
        return rsp;
    }

    private static Object gatewayKinds(Call call) throws Failure {
        call.account();
        List<RspLoadGatewayListBean> list = new ArrayList<>();
        for (Kind kind : call.state().devices().gatewayKinds()) {
            RspLoadGatewayListBean item = new RspLoadGatewayListBean();
            item.setName(kind.name);
            item.setPicture(kind.picture);
            list.add(item);
        }
        return list;
    }

    /** sn (16 letters or digits), homeId, name (may be null) → the gateway is the home's. */
    private static Object bindGateway(Call call) throws Failure {
        HomeState.Home home = home(call);
        String sn = call.str("sn");
        if (sn == null || !sn.matches(GATEWAY_SN)) {
            throw new Failure(BackendServer.REFUSED, "网关序列号错误");
        }
        DeviceState devices = call.state().devices();
        if (devices.gatewayBySn(sn) != null) {
            throw new Failure(BackendServer.REFUSED, "网关已被绑定");
        }
        String name = call.str("name");
        Gateway gateway = devices.addGateway(sn, home.id, name != null ? name : devices.gatewayKinds().get(0).name);
        RspBindGatewayBean rsp = new RspBindGatewayBean();
        rsp.setGatewayId(gateway.id);
        return rsp;
    }

    private static Object gatewayExistToHome(Call call) throws Failure {
        HomeState.Home home = home(call);
        RspGatewayExistToHomeBean rsp = new RspGatewayExistToHomeBean();
        rsp.setGatewayExist(gatewayExist(call, home.id));
        return rsp;
    }

    private static Object gatewaysOfHome(Call call) throws Failure {
        HomeState.Home home = home(call);
        String picture = call.state().devices().gatewayKinds().get(0).picture;
        List<RspGatewaysOfHomeBean> list = new ArrayList<>();
        for (Gateway g : call.state().devices().gatewaysOfHome(home.id)) {
            RspGatewaysOfHomeBean item = new RspGatewaysOfHomeBean();
            item.setGatewayId(g.id);
            item.setName(g.name);
            item.setPicture(picture);
            list.add(item);
        }
        return list;
    }

    /**
     * homeId, gatewayId (or null), deviceInfo (what the lock answered to 0x01: kinds, hardware, firmware, serial) and
     * lockBluetoothMac → a pending lock with the account as its super admin, and the ctext that binds the lock.
     */
    private static Object bindLock(Call call) throws Failure {
        String phone = call.account().phone;
        HomeState.Home home = home(call);
        Long gatewayId = call.body().has("gatewayId") && !call.body().get("gatewayId").isJsonNull()
                ? call.number("gatewayId") : null;
        DeviceState devices = call.state().devices();
        if (gatewayId != null) {
            Gateway gateway = devices.gateway(gatewayId);
            if (gateway == null || gateway.homeId != home.id) {
                throw new Failure(BackendServer.REFUSED, "网关不存在");
            }
        }
        String kinds;
        String firmware;
        String hardware;
        String serial;
        try {
            LockCtext.Reader info = new LockCtext.Reader(call.str("deviceInfo"));
            kinds = LockCtext.hex(info.bytes(2));
            hardware = nibbles(info.bytes(1));
            firmware = bcd(info.bytes(3));
            serial = info.text();
        } catch (IllegalArgumentException e) {
            throw new Failure(BackendServer.REFUSED, "门锁信息错误");
        }
        Lock lock = devices.lockBySerial(serial);
        if (lock != null && lock.bound) {
            RspNetBindLock data = new RspNetBindLock();
            data.setDeviceNum(serial);
            LockUser mine = lock.userOf(phone);
            if (mine == null) {
                throw new Failure(BackendServer.REFUSED, "门锁已被其他用户绑定", data);
            }
            if (gatewayId == null) {
                throw new Failure(BackendServer.REFUSED, "门锁已添加", data);
            }
            data.setLockId(lock.id);
            data.setLockUserId(mine.id);
            data.setKinds(lock.kinds);
            throw new Failure(LOCK_ALREADY_ADDED, "门锁已添加", data);
        }
        if (lock != null && !phone.equals(lock.binder)) {
            devices.removeLock(lock.id); // a bind another account left unfinished
            lock = null;
        }
        if (lock == null) {
            lock = devices.addLock(serial, kinds, home.id, phone);
        }
        lock.homeId = home.id;
        lock.bleMac = call.str("lockBluetoothMac");
        lock.firmwareRevision = firmware;
        lock.hardwareRevision = hardware;
        LockUser admin = lock.userOf(phone);
        RspNetBindLock rsp = new RspNetBindLock();
        rsp.setLockId(lock.id);
        rsp.setLockUserId(admin.id);
        rsp.setKinds(lock.kinds);
        rsp.setDeviceNum(serial);
        rsp.setCtext(new LockCtext().id(lock.id).id(admin.id).hex());
        return rsp;
    }

    /** lockId, password (six digits) → the ctext that gives the lock its super password (or asks for the one it has). */
    private static Object checkSuperPwd(Call call) throws Failure {
        Lock lock = lockOf(call);
        String password = call.str("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new Failure(BackendServer.REFUSED, "密码必须为6位数字");
        }
        lock.pendingSuperPwd = password;
        RspCheckSuperPwdBean rsp = new RspCheckSuperPwdBean();
        rsp.setCtext(new LockCtext().text(password).hex());
        return rsp;
    }

    /** lockId, lockUserId, result (1 the lock took it, 0 it did not), lockMac → the lock is the home's, or dropped. */
    private static Object bindLockResult(Call call) throws Failure {
        Lock lock = lockOf(call);
        LockUser user = lock.users.get(call.number("lockUserId"));
        if (user == null || !call.account().phone.equals(user.phone)) {
            throw new Failure(BackendServer.REFUSED, "门锁不存在");
        }
        if (call.number("result") == 1) {
            lock.bound = true;
            lock.lockMac = call.str("lockMac");
            if (lock.pendingSuperPwd != null) {
                lock.superPwd = lock.pendingSuperPwd;
            }
        } else if (!lock.bound) {
            call.state().devices().removeLock(lock.id);
        }
        Kind kind = call.state().devices().lockKind(lock.kinds);
        RspBindLockResultBean rsp = new RspBindLockResultBean();
        rsp.setKinds(lock.kinds);
        rsp.setGatewayExist(gatewayExist(call, lock.homeId));
        rsp.setPicture(kind != null ? kind.picture : null);
        return rsp;
    }

    /** gatewayId, lockId, lockUserId → the lock belongs to that gateway of its home; the ctext tells the lock. */
    private static Object networking(Call call) throws Failure {
        Lock lock = lockOf(call);
        LockUser user = lock.users.get(call.number("lockUserId"));
        if (user == null || !call.account().phone.equals(user.phone)) {
            throw new Failure(BackendServer.REFUSED, "门锁不存在");
        }
        Gateway gateway = call.state().devices().gateway(call.number("gatewayId"));
        if (gateway == null || gateway.homeId != lock.homeId) {
            throw new Failure(BackendServer.REFUSED, "网关不存在");
        }
        lock.gatewayId = gateway.id;
        RspNetWorkingBean rsp = new RspNetWorkingBean();
        rsp.setCtext(new LockCtext().id(gateway.id).hex());
        return rsp;
    }

    // ---------------------------------------------------------------- helpers

    /** The request's homeId, which must be a home of the account. */
    private static HomeState.Home home(Call call) throws Failure {
        HomeState.Home home = call.state().homes().owned(call.account().phone, call.number("homeId"));
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        return home;
    }

    /** The request's lockId: a lock the account binds or has a user on. */
    static Lock lockOf(Call call) throws Failure {
        String phone = call.account().phone;
        Lock lock = call.state().devices().lock(call.number("lockId"));
        if (lock == null || (lock.bound ? lock.userOf(phone) == null : !phone.equals(lock.binder))) {
            throw new Failure(BackendServer.REFUSED, "门锁不存在");
        }
        return lock;
    }

    private static int gatewayExist(Call call, long homeId) {
        return call.state().devices().gatewaysOfHome(homeId).isEmpty() ? 0 : 1;
    }

    /** BCD bytes as a dotted version: 01 00 22 → "1.0.22". */
    static String bcd(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(sb.length() == 0 ? "" : ".").append(Integer.parseInt(String.format("%02X", b & 0xFF)));
        }
        return sb.toString();
    }

    /** One byte as two dotted digits: 0x11 → "1.1". */
    static String nibbles(byte[] bytes) {
        return ((bytes[0] >> 4) & 0x0F) + "." + (bytes[0] & 0x0F);
    }
}
