/*
 * Binds the lock list, root layout, scan entry and device logo of
 * AddGatewaySuccessToBindLockActivity, routing scan-entry clicks to onViewClicked. unbind nulls
 * all four fields and detaches the click listener, and may run only once per binding.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddGatewaySuccessToBindLockActivity_ViewBinding implements Unbinder {
    private AddGatewaySuccessToBindLockActivity target;

    /**
     * Holds the scan view apart from target.mLlScan so its listener can still be removed after the
     * field is cleared.
     */
    private View llScanView;

    @UiThread
    public AddGatewaySuccessToBindLockActivity_ViewBinding(AddGatewaySuccessToBindLockActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGatewaySuccessToBindLockActivity_ViewBinding(AddGatewaySuccessToBindLockActivity target, View source) {
        this.target = target;

        target.mRvLockList = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLockList'", RecyclerView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        View view;
        // findRequiredView fails, naming both the field and the click method, when ll_scan is
        // absent; castView then requires it to be a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
        target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
        llScanView = view;
        // Debounced listener that forwards to onViewClicked, where the activity applies its own
        // isFastClick check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGatewaySuccessToBindLockActivity target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLockList = null;
        target.mRootMain = null;
        target.mLlScan = null;
        target.mIvDeviceLogo = null;

        // Detaching the listener drops the activity reference captured by the anonymous click
        // class.
        llScanView.setOnClickListener(null);
        llScanView = null;
    }
}
