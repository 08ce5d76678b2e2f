/*
 * Holds fixed strings and a flag used across the app, plus static checks that turn a lock's kinds
 * code into its abilities: network type, camera, remote opening and install-option type.
 */
package com.quaremex.smartlock;

/**
 * 公共常量与设备型号判断
 */
public class Common {

    /**
     * Compile-time constants; nothing here changes at run time.
     */
    public static class Constance {
        /** 服务协议页面 */
        public static final String SERVICE_PROTOCOL = "http://api.lockservice.example/web/protocol.html";
        /** 京东商城店铺页面 */
        public static final String SERVICE_SHOPPING = "https://shop.m.jd.com/";
        /** 应用标识 (密钥协商、复苏、版本检查) */
        public static final String UPDATE_APPID = "smartlock";
        /** 打开全部日志与崩溃上报 */
        public static final boolean openAllLog = false;
    }

    public static class DeviceInfo {

        /**
         * 是否支持远程开门: the lock must reach the server by itself (gateway lock or wifi lock,
         * not a Bluetooth-only one) and be joined to its gateway / wifi (haveGateway 1).
         * firmwareRevision may be null (LockControlPresenter.remoteOpen passes null) and is not read.
         */
        public static boolean onHasRemoteOpen(String kinds, String firmwareRevision, int haveGateway) {
            // Example: kinds "0104" (wifi) with haveGateway 1 gives true. Any kinds code not
            // listed below counts as Bluetooth-only and gives false whatever haveGateway is.
            return Kind.onLockFunction(kinds) != Kind.FUNCTION_BLE && haveGateway == 1;
        }

        /**
         * 锁型号 kinds: a four-digit hex code; "01xx" and "11xx" are two variants of the same
         * model xx (they share firmware thresholds everywhere in the app).
         */
        public static class Kind {
            /** 蓝牙锁 (只能蓝牙通信) */
            public static final int FUNCTION_BLE = 0;
            /** 蓝牙网关锁 (经网关联网) */
            public static final int FUNCTION_GATEWAY = 1;
            /** wifi 锁 (自身联网) */
            public static final int FUNCTION_WIFI = 2;

            /**
             * 锁的联网方式: 0 Bluetooth only, 1 Bluetooth lock with a gateway, 2 wifi lock.
             * Kinds not listed are treated as Bluetooth only.
             */
            public static int onLockFunction(String kinds) {
                // Null is mapped to Bluetooth-only, so the callers below never receive null back
                // from an unknown code.
                if (kinds == null) return FUNCTION_BLE;
                // String switch matching is exact and case-sensitive, so "010d" in lower case
                // falls to the default.
                switch (kinds) {
                    case "0102":
                    case "1102":
                    case "0106":
                    case "0107":
                        return FUNCTION_GATEWAY;
                    case "0103":
                    case "0104":
                    case "1104":
                    case "0108":
                    case "010D":
                        return FUNCTION_WIFI;
                    default:
                        return FUNCTION_BLE;
                }
            }

            /**
             * 是否带摄像头 (猫眼): 1 yes, 0 no. The camera kinds take the camera's ip and port
             * with the wifi password.
             */
            public static int onHaveCam(String kinds) {
                // Comparing with the constant first lets a null kinds give 0.
                if ("0103".equals(kinds) || "010D".equals(kinds)) {
                    return 1;
                }
                return 0;
            }
        }

        public static class InstallOption {
            /**
             * 安装选项的设备类型: 1 no motor options, 2 no motor options and no key check or
             * remote open (Bluetooth-only locks), 3 every option (the "11xx" motor variants).
             */
            public static int deviceType(String kinds) {
                // The Bluetooth check comes first and catches null kinds, so startsWith below
                // never sees null.
                if (Kind.onLockFunction(kinds) == Kind.FUNCTION_BLE) {
                    return 2;
                }
                // Example: "1102" and "1104" give 3, "0102" gives 1, and an unlisted "0101" gave 2
                // above.
                if (kinds.startsWith("11")) {
                    return 3;
                }
                return 1;
            }
        }
    }
}
