// Not part of the app: a plain stand-in for the smart-lock backend server (used by the tests and the start only).
// The endpoints of a lock's device info and firmware screens: the lock's details (lock/getLockInformation), the
// records uploaded from the lock (lock/lockHistory: ctext of 8-byte records, lockUserId and seconds, as the lock
// answers 0x81) and the firmware upgrade the server runs through the lock's network (a gateway or its own wifi):
// lock/getFirmwareRevision reports it, lock/updateFirmwareRevision downloads the offered firmware (DOWNLOAD_MS,
// PACKAGES packages), lock/startUpgradeFirmwareRevision installs the downloaded one (UPGRADE_MS). Refusals carry
// code 1 and the message the app shows. See BackendServer for the protocol.
package com.quaremex.smartlock.server;

import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockInfoBean;
import com.quaremex.smartlock.devices.LockCtext;
import com.quaremex.smartlock.server.BackendServer.Call;
import com.quaremex.smartlock.server.BackendServer.Failure;
import com.quaremex.smartlock.server.DeviceState.Lock;

final class LockInfoEndpoints {
    static final long DOWNLOAD_MS = 1500;
    static final long UPGRADE_MS = 1500;
    static final int PACKAGES = 20;
    private static final int NOT_DOWNLOADED = 0;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 3;
    private static final int UPGRADING = 4;

    private LockInfoEndpoints() {
    }

    static void register(BackendServer server) {
        server.on("lock/getLockInformation", LockInfoEndpoints::information)
                .on("lock/lockHistory", LockInfoEndpoints::history)
                .on("lock/getFirmwareRevision", LockInfoEndpoints::firmware)
                .on("lock/updateFirmwareRevision", LockInfoEndpoints::download)
                .on("lock/startUpgradeFirmwareRevision", LockInfoEndpoints::upgrade);
    }

    private static Object information(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        RspGetLockInfoBean rsp = new RspGetLockInfoBean();
        rsp.setLockUserCount(lock.users.size());
        rsp.setBarCode(lock.serial);
        rsp.setLockDto(call.state().devices().dto(lock));
        return rsp;
    }

    private static Object history(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        byte[] records = LockCtext.unhex(call.str("ctext"));
        if (records == null || records.length % 8 != 0) {
            throw new Failure(BackendServer.REFUSED, "记录数据错误");
        }
        LockCtext.Reader in = new LockCtext.Reader(records);
        while (in.left() > 0) {
            lock.history.add(new long[]{in.id(), in.id()});
        }
        return new EmptyResponse();
    }

    private static Object firmware(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        long now = call.state().now();
        if (lock.upgradeFlag == DOWNLOADING && now >= lock.upgradeDone) {
            lock.upgradeFlag = DOWNLOADED;
        } else if (lock.upgradeFlag == UPGRADING && now >= lock.upgradeDone) {
            lock.firmwareRevision = lock.availableFirmware;
            lock.upgradeFlag = NOT_DOWNLOADED;
        }
        RspGetFirmwareRevisionBean rsp = new RspGetFirmwareRevisionBean();
        rsp.setKinds(lock.kinds);
        rsp.setFirmwareRevision(lock.firmwareRevision);
        rsp.setHardwareRevision(lock.hardwareRevision);
        rsp.setAvailableVersion(lock.availableFirmware);
        rsp.setProgressFlag(lock.upgradeFlag);
        rsp.setPackageSum(PACKAGES);
        rsp.setPackageIndex(lock.upgradeFlag != DOWNLOADING ? 0
                : (int) (PACKAGES - PACKAGES * (lock.upgradeDone - now) / DOWNLOAD_MS));
        rsp.setHasGateway(lock.networked() ? 1 : 0);
        rsp.setLockDto(call.state().devices().dto(lock));
        return rsp;
    }

    /** lockId → the offered firmware starts downloading to the lock's network. */
    private static Object download(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (!lock.networked()) {
            throw new Failure(BackendServer.REFUSED, "门锁未联网，无法升级");
        }
        if (lock.availableFirmware == null || lock.availableFirmware.equals(lock.firmwareRevision)) {
            throw new Failure(BackendServer.REFUSED, "暂无新版本");
        }
        lock.upgradeFlag = DOWNLOADING;
        lock.upgradeDone = call.state().now() + DOWNLOAD_MS;
        RspDownloadFirmwareVersionBean rsp = new RspDownloadFirmwareVersionBean();
        rsp.setPackageSum(PACKAGES);
        return rsp;
    }

    /** lockId → the downloaded firmware is installed on the lock. */
    private static Object upgrade(Call call) throws Failure {
        Lock lock = AddDeviceEndpoints.lockOf(call);
        if (lock.upgradeFlag == DOWNLOADING && call.state().now() >= lock.upgradeDone) {
            lock.upgradeFlag = DOWNLOADED;
        }
        if (lock.upgradeFlag != DOWNLOADED) {
            throw new Failure(BackendServer.REFUSED, "固件未下载完成");
        }
        lock.upgradeFlag = UPGRADING;
        lock.upgradeDone = call.state().now() + UPGRADE_MS;
        return new EmptyResponse();
    }
}
