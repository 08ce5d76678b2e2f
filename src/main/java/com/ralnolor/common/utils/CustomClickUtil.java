/*
 * Lets a click through only if at least 500 ms have passed since the last click it let through.
 */
package com.ralnolor.common.utils;

/**
 * 防止重复点击
 */
public class CustomClickUtil {
    // 两次点击之间的最短间隔
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * One static timestamp shared by all callers. It starts at 0, so the first call is accepted;
     * with a click accepted at 1000, one at 1300 is refused and one at 1500 is accepted.
     */
    private static long lastClickTime;

    /**
     * Returns true when the click may go ahead, that is when at least MIN_CLICK_DELAY_TIME ms
     * have passed since the last accepted click; a refused click does not restart the window.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
