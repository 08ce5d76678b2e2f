/*
 * Helps with the status bar: it reads the system's status bar height to pad a view below the bar,
 * and it sets the bar colour on API 21 and above.
 */
package com.ralnolor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏相关
 */
public class AndroidBarUtils {

    /**
     * Adds the status bar height to the view's top padding, so a title bar drawn under a
     * transparent status bar keeps its content below it.
     */
    public static void setBarPaddingTop(Context context, View view) {
        int height = getStatusBarHeight(context);
        // Adds to the padding already there, so every call adds the height again; call it once for
        // each view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 设置状态栏颜色 (a color value, not a resource id); needs API 21.
     */
    public static void setWindowStatusBarColor(Activity activity, int color) {
        // Below API 21 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would override the colour, and the background flag lets the
            // window paint the bar with it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name; an identifier of 0 means it is absent, so the
        // height is 0 and the padding stays the same.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
