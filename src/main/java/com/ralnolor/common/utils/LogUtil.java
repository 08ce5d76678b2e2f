/*
 * Wraps XLog with fixed tag prefixes, and each method forwards to the XLog level of the same name.
 */
package com.ralnolor.common.utils;

import com.elvishew.xlog.XLog;

public class LogUtil {
    public final static String L = "L-WL";

    /**
     * Ignores tag and folds L plus a fixed marker into the message text itself.
     */
    public static void d(String tag, String msg) {
        XLog.d(L + " ==========: 命令:=== " + msg);
    }

    public static void i(String tag, String msg) {
        XLog.i("quaremexLog: " + tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        XLog.w("quaremexLog: " + tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        XLog.e("quaremexLog: " + tag, msg, tr);
    }

}
