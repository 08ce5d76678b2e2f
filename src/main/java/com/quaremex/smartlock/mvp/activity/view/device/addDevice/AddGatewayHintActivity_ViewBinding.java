/*
 * Binds the submit button of AddGatewayHintActivity and routes its clicks to onViewClicked; unbind
 * clears both the field and the listener.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddGatewayHintActivity_ViewBinding implements Unbinder {
    private AddGatewayHintActivity target;

    /**
     * Kept apart from target.mBtnSubmit so unbind can still remove the listener after the target's
     * field is nulled.
     */
    private View btnSubmitView;

    @UiThread
    public AddGatewayHintActivity_ViewBinding(AddGatewayHintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGatewayHintActivity_ViewBinding(AddGatewayHintActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, on
        // top of the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGatewayHintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.mBtnSubmit = null;

        // Removing the listener drops the reference to target captured by the anonymous click
        // class.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
