/*
 * Converts between dotted number strings and packed integers, one byte per segment.
 */
package com.ralnolor.common.utils;

public class VersionComparedUtil {
    /**
     * 将字符串转成long
     */
    public static long ipToLong(String strIp) {
        // 按.拆分IP地址字符串
        String[] strings = strIp.split("\\.");

        long number = 0;
        int length = strings.length;
        for(int i = 0; i < strings.length; i++) {
            long part = Long.parseLong(strings[i]);
            length--;
            // Earlier segments shift further left: "1.2.3" gives (1<<16) + (2<<8) + 3 = 66051.
            number += part << length * 8;
        }
        return number;
    }

    /**
     * 将整数形式转为 IP 各段组成的数组
     */
    public static int[] intToIp(int number) {
        int[] addr = new int[4];
        for (int i = 0; i < addr.length; i++) {
            // The lowest byte goes to addr[3], and XOR into a zeroed slot simply stores it.
            addr[addr.length-1-i] ^= (number & 0xFF);
            number>>>= 8;
        }
        return addr;
    }
}
