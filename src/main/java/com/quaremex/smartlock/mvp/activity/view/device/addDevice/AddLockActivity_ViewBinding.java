/*
 * Connects AddLockActivity's annotated fields to views under a root view and routes taps on the
 * scan row to onViewClicked. The one-argument constructor uses the activity window's decor view as
 * that root. unbind reverses both steps, nulling the fields and removing the listener. It may
 * succeed only once per binding instance.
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

public class AddLockActivity_ViewBinding implements Unbinder {
    private AddLockActivity target;

    /**
     * Keeps the scan row so unbind can detach its click listener after the activity field is
     * cleared.
     */
    private View view7f080138;

    @UiThread
    public AddLockActivity_ViewBinding(AddLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLockActivity_ViewBinding(final AddLockActivity target, View source) {
        this.target = target;

        View view;
        target.mRvLockList = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLockList'", RecyclerView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        // Looked up once as a plain view because it both fills mLlScan and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
        target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
        view7f080138 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLockActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLockList = null;
        target.mRootMain = null;
        target.mLlScan = null;
        target.mIvDeviceLogo = null;

        view7f080138.setOnClickListener(null);
        view7f080138 = null;
    }
}
