/*
 * Classifies the device as a tablet from the screen size class in its current configuration.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceHelper {

    /**
     * A tablet is a device whose screen is at least of the "large" size class (about 7 inches).
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits: normal (2) gives false, large (3) and xlarge (4) give
        // true.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
