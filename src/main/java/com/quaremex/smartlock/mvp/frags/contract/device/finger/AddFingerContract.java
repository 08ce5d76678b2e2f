package com.quaremex.smartlock.mvp.frags.contract.device.finger;

import com.quaremex.smartlock.base.BaseView;

/**
 * Fingerprint enrolment over Bluetooth; the Model is empty because no server call is made.
 */
public interface AddFingerContract {
    interface Presenter {
        void bleAddFinger(String hex);
    }

    interface Model {
    }

    interface View extends BaseView{
        /**
         * index selects which enrolment animation frame to show.
         */
        void changeFingerGif(int index);
        void addFinish(int result);
    }
}
