/*
 * Shows a 100 by 100 dp loading popup whose image spins while it is visible. The class extends
 * EasyPopup but builds a second EasyPopup in its constructor. It routes showAtLocation and dismiss
 * to that inner popup, starting the rotation on show and clearing it on dismiss.
 */
package com.ralnolor.common.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ralnolor.common.R;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

public class LoadingPop extends EasyPopup {
    private ImageView mLoading;
    private Animation roAnim;
    /**
     * Inner popup that holds the layout_loading view; the overrides below show and close this one,
     * not the superclass's own window.
     */
    private EasyPopup pop;

    public LoadingPop(Context context){
        super(context);
        pop = EasyPopup.create()
                .setContentView(context, R.layout.layout_loading)
                .setWidth((int) Ui.dipToPx(context.getResources(),100))// 设置宽高
                .setHeight((int) Ui.dipToPx(context.getResources(),100))
                .setBackgroundDimEnable(false)//是否有背景图层，相当于遮罩层
                .setFocusAndOutsideEnable(true) //是否允许点击弹窗之外的地方消失
                .apply();
        mLoading = (ImageView)pop.findViewById(R.id.iv_loading);
        // Loaded once per instance and reused on every show; the linear interpolator keeps the
        // spin at constant speed, and the repeat count keeps it going for 100000 cycles.
        roAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);//首先加载旋转动画效果
        // setInterpolator表示设置旋转速率（这里是匀速）
        LinearInterpolator lin = new LinearInterpolator();
        roAnim.setInterpolator(lin);
        // setRepeatCount设置旋转次数（-1为一直旋转）
        roAnim.setRepeatCount(100000);
    }

    /**
     * Same setup as the one-argument constructor, except that isMask decides whether touching
     * outside the popup dismisses it; the other constructor always passes true.
     */
    public LoadingPop(Context context,boolean isMask){
        super(context);
        pop = EasyPopup.create()
                .setContentView(context, R.layout.layout_loading)
                .setWidth((int) Ui.dipToPx(context.getResources(),100))// 设置宽高
                .setHeight((int) Ui.dipToPx(context.getResources(),100))
                .setBackgroundDimEnable(false)//是否有背景图层，相当于遮罩层
                .setFocusAndOutsideEnable(isMask) //是否允许点击弹窗之外的地方消失
                .apply();
        mLoading = (ImageView)pop.findViewById(R.id.iv_loading);
        roAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);//首先加载旋转动画效果
        // setInterpolator表示设置旋转速率（这里是匀速）
        LinearInterpolator lin = new LinearInterpolator();
        roAnim.setInterpolator(lin);
        // setRepeatCount设置旋转次数（-1为一直旋转）
        roAnim.setRepeatCount(100000);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        pop.showAtLocation(parent,gravity,x,y);
        mLoading.startAnimation(roAnim);
    }

    @Override
    public void dismiss() {
        pop.getPopupWindow().dismiss();
        // Clears the animation so the image stops rotating once the window is closed.
        mLoading.clearAnimation();
    }
}
