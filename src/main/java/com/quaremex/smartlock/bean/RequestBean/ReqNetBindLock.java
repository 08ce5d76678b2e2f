/*
 * Binding request that carries a gateway id, a home id, device info text and a Bluetooth MAC
 * string, together with the inherited token and clientTs. Each value is set through its own setter
 * and held unchanged.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqNetBindLock extends BaseReqBean {
    /**
     * Boxed Long, so it can be left null, which toString prints as gatewayId=null; the primitive
     * homeId instead falls back to 0.
     */
    private Long gatewayId;
    private long homeId;
    private String deviceInfo;
    /**
     * Kept as the caller's string; no MAC format check or case change is made.
     */
    private String lockBluetoothMac;

    public Long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(Long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getLockBluetoothMac() {
        return lockBluetoothMac;
    }

    public void setLockBluetoothMac(String lockBluetoothMac) {
        this.lockBluetoothMac = lockBluetoothMac;
    }

    @Override
    public String toString() {
        return "ReqNetBindLock{" +
                "gatewayId=" + gatewayId +
                ", homeId=" + homeId +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", lockBluetoothMac='" + lockBluetoothMac + '\'' +
                ", token='" + token + '\'' +
                ", clientTs=" + clientTs +
                '}';
    }
}
