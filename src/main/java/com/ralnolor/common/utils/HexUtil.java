/*
 * Converts between bytes and hex text, and between big-endian byte arrays and numbers. It also
 * hex-encodes SHA-256 digests, a format MD5Util uses too.
 */
package com.ralnolor.common.utils;

import java.security.MessageDigest;

/**
 * 十六进制转换. Hex strings are upper case, two characters a byte; multi-byte numbers are
 * big-endian (network order), like the address bytes of VersionComparedUtil.intToIp.
 */
public class HexUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    // 一个字节转两位十六进制, e.g. (byte) 0xFA -> "FA"
    public static String byteToHexStr(byte b) {
        // byte >> 4 sign-extends and & 0x0F keeps the high nibble: 0xFA is -6, and -6 >> 4 is -1,
        // whose low nibble gives 'F'.
        return new String(new char[]{HEX[(b >> 4) & 0x0F], HEX[b & 0x0F]});
    }

    public static String bytes2HexStr(byte[] bytes) {
        // Two characters per byte, so the capacity is exact.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    // "FA01" -> {(byte) 0xFA, 0x01}; either case is accepted
    public static byte[] hexStr2Bytes(String hex) {
        // Reads pairs of characters; a trailing odd character is dropped, and a non-hex pair
        // throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    // 8 字节, 高位在前
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        // Fills from the last byte backwards with an unsigned shift, so 0x0102 ends in 01 02 and
        // leading bytes are 0.
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }

    // 2 字节, 高位在前
    public static byte[] shortToBytes(short value) {
        // 0x1234 gives {0x12, 0x34}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lower-case hex characters (the request signature).
     */
    public static String getSHA(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // 32 digest bytes make 64 characters.
            return bytes2HexStr(digest.digest(str.getBytes("UTF-8"))).toLowerCase();
        } catch (Exception e) {
            // The checked exceptions from a missing algorithm or encoding come out unchecked.
            throw new IllegalStateException(e);
        }
    }
}
