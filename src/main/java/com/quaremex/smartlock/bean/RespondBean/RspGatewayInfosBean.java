/*
 * Describes a lock's gateways as one optional bound gateway plus a list of candidates, each an
 * instance of a nested static class with an id, name and picture. The outer bean only stores
 * references: setters keep the objects passed in and getters return them, so changing the returned
 * list changes this bean's list. Both fields start null under the implicit constructor.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/**
 * Gateways of a lock: the bound one (null if none) and the others it can bind.
 */
public class RspGatewayInfosBean {
    private BindedGatewayBean bindedGateway;
    /**
     * May be null or empty; a null list prints as null in toString.
     */
    private List<GatewaysBean> gateways;

    public BindedGatewayBean getBindedGateway() {
        return bindedGateway;
    }

    public void setBindedGateway(BindedGatewayBean bindedGateway) {
        this.bindedGateway = bindedGateway;
    }

    public List<GatewaysBean> getGateways() {
        return gateways;
    }

    public void setGateways(List<GatewaysBean> gateways) {
        this.gateways = gateways;
    }

    @Override
    public String toString() {
        // Delegates to the nested beans' toString and to the list's own toString, so the output
        // nests each gateway's fields.
        return "RspGatewayInfosBean{" +
                "bindedGateway=" + bindedGateway +
                ", gateways=" + gateways +
                '}';
    }

    /**
     * The gateway the lock is bound to.
     */
    public static class BindedGatewayBean {
        /**
         * Primitive long, so a gateway whose id was never set reads 0 rather than null.
         */
        private long gatewayId;
        private String name;
        private String picture;

        public long getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(long gatewayId) {
            this.gatewayId = gatewayId;
        }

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

        @Override
        public String toString() {
            return "BindedGatewayBean{" +
                    "gatewayId=" + gatewayId +
                    ", name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    '}';
        }
    }

    /**
     * A gateway the lock can bind.
     */
    public static class GatewaysBean {
        /**
         * Has the same three fields as BindedGatewayBean but is a separate type, so neither can be
         * assigned to the other; gatewayId here also defaults to 0.
         */
        private long gatewayId;
        private String name;
        private String picture;

        public long getGatewayId() {
            return gatewayId;
        }

        public void setGatewayId(long gatewayId) {
            this.gatewayId = gatewayId;
        }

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

        @Override
        public String toString() {
            return "GatewaysBean{" +
                    "gatewayId=" + gatewayId +
                    ", name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    '}';
        }
    }
}
