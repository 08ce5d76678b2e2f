/*
 * Keeps the count as hex text and parses it on every getSyncSum call.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Number of unsynchronised local records (0x83 reply), kept as hex.
 */
public class BleSyncSumBean {
    private String syncSum;

    public BleSyncSumBean(String syncSum) {
        this.syncSum = syncSum;
    }

    /**
     * Hex values above 7FFFFFFF, such as "80000000", overflow int and throw NumberFormatException.
     */
    public int getSyncSum() {
        // Parses the hex count of local records, e.g. "0017" gives 23; null throws.
        return Integer.valueOf(syncSum, 16);
    }

    @Override
    public String toString() {
        return "BleSyncSumBean{" +
                "syncSum='" + syncSum + '\'' +
                '}';
    }
}
