/*
 * Host callbacks that switch login to password recovery or registration.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

public interface AccountTrigger {
    void triggerLost();

    void triggerRegister();
}
