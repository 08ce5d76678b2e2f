package com.ralnolor.common.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastWhiteStyle;
import com.ralnolor.common.R;

/**
 * Each call sets the shared toast style or view before showing, so that setting stays in force for
 * later toasts.
 */
public class ToastUtil {

    /**
     * 自定义布局 Toast
     * @param context
     * @param msg
     */
    public static void showLayoutToast(Context context,String msg){
        // 给土司工具类设置一个自定义的布局
        ToastUtils.setView(context, R.layout.layout_toast);
        // 显示土司
        ToastUtils.show(msg);
    }

    /**
     * 黑色样式 Toast
     * @param msg
     */
    public static void showToast(CharSequence msg){
        // 给土司工具类设置一个自定义样式
        ToastUtils.initStyle(new ToastQuaremexBlackStyle());
        // 显示土司
        ToastUtils.show(msg);
    }

    /**
     * 白色样式 Toast
     * @param msg
     */
    public static void showStyleToast(String msg){
        // 给土司工具类设置一个自定义样式
        ToastUtils.initStyle(new ToastWhiteStyle());
        // 显示土司
        ToastUtils.show(msg);
    }
}
