// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The locks the server knows, as far as the lock screen reads them so far: whose lock it is, its kinds, whether it
// has a gateway and is online, and the camera of a lock with one. A test or a run adds them (as adding a lock
// would); LockControlEndpoints answers from them. Also the server's catalogue of lock models (kinds) with the
// functions each shows (lock/lockKindsFunSwitcher).
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Locks {
    public static class Lock {
        public final long id;
        public final long lockUserId;
        public final BackendState.Account owner;
        public String name;
        /** The lock's model, e.g. "0103" (a wifi lock with a camera, Common.DeviceInfo.Kind). */
        public String kinds;
        public String bluetoothMac = "";
        public String firmwareRevision = "1.0.0";
        public int haveGateway;
        public int online;
        /** The camera's uid and view password as the camera knows them; null for a lock without one. */
        public String cameraUid;
        public String cameraPwd;

        Lock(long id, long lockUserId, BackendState.Account owner, String name, String kinds) {
            this.id = id;
            this.lockUserId = lockUserId;
            this.owner = owner;
            this.name = name;
            this.kinds = kinds;
        }

        /** The lock's details as the server sends them (the camera's uid and password hex-encoded). */
        public LockDtoBean dto() {
            LockDtoBean dto = new LockDtoBean();
            dto.setName(name);
            dto.setKinds(kinds);
            dto.setFirmwareRevision(firmwareRevision);
            dto.setHasGateway(haveGateway);
            dto.setCameraUid(hex(cameraUid));
            dto.setUidPwd(hex(cameraPwd));
            return dto;
        }
    }

    /** The lock models the server offers (Common.DeviceInfo.Kind names them). */
    private static final String[] KINDS = {"0101", "0102", "1102", "0103", "0104", "1104", "0106", "0107", "0108", "010D"};

    private final Map<Long, Lock> locks = new LinkedHashMap<>();
    private final Map<String, RspLockKindsFunSwitcherBean.ModelBean> models = new LinkedHashMap<>();
    private long nextId = 1000;

    public Locks() {
        // By default each model shows every status (online, door, locked, insurance, guard, battery) and no close button.
        for (String kinds : KINDS) {
            RspLockKindsFunSwitcherBean.ModelBean model = new RspLockKindsFunSwitcherBean.ModelBean();
            model.setKinds(kinds);
            model.setNetwork(1);
            model.setOnline(1);
            model.setShutDoor(1);
            model.setLocked(1);
            model.setInsurance(1);
            model.setOnlineProtection(1);
            model.setElectricity(1);
            model.setKeyOpen(1);
            models.put(kinds, model);
        }
    }

    /** The catalogue's entry of this model (a test may change its switches), null for an unknown one. */
    public synchronized RspLockKindsFunSwitcherBean.ModelBean model(String kinds) {
        return models.get(kinds);
    }

    public synchronized List<RspLockKindsFunSwitcherBean.ModelBean> models() {
        return new ArrayList<>(models.values());
    }

    /** Adds a lock of this account; the account is its first lock user. */
    public synchronized Lock add(BackendState.Account owner, String name, String kinds) {
        long id = ++nextId;
        Lock lock = new Lock(id, id * 10, owner, name, kinds);
        locks.put(id, lock);
        return lock;
    }

    public synchronized Lock get(long id) {
        return locks.get(id);
    }

    static String hex(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
