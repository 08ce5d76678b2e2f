/*
 * Click handler that holds six image views and an EasyPopup, set once in the constructor. On each
 * click it passes them, in construction order, with the clicked view to the activity's
 * _lambda$null$10$LockHighSettingActivity method.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.view.View;
import android.widget.ImageView;

import com.zyyoona7.popup.EasyPopup;

final class ThirdOptionClickListener implements View.OnClickListener {
    private final LockHighSettingActivity activity;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final ImageView fifthImage;
    private final ImageView sixthImage;
    private final EasyPopup popup;

    /**
     * The arguments are stored as given, with no null checks, so a wrong order here reaches the
     * activity method unchanged.
     */
    ThirdOptionClickListener(LockHighSettingActivity activity, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, EasyPopup popup) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes last, after the six images and the popup, which matches the
        // activity method's parameter order.
        activity._lambda$null$10$LockHighSettingActivity(this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.fifthImage, this.sixthImage, this.popup, view);
    }
}
