package com.quaremex.smartlock.ble;

/**
 * Results of the server requests BleModel makes for BleManager.
 */
public interface BleModelCallback {
    /**
     * @param result ctext of the lock-user verification, to be written to the lock (command 0x00)
     */
    void verificationResult(String result);

    /**
     * @param result ctext of the lock/server user comparison, to be written to the lock (command 0x31)
     */
    void syncUser(String result);

    /**
     * @param message server or network error text
     */
    void netError(String message);
}
