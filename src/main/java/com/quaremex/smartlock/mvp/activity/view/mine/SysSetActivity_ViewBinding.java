/*
 * Attaches SysSetActivity's fields and click handling to its layout and releases them in unbind.
 * Three views get debounced listeners, and all of them forward to the single onClick, which
 * branches on the view id. The update row is both a field and a click target, so it is found once,
 * cast to RelativeLayout and reused for the listener. Every lookup is required, and unbind throws
 * if it is called twice.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class SysSetActivity_ViewBinding implements Unbinder {
    private SysSetActivity target;

    /**
     * Views that carry listeners are kept so unbind can detach them.
     */
    private View addGesturePwdView;
    private View updateGesturePwdView;
    private View backView;

    @UiThread
    public SysSetActivity_ViewBinding(SysSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysSetActivity_ViewBinding(final SysSetActivity target, View source) {
        this.target = target;

        View view;
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
        // One lookup serves both the field and the listener, and the description names both uses
        // in any error message.
        view = Utils.findRequiredView(source, R.id.rl_update_gesture_pwd, "field 'mRlUpdateGesturePwd' and method 'onClick'");
        target.mRlUpdateGesturePwd = Utils.castView(view, R.id.rl_update_gesture_pwd, "field 'mRlUpdateGesturePwd'", RelativeLayout.class);
        updateGesturePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_gesture_pwd, "method 'onClick'");
        addGesturePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SysSetActivity target = this.target;
        // Nulling target first makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppbar = null;
        target.mTvPwd = null;
        target.mRlUpdateGesturePwd = null;

        // Each listener is removed before its view reference is dropped.
        updateGesturePwdView.setOnClickListener(null);
        updateGesturePwdView = null;
        addGesturePwdView.setOnClickListener(null);
        addGesturePwdView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
