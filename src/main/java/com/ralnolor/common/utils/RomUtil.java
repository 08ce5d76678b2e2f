/*
 * Detects the phone's system from a system property or the maker name; the checks run on every
 * call.
 */
package com.ralnolor.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机系统 (华为 EMUI, 小米 MIUI, OPPO ColorOS), from the ROM's own system property or,
 * failing that, the maker in Build.MANUFACTURER.
 */
public class RomUtil {

    public static boolean isEmui() {
        // True when either the system property is set or the maker name matches; Honor counts as
        // well.
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"))
                || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))
                || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom"))
                || "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // android.os.SystemProperties is hidden, so it is read through reflection; "" if unreadable
    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // The static get is called with a null receiver; any reflection failure gives "",
            // which isEmpty treats as unset.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
