// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of a gateway and of a lock's gateway: the gateway screen's info (its locks: the home's gateway locks
// that are joined to it or to no gateway), renaming it, moving it to another home of the account, deleting it (not
// while a lock is joined to it), a lock leaving its gateway (lock/unbindGateway), the gateways a lock may join
// (lock/gatewayInfos) and joining a lock from the gateway's side (gateway/remoteNetworking: the ctext tells the lock
// its gateway, as gateway/networking does; gateway/remoteNetworkingResult: whether the lock is the gateway's).
// Refusals carry code 1 and the message the app shows. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspGatewayInfosBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetGatewayInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingBean;
import com.quaremex.smartlock.bean.RespondBean.RspRemoteNetworkingResultBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Gateway;
import com.quaremex.smartlock.server.DeviceState.Lock;
import com.quaremex.smartlock.server.DeviceState.LockUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class GatewayEndpoints {
    /** The lock models that join a gateway. */
    private static final List<String> GATEWAY_LOCKS = Arrays.asList("0102", "1102", "0106", "0107");

    private GatewayEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("gateway/getInfo", GatewayEndpoints::info)
                .on("gateway/updateGatewayName", GatewayEndpoints::rename)
                .on("gateway/updateHome", GatewayEndpoints::updateHome)
                .on("gateway/deleteGateway", GatewayEndpoints::delete)
                .on("lock/unbindGateway", GatewayEndpoints::unbind)
                .on("lock/gatewayInfos", GatewayEndpoints::gatewayInfos)
                .on("gateway/remoteNetworking", GatewayEndpoints::remoteNetworking)
                .on("gateway/remoteNetworkingResult", GatewayEndpoints::remoteNetworkingResult);
    }

    /** gatewayId → the gateway, its model and revisions, and the locks of its home it has or may take. */
    private static Object info(Call call) throws Failure {
        String phone = call.account().phone;
        Gateway gateway = gatewayOf(call);
        DeviceState devices = call.state().devices();
        RspGetGatewayInfoBean rsp = new RspGetGatewayInfoBean();
        rsp.setName(gateway.name);
        rsp.setPicture(devices.gatewayKinds().get(0).picture);
        rsp.setOnline(gateway.online);
        rsp.setKindsName(devices.gatewayKinds().get(0).name);
        rsp.setFirmwareRevision(gateway.firmwareRevision);
        rsp.setHardwareRevision(gateway.hardwareRevision);
        rsp.setSerialNum(gateway.sn);
        List<RspGetGatewayInfoBean.LocksBean> locks = new ArrayList<>();
        for (Lock lock : devices.locksOfHome(gateway.homeId)) {
            LockUser user = lock.userOf(phone);
            boolean joined = Long.valueOf(gateway.id).equals(lock.gatewayId);
            if (user == null || !GATEWAY_LOCKS.contains(lock.kinds) || !joined && lock.gatewayId != null) {
                continue;
            }
            RspGetGatewayInfoBean.LocksBean item = new RspGetGatewayInfoBean.LocksBean();
            item.setLockId(lock.id);
            item.setLockUserId(user.id);
            item.setName(lock.name);
            item.setKinds(lock.kinds);
            item.setLockBluetoothMac(lock.bleMac);
            item.setFirmwareRevision(lock.firmwareRevision);
            item.setBeBindGatewy(joined ? 1 : 0);
            item.setLockDto(devices.dto(lock));
            item.setPicture(item.getLockDto().getPicture());
            locks.add(item);
        }
        rsp.setLocks(locks);
        return rsp;
    }

    /** gatewayId, name. */
    private static Object rename(Call call) throws Failure {
        Gateway gateway = gatewayOf(call);
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new Failure(BackendServer.REFUSED, "名字不能为空");
        }
        gateway.name = name.trim();
        return new EmptyResponse();
    }

    /** gatewayId, homeId (another home of the account). */
    private static Object updateHome(Call call) throws Failure {
        Gateway gateway = gatewayOf(call);
        HomeState.Home home = call.state().homes().owned(call.account().phone, call.number("homeId"));
        if (home == null) {
            throw new Failure(BackendServer.REFUSED, "家庭不存在");
        }
        gateway.homeId = home.id;
        return new EmptyResponse();
    }

    /** gatewayId → gone, unless a lock is joined to it. */
    private static Object delete(Call call) throws Failure {
        Gateway gateway = gatewayOf(call);
        DeviceState devices = call.state().devices();
        for (Lock lock : devices.locksOfHome(gateway.homeId)) {
            if (Long.valueOf(gateway.id).equals(lock.gatewayId)) {
                throw new Failure(BackendServer.REFUSED, "有设备绑定，不能删除网关");
            }
        }
        devices.removeGateway(gateway.id);
        return new EmptyResponse();
    }

    /** lockId → the lock leaves its gateway. */
    private static Object unbind(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (lock.gatewayId == null) {
            throw new Failure(BackendServer.REFUSED, "门锁未绑定网关");
        }
        lock.gatewayId = null;
        return new EmptyResponse();
    }

    /** lockId → the gateway the lock is joined to (or null) and the other gateways of its home. */
    private static Object gatewayInfos(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        DeviceState devices = call.state().devices();
        String picture = devices.gatewayKinds().get(0).picture;
        RspGatewayInfosBean rsp = new RspGatewayInfosBean();
        List<RspGatewayInfosBean.GatewaysBean> others = new ArrayList<>();
        for (Gateway g : devices.gatewaysOfHome(lock.homeId)) {
            if (Long.valueOf(g.id).equals(lock.gatewayId)) {
                RspGatewayInfosBean.BindedGatewayBean bound = new RspGatewayInfosBean.BindedGatewayBean();
                bound.setGatewayId(g.id);
                bound.setName(g.name);
                bound.setPicture(picture);
                rsp.setBindedGateway(bound);
            } else {
                RspGatewayInfosBean.GatewaysBean item = new RspGatewayInfosBean.GatewaysBean();
                item.setGatewayId(g.id);
                item.setName(g.name);
                item.setPicture(picture);
                others.add(item);
            }
        }
        rsp.setGateways(others);
        return rsp;
    }

    /** gatewayId, lockId → the gateway takes the lock; the ctext tells the lock (0x08). */
    private static Object remoteNetworking(Call call) throws Failure {
        Gateway gateway = gatewayOf(call);
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (lock.homeId != gateway.homeId) {
            throw new Failure(BackendServer.REFUSED, "网关不存在");
        }
        lock.gatewayId = gateway.id;
        RspRemoteNetworkingBean rsp = new RspRemoteNetworkingBean();
        rsp.setCtext(new LockCtext().id(gateway.id).hex());
        return rsp;
    }

    /** gatewayId, lockId → 1 when the lock is the gateway's. */
    private static Object remoteNetworkingResult(Call call) throws Failure {
        Gateway gateway = gatewayOf(call);
        Lock lock = AddDeviceEndpoints.lockOf(call);
        RspRemoteNetworkingResultBean rsp = new RspRemoteNetworkingResultBean();
        rsp.setResult(Long.valueOf(gateway.id).equals(lock.gatewayId) ? 1 : 0);
        return rsp;
    }

    /** The request's gatewayId: a gateway in a home of the account. */
    private static Gateway gatewayOf(Call call) throws Failure {
        Gateway gateway = call.state().devices().gateway(call.number("gatewayId"));
        if (gateway == null || call.state().homes().owned(call.account().phone, gateway.homeId) == null) {
            throw new Failure(BackendServer.REFUSED, "网关不存在");
        }
        return gateway;
    }
}
