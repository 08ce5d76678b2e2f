/*
 * Checks that ipToLong orders dotted version names part by part, and that intToIp splits an int
 * into four bytes, highest first.
 */
package com.ralnolor.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The dotted version comparison that the start's update check rests on. */
public class VersionComparedUtilTest {

    @Test
    public void laterVersionNamesGiveLargerNumbers() {
        assertTrue(VersionComparedUtil.ipToLong("1.0.10") > VersionComparedUtil.ipToLong("1.0.9"));
        // 255 is the largest value one part can hold, yet a rise in the middle part must still
        // outweigh it.
        assertTrue(VersionComparedUtil.ipToLong("1.1.0") > VersionComparedUtil.ipToLong("1.0.255"));
        assertTrue(VersionComparedUtil.ipToLong("2.0.0") > VersionComparedUtil.ipToLong("1.9.9"));
    }

    @Test
    public void intToIpPutsTheTopByteFirst() {
        // 16909060 = 1·16777216 + 2·65536 + 3·256 + 4, that is 0x01020304.
        assertArrayEquals(new int[]{1, 2, 3, 4}, VersionComparedUtil.intToIp(16909060));
    }
}
