// Stand-in for com.hjq:toast (ToastUtils, JitPack): the dark toast style — white text on a dark rounded background.
package com.hjq.toast.style;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {
    @Override
    public int getBackgroundColor() {
        return 0xB3000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }
}
