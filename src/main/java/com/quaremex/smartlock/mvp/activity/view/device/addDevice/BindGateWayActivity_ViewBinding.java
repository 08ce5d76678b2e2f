/*
 * Connects BindGateWayActivity's five annotated fields to views under a root view. Taps on both
 * the back frame and the bind button go to the same onClick, which tells them apart by view id.
 * The one-argument constructor uses the window's decor view as root. unbind nulls the fields and
 * removes both listeners, and throws if called again on the same instance.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BindGateWayActivity_ViewBinding implements Unbinder {
    private BindGateWayActivity target;

    /**
     * Back frame kept so unbind can remove its listener.
     */
    private View view7f08013d;
    /**
     * Bind button kept so unbind can remove its listener.
     */
    private View view7f080061;

    @UiThread
    public BindGateWayActivity_ViewBinding(BindGateWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindGateWayActivity_ViewBinding(final BindGateWayActivity target, View source) {
        this.target = target;

        View view;
        // The back frame is fetched once because it fills mFlBack and also gets a click listener.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
        target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        view7f08013d = view;
        // Debounced clicks on the back frame are forwarded to onClick, which calls finish for this
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mEdBindGatewaySequence = Utils.findRequiredViewAsType(source, R.id.ed_bind_gateway_sequence, "field 'mEdBindGatewaySequence'", EditText.class);
        // The bind button is fetched once because it fills mBtnBindGateway and also gets a click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_bind_gateway, "field 'mBtnBindGateway' and method 'onClick'");
        target.mBtnBindGateway = Utils.castView(view, R.id.btn_bind_gateway, "field 'mBtnBindGateway'", Button.class);
        view7f080061 = view;
        // Debounced clicks on the button reach the same onClick, which runs the serial-number
        // check for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindGateWayActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch already-cleared listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlBack = null;
        target.mAppbar = null;
        target.mEdBindGatewaySequence = null;
        target.mBtnBindGateway = null;
        target.mRootMain = null;

        // Listeners are detached from the kept views because the activity fields above are already
        // null.
        view7f08013d.setOnClickListener(null);
        view7f08013d = null;
        view7f080061.setOnClickListener(null);
        view7f080061 = null;
    }
}
