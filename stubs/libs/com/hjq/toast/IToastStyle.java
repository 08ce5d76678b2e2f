// Stand-in for com.hjq:toast (ToastUtils, JitPack): the look of a styled toast — the colours its text view is drawn with.
package com.hjq.toast;

public interface IToastStyle {
    int getBackgroundColor();

    int getTextColor();
}
