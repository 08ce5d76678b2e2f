/*
 * Holds one response that lists feature switch values per lock kind. The outer object only wraps a
 * list, and each ModelBean entry pairs one kinds string with ten int switches. Both classes are
 * plain getter and setter holders with no validation. The list may be null or empty, and every int
 * stays 0 until it is set.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/**
 * 锁功能开关实体
 * */
public class RspLockKindsFunSwitcherBean {
    /**
     * One entry per lock kind. The setter stores the caller's list reference itself, so later
     * changes to that list show through getModel.
     */
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public void setModel(List<ModelBean> model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // For standard list types, List.toString calls each ModelBean.toString, so the output
        // nests every entry's fields.
        return "RspLockKindsFunSwitcherBean{" +
                "model=" + model +
                '}';
    }

    /**
     * Static, so entries can be created without an outer RspLockKindsFunSwitcherBean instance.
     */
    public static class ModelBean {
        /**
         * Names the lock kind that the switches below apply to. It is a plain string, so any value
         * is accepted.
         */
        private String kinds;
        /**
         * Each int field from here down holds one switch value for this kind. A primitive int
         * stays 0 when the value is never set.
         */
        private int network;
        private int online;
        private int locked;
        private int insurance;
        private int shutDoor;
        private int onlineProtection;
        private int electricity;
        private int keyOpen;
        private int shutBtn;
        private int stress;

        public String getKinds() {
            return kinds;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
        }

        public int getNetwork() {
            return network;
        }

        public void setNetwork(int network) {
            this.network = network;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getInsurance() {
            return insurance;
        }

        public void setInsurance(int insurance) {
            this.insurance = insurance;
        }

        public int getShutDoor() {
            return shutDoor;
        }

        public void setShutDoor(int shutDoor) {
            this.shutDoor = shutDoor;
        }

        public int getOnlineProtection() {
            return onlineProtection;
        }

        public void setOnlineProtection(int onlineProtection) {
            this.onlineProtection = onlineProtection;
        }

        public int getElectricity() {
            return electricity;
        }

        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        public int getKeyOpen() {
            return keyOpen;
        }

        public void setKeyOpen(int keyOpen) {
            this.keyOpen = keyOpen;
        }

        public int getShutBtn() {
            return shutBtn;
        }

        public void setShutBtn(int shutBtn) {
            this.shutBtn = shutBtn;
        }

        public int getStress() {
            return stress;
        }

        public void setStress(int stress) {
            this.stress = stress;
        }

        @Override
        public String toString() {
            // Only kinds is quoted, so a null kinds prints as 'null' inside quotes.
            return "ModelBean{" +
                    "kinds='" + kinds + '\'' +
                    ", network=" + network +
                    ", online=" + online +
                    ", locked=" + locked +
                    ", insurance=" + insurance +
                    ", shutDoor=" + shutDoor +
                    ", onlineProtection=" + onlineProtection +
                    ", electricity=" + electricity +
                    ", keyOpen=" + keyOpen +
                    ", shutBtn=" + shutBtn +
                    ", stress=" + stress +
                    '}';
        }
    }
}
