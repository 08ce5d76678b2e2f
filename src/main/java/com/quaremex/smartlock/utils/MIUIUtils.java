/*
 * Detects MIUI by reading three system properties and returning true when any one of them is
 * non-empty.
 */
package com.quaremex.smartlock.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells a Xiaomi MIUI system from the properties only MIUI sets, regardless of the maker name.
 */
public class MIUIUtils {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static boolean isMIUI2() {
        // This short-circuits, so the first non-empty property returns true without reading the
        // rest. All three empty, or all unreadable, gives false.
        return !TextUtils.isEmpty(getProp(KEY_MIUI_VERSION_CODE))
                || !TextUtils.isEmpty(getProp(KEY_MIUI_VERSION_NAME))
                || !TextUtils.isEmpty(getProp(KEY_MIUI_INTERNAL_STORAGE));
    }

    // android.os.SystemProperties is hidden, so it is read through reflection; "" if unreadable
    private static String getProp(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get is a static method, so invoke takes null as its receiver. Any failure, such as
            // the class or method being absent, lands in the catch.
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
