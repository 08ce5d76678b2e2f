/*
 * Progress bar that always uses the platform's horizontal style with a maximum of 100.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar from 0 to 100 with no number drawn on it (the screens show the
 * percentage in a TextView beside it).
 */
public class CustomHorizontalProgresNoNum extends ProgressBar {

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // This runs after super, so any max given in XML attributes is replaced by 100.
        setMax(100);
    }
}
