package com.quaremex.smartlock.mvp.frags.view.device.userManager;

/**
 * Callback from LockControlFragment to its host activity (LockTypeActivity), which the fragment
 * takes from its context when it is attached.
 */
public interface LockControlTrigger {
    /**
     * Swaps the control panel for the live video of the lock's camera.
     */
    void triggerZ1Pro();
}
