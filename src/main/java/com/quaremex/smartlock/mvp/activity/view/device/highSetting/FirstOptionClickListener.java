/*
 * Click handler that holds four image views, an int index, a text label and an EasyPopup, all set
 * once in the constructor. On each click it passes them, with the clicked view, to the activity's
 * _lambda$null$23$LockHighSettingActivity method. It keeps no logic of its own, so that activity
 * method decides what a click does.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zyyoona7.popup.EasyPopup;

final class FirstOptionClickListener implements View.OnClickListener {
    private final LockHighSettingActivity activity;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final int index;
    private final TextView label;
    private final EasyPopup popup;

    /**
     * The constructor stores each argument as given and makes no null or range checks, including
     * on index.
     */
    FirstOptionClickListener(LockHighSettingActivity activity, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, int index, TextView label, EasyPopup popup) {
        this.activity = activity;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.index = index;
        this.label = label;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The argument order matches the activity method's parameters, with the clicked view
        // passed last.
        activity._lambda$null$23$LockHighSettingActivity(this.firstImage, this.secondImage, this.thirdImage, this.fourthImage, this.index, this.label, this.popup, view);
    }
}
