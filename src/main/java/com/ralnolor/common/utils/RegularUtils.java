/*
 * Checks that a password has only ASCII letters and digits, at least one of each and 8 or more
 * characters.
 */
package com.ralnolor.common.utils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * 密码格式: letters and digits only, with at least one of each, 8 or more characters
     * (AccountCheckUtil checks the length first and reports it on its own).
     */
    public static boolean ispsd(String password) {
        // Two lookaheads demand a digit and a letter: "abc12345" passes, and "abcdefgh" fails.
        return Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,}$", password);
    }
}
