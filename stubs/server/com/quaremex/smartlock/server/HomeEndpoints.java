// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the home screen and the device list: the account's homes (home/list), a home's gateways and locks
// (userdevice/list) and the switches each lock model shows (lock/lockKindsFunSwitcher). See BackendServer.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.BackendState.Account;
import com.quaremex.smartlock.server.BackendState.Gateway;
import com.quaremex.smartlock.server.BackendState.Home;
import com.quaremex.smartlock.server.BackendState.Lock;
import com.quaremex.smartlock.server.BackendState.LockKind;
import com.quaremex.smartlock.server.BackendState.LockUser;

import java.util.ArrayList;
import java.util.List;

final class HomeEndpoints {
    static final int GATEWAY = 1;
    static final int LOCK = 2;

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("home/list", HomeEndpoints::homeList)
                .on("userdevice/list", HomeEndpoints::deviceList)
                .on("lock/lockKindsFunSwitcher", HomeEndpoints::lockKindsFunSwitcher);
    }

    /** The home with that id among the account's homes; any other id is refused. */
    static Home homeOf(Call call, long homeId) throws Failure {
        for (Home home : call.state().homes(call.account())) {
            if (home.id == homeId) {
                return home;
            }
        }
        throw new Failure(BackendServer.REFUSED, "家庭不存在");
    }

    private static Object homeList(Call call) throws Failure {
        List<ResHomeBean> list = new ArrayList<>();
        for (Home home : call.state().homes(call.account())) {
            ResHomeBean bean = new ResHomeBean();
            bean.setHomeId(home.id);
            bean.setHomeName(home.name);
            bean.setAddress(home.address);
            list.add(bean);
        }
        return list;
    }

    /** homeId and type (null: both, 1 gateways, 2 locks) → the home's gateways, then its locks, oldest first. */
    private static Object deviceList(Call call) throws Failure {
        Account account = call.account();
        Home home = homeOf(call, call.number("homeId"));
        long type = call.number("type");
        List<ResDeviceBean> list = new ArrayList<>();
        if (type != LOCK) {
            for (Gateway gateway : call.state().gateways(home)) {
                list.add(gatewayBean(gateway));
            }
        }
        if (type != GATEWAY) {
            for (Lock lock : call.state().locks(home)) {
                list.add(lockBean(call.state(), lock, lock.users.get(account)));
            }
        }
        return list;
    }

    private static ResDeviceBean gatewayBean(Gateway gateway) {
        ResDeviceBean bean = new ResDeviceBean();
        bean.setType(GATEWAY);
        bean.setGatewayId(gateway.id);
        bean.setHomeId(gateway.home.id);
        bean.setName(gateway.name);
        bean.setPicture(gateway.picture);
        bean.setOnline(gateway.online);
        return bean;
    }

    /** The lock as the account sees it: its lock user id and group (0 when it is none of the lock's users). */
    static ResDeviceBean lockBean(BackendState state, Lock lock, LockUser user) {
        ResDeviceBean bean = new ResDeviceBean();
        bean.setType(LOCK);
        bean.setLockId(lock.id);
        bean.setHomeId(lock.home.id);
        bean.setName(lock.name);
        bean.setKinds(lock.kinds);
        bean.setPicture(lock.picture);
        bean.setLockBluetoothMac(lock.mac);
        bean.setFirmwareRevision(lock.firmwareRevision);
        bean.setElectricity(lock.electricity);
        bean.setOnline(lock.online);
        bean.setShutDoor(lock.shutDoor);
        bean.setLocked(lock.locked);
        bean.setInsurance(lock.insurance);
        bean.setOnlineProtection(lock.onlineProtection);
        bean.setOpenConfine(lock.openConfine);
        bean.setElectronicLocked(lock.electronicLocked);
        bean.setHaveGateway(lock.gateway != null ? 1 : 0);
        if (lock.gateway != null) {
            bean.setGatewayId(lock.gateway.id);
        }
        if (user != null) {
            bean.setLockUserId(user.id);
            bean.setGroupType(user.groupType);
        }
        LockDtoBean dto = new LockDtoBean();
        dto.setName(lock.name);
        dto.setKinds(lock.kinds);
        for (LockKind kind : state.lockKinds()) {
            if (kind.kinds.equals(lock.kinds)) {
                dto.setKindsName(kind.name);
            }
        }
        dto.setPicture(lock.picture);
        dto.setFirmwareRevision(lock.firmwareRevision);
        dto.setHardwareRevision(lock.hardwareRevision);
        dto.setBluetoothRevision(lock.bluetoothRevision);
        dto.setHasGateway(bean.getHaveGateway());
        dto.setUsageType(lock.usageType);
        dto.setLockModel(lock.lockModel);
        dto.setRemoteOpen(lock.remoteOpen);
        dto.setCameraUid(lock.cameraUid);
        dto.setUidPwd(lock.uidPwd);
        bean.setLockDto(dto);
        return bean;
    }

    private static Object lockKindsFunSwitcher(Call call) throws Failure {
        call.account();
        List<RspLockKindsFunSwitcherBean.ModelBean> models = new ArrayList<>();
        for (LockKind kind : call.state().lockKinds()) {
            RspLockKindsFunSwitcherBean.ModelBean model = new RspLockKindsFunSwitcherBean.ModelBean();
            model.setKinds(kind.kinds);
            model.setNetwork(kind.network);
            model.setOnline(kind.online);
            model.setLocked(kind.locked);
            model.setInsurance(kind.insurance);
            model.setShutDoor(kind.shutDoor);
            model.setOnlineProtection(kind.onlineProtection);
            model.setElectricity(kind.electricity);
            model.setKeyOpen(kind.keyOpen);
            model.setShutBtn(kind.shutBtn);
            model.setStress(kind.stress);
            models.add(model);
        }
        RspLockKindsFunSwitcherBean rsp = new RspLockKindsFunSwitcherBean();
        rsp.setModel(models);
        return rsp;
    }
}
