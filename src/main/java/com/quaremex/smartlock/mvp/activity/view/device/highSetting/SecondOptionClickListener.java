/*
 * Click handler that holds five image views and an EasyPopup, set once when it is built. On each
 * click it passes them unchanged, with the clicked view, to the activity's
 * _lambda$null$17$LockHighSettingActivity method.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.view.View;
import android.widget.ImageView;

import com.zyyoona7.popup.EasyPopup;

final class SecondOptionClickListener implements View.OnClickListener {
    private final LockHighSettingActivity activity;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final ImageView fifthImage;
    private final EasyPopup popup;

    /**
     * The constructor stores the arguments as given, with no null checks, so any null reaches the
     * activity method.
     */
    SecondOptionClickListener(LockHighSettingActivity activity, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, EasyPopup popup) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The same stored views and popup are passed on every click, so repeated taps act on the
        // same widgets.
        activity._lambda$null$17$LockHighSettingActivity(this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.fifthImage, this.popup, view);
    }
}
