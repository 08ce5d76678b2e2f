/*
 * Holds a gateway's descriptive fields plus a list of nested LocksBean entries, each with its own
 * per-lock fields and a LockDtoBean. Every field is private and mutable through a plain getter and
 * setter with no checks, so any value, including null or a negative number, is stored as given.
 * toString walks the whole tree: it prints the gateway fields, then the list, whose own toString
 * calls LocksBean.toString for each entry.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetGatewayInfoBean {

    /**
     * Reference fields start as null and the int field starts at 0 until a setter runs; toString
     * prints a null string field as 'null' inside quotes, never as an empty string.
     */
    private String name;
    private String picture;
    /**
     * online is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int online;
    private String kindsName;
    private String firmwareRevision;
    private String hardwareRevision;
    private String serialNum;
    /**
     * The list reference is stored and returned as is, with no copy, so changes made through
     * getLocks() or to the list passed to setLocks() show up in this object and in its toString.
     */
    private List<LocksBean> locks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public List<LocksBean> getLocks() {
        return locks;
    }

    /**
     * Accepts null; toString then prints locks=null, whereas an empty list prints locks=[].
     */
    public void setLocks(List<LocksBean> locks) {
        this.locks = locks;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric fields are not; for name "Gate"
        // and online 1 the output begins RspGetGatewayInfoBean{name='Gate', picture=... and later
        // shows online=1.
        return "RspGetGatewayInfoBean{" +
                "name='" + name + '\'' +
                ", picture='" + picture + '\'' +
                ", online=" + online +
                ", kindsName='" + kindsName + '\'' +
                ", firmwareRevision='" + firmwareRevision + '\'' +
                ", hardwareRevision='" + hardwareRevision + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", locks=" + locks +
                '}';
    }

    /**
     * Static nested class, so instances can be created without an enclosing gateway object and
     * hold no reference to one.
     */
    public static class LocksBean {

        private String name;
        private String picture;
        /**
         * lockId and lockUserId are boxed Long, so they stay null when never set, unlike the int
         * beBindGatewy, which defaults to 0; unboxing a null from getLockId() into a long throws
         * NullPointerException.
         */
        private Long lockId;
        private String lockBluetoothMac;
        private String firmwareRevision;
        private Long lockUserId;
        private int beBindGatewy;
        private String kinds;
        /**
         * Null until setLockDto runs, and the getter then returns null.
         */
        private LockDtoBean lockDto;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public Long getLockId() {
            return lockId;
        }

        public void setLockId(Long lockId) {
            this.lockId = lockId;
        }

        public String getLockBluetoothMac() {
            return lockBluetoothMac;
        }

        public void setLockBluetoothMac(String lockBluetoothMac) {
            this.lockBluetoothMac = lockBluetoothMac;
        }

        public String getFirmwareRevision() {
            return firmwareRevision;
        }

        public void setFirmwareRevision(String firmwareRevision) {
            this.firmwareRevision = firmwareRevision;
        }

        public Long getLockUserId() {
            return lockUserId;
        }

        public void setLockUserId(Long lockUserId) {
            this.lockUserId = lockUserId;
        }

        public int getBeBindGatewy() {
            return beBindGatewy;
        }

        public void setBeBindGatewy(int beBindGatewy) {
            this.beBindGatewy = beBindGatewy;
        }

        public String getKinds() {
            return kinds;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
        }

        public LockDtoBean getLockDto() {
            return lockDto;
        }

        public void setLockDto(LockDtoBean lockDto) {
            this.lockDto = lockDto;
        }

        @Override
        public String toString() {
            // Concatenating lockDto calls its toString, or writes null when the field is unset;
            // the Long ids print as their number or as null.
            return "LocksBean{" +
                    "name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    ", lockId=" + lockId +
                    ", lockBluetoothMac='" + lockBluetoothMac + '\'' +
                    ", firmwareRevision='" + firmwareRevision + '\'' +
                    ", lockUserId=" + lockUserId +
                    ", beBindGatewy=" + beBindGatewy +
                    ", kinds='" + kinds + '\'' +
                    ", lockDto=" + lockDto +
                    '}';
        }

    }
}
