/*
 * Callbacks that advance the fingerprint flow through its hint, adding and success steps.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

public interface FingerTrigger {
    void triggerAdding(String name);
    void triggerAddHint(String name);
    void triggerAddSucceed(int index);

}
