/*
 * An empty model for the add-finger hint screen: it makes no requests and keeps no state.
 */
package com.quaremex.smartlock.mvp.frags.model.device.finger;

import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerHintContract;

public class AddFingerHintModel implements AddFingerHintContract.Model {

    public AddFingerHintModel() {
    }

}
