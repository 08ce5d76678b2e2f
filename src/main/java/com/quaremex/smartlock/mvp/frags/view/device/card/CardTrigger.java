/*
 * Callbacks a host implements to switch the card flow between message, success and error steps.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.os.Bundle;

public interface CardTrigger {
    void triggerMessage(Bundle bundle);
    void triggerSucceed();
    void triggerError(Bundle bundle);

}
