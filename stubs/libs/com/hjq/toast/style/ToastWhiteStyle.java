// Stand-in for com.hjq:toast (ToastUtils, JitPack): the light toast style — dark text on a light rounded background.
package com.hjq.toast.style;

import com.hjq.toast.IToastStyle;

public class ToastWhiteStyle implements IToastStyle {
    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }
}
