/*
 * Checks password strings for a minimum length of six or eight characters.
 */
package com.ralnolor.common.utils;

import android.text.TextUtils;

public class PwdUtil {

    // 校验密码是否大于等于6 位
    public static boolean sixNumPwd(String str) {
        // Null and empty input both fail before length() is reached.
        if (TextUtils.isEmpty(str)) return false;
        if (str.length() < 6) {
            return false;
        }
        return true;
    }

    // 校验密码是否大于等于8 位
    public static boolean eightNumPwd(String str) {
        if (TextUtils.isEmpty(str)) return false;
        if (str.length() < 8) {
            return false;
        }
        return true;
    }
}
