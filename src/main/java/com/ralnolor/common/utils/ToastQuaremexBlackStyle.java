/*
 * Reuses the library's black toast style and overrides only the background color.
 */
package com.ralnolor.common.utils;

import com.hjq.toast.style.ToastBlackStyle;

/**
 *    desc   : Toast 黑色主题样式实现
 */
public class ToastQuaremexBlackStyle extends ToastBlackStyle {

    @Override
    public int getBackgroundColor() {
        return 0x60000000; // 背景颜色，ARGB 格式
    }

}
