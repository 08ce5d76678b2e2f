/*
 * Pairs a gateway flag with a list of nested model entries, each holding kinds, name and picture
 * strings. The list is stored and returned by reference and is null until setList runs.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

/**
 * Lock models to add, and whether the home has a gateway (1 yes).
 */
public class RspLoadLockListBean {
    /**
     * Primitive int, so an unset flag reads 0, which is not the 1 meaning yes.
     */
    private int gatewayExist;
    private List<ListBean> list;

    public int getGatewayExist() {
        return gatewayExist;
    }

    public void setGatewayExist(int gatewayExist) {
        this.gatewayExist = gatewayExist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the flag and then the list, whose toString calls each ListBean's toString.
        return "RspLoadLockListBean{" +
                "gatewayExist=" + gatewayExist +
                ", list=" + list +
                '}';
    }

    /**
     * One lock model.
     */
    public static class ListBean {
        /**
         * Kept as a string rather than a number, so values compare as text.
         */
        private String kinds;
        private String name;
        private String picture;

        public String getKinds() {
            return kinds;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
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
            return "ListBean{" +
                    "kinds='" + kinds + '\'' +
                    ", name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    '}';
        }
    }
}
