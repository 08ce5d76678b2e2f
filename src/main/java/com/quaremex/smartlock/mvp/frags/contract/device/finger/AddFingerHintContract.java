/*
 * Minimal enrolment-hint contract: the presenter starts a Bluetooth add by name, the model
 * declares nothing, and the view exposes only jump().
 */
package com.quaremex.smartlock.mvp.frags.contract.device.finger;

import com.quaremex.smartlock.base.BaseView;

public interface AddFingerHintContract {
    interface Presenter {
        void bleAddFinger(String name);
    }

    interface Model {
    }

    interface View extends BaseView{
        void jump();
    }
}
