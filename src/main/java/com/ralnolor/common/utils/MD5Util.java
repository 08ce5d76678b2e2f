/*
 * Hashes a string with MD5 and returns lower-case hex.
 */
package com.ralnolor.common.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex characters.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // 16 digest bytes make 32 characters.
            return HexUtil.bytes2HexStr(digest.digest(str.getBytes("UTF-8"))).toLowerCase();
        } catch (Exception e) {
            // The checked exceptions for a missing algorithm or charset come out unchecked.
            throw new IllegalStateException(e);
        }
    }
}
