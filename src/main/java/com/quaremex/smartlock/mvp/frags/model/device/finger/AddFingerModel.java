package com.quaremex.smartlock.mvp.frags.model.device.finger;

import com.quaremex.smartlock.mvp.frags.contract.device.finger.AddFingerContract;

/**
 * Model for the add-finger screen. It holds no state and makes no network calls.
 */
public class AddFingerModel implements AddFingerContract.Model {

    public AddFingerModel() {
    }
}
