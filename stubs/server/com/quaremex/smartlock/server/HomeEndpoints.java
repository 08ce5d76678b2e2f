// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of the account's homes (HomeState) and what the home screen and the device list show of them: the
// homes the account is a member of (home/list), adding one, renaming and deleting one of its own, and a home's
// gateways and locks (userdevice/list, from DeviceState). See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Gateway;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;
import com.quaremex.smartlock.server.HomeState.Home;

import java.util.ArrayList;
import java.util.List;

final class HomeEndpoints {
    static final int GATEWAY = 1;
    static final int LOCK = 2;

    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("home/list", HomeEndpoints::list)
                .on("home/add", HomeEndpoints::add)
                .on("home/updateHomeName", HomeEndpoints::updateHomeName)
                .on("home/delete", HomeEndpoints::delete)
                .on("userdevice/list", HomeEndpoints::deviceList);
    }

    /** The home with that id among the homes the account is a member of; any other id is refused. */
    static Home homeOf(Call call, long homeId) throws Failure {
        Home home = call.state().homes().member(call.account().phone, homeId);
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        return home;
    }

    private static Object list(Call call) throws Failure {
        List<ResHomeBean> homes = new ArrayList<>();
        for (Home home : call.state().homes().joined(call.account().phone)) {
            ResHomeBean bean = new ResHomeBean();
            bean.setHomeId(home.id);
            bean.setHomeName(home.name);
            bean.setAddress(home.address);
            homes.add(bean);
        }
        return homes;
    }

    /** name, address and phone. */
    private static Object add(Call call) throws Failure {
        String owner = call.account().phone;
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "请输入名称");
        }
        Home home = call.state().homes().add(owner, name);
        home.address = call.str("address");
        home.phone = call.str("phone");
        return new EmptyResponse();
    }

    /** homeId and name (the address the app sends is left as it was when it sends none). */
    private static Object updateHomeName(Call call) throws Failure {
        Home home = ownHome(call);
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "请输入修改的名称");
        }
        home.name = name;
        if (call.str("address") != null) {
            home.address = call.str("address");
        }
        return new EmptyResponse();
    }

    private static Object delete(Call call) throws Failure {
        Home home = ownHome(call);
        call.state().homes().remove(home.id);
        return new EmptyResponse();
    }

    private static Home ownHome(Call call) throws Failure {
        Home home = call.state().homes().owned(call.account().phone, call.number("homeId"));
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        return home;
    }

    /** homeId and type (null: both, 1 gateways, 2 locks) → the home's gateways, then its locks, oldest first. */
    private static Object deviceList(Call call) throws Failure {
        String phone = call.account().phone;
        Home home = homeOf(call, call.number("homeId"));
        DeviceState devices = call.state().devices();
        long type = call.number("type");
        List<ResDeviceBean> list = new ArrayList<>();
        if (type != LOCK) {
            String picture = devices.gatewayKinds().get(0).picture;
            for (Gateway gateway : devices.gatewaysOfHome(home.id)) {
                ResDeviceBean bean = new ResDeviceBean();
                bean.setType(GATEWAY);
                bean.setGatewayId(gateway.id);
                bean.setHomeId(gateway.homeId);
                bean.setName(gateway.name);
                bean.setPicture(picture);
                bean.setOnline(gateway.online);
                list.add(bean);
            }
        }
        if (type != GATEWAY) {
            for (Lock lock : devices.locksOfHome(home.id)) {
                list.add(lockBean(devices, lock, lock.userOf(phone)));
            }
        }
        return list;
    }

    /** The lock as the account sees it: its lock user id and group (0 when it is none of the lock's users). */
    private static ResDeviceBean lockBean(DeviceState devices, Lock lock, LockUser user) {
        ResDeviceBean bean = new ResDeviceBean();
        bean.setType(LOCK);
        bean.setLockId(lock.id);
        bean.setHomeId(lock.homeId);
        bean.setName(lock.name);
        bean.setKinds(lock.kinds);
        bean.setPicture(lock.picture);
        bean.setLockBluetoothMac(lock.bleMac);
        bean.setFirmwareRevision(lock.firmwareRevision);
        bean.setElectricity(lock.electricity);
        bean.setOnline(lock.online);
        bean.setShutDoor(lock.shutDoor);
        bean.setLocked(lock.locked);
        bean.setInsurance(lock.insurance);
        bean.setOnlineProtection(lock.onlineProtection);
        bean.setOpenConfine(lock.openConfine);
        bean.setElectronicLocked(lock.settings[5]);
        bean.setHaveGateway(lock.gatewayId != null ? 1 : 0);
        if (lock.gatewayId != null) {
            bean.setGatewayId(lock.gatewayId);
        }
        if (user != null) {
            bean.setLockUserId(user.id);
            bean.setGroupType(user.group);
        }
        bean.setLockDto(devices.dto(lock));
        return bean;
    }
}
