/*
 * Looks up the device screen's drawer root, title bar, title text and device list by id in the
 * activity's window and stores them in the activity's fields. It then wires the back and more
 * buttons to the activity's onClick. unbind reverses this: it clears the fields and detaches both
 * listeners, and it may be called only once.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the device list screen and sends the back and more taps to onClick.
 */
public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target is how a second unbind is
   * detected.
   */
  private DeviceActivity target;

  /**
   * Kept only so unbind can remove the listener again.
   */
  private View viewFlBack;

  private View viewFlMore;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Binds against the whole window, so every id below must be in the activity's layout or the
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if root_main is missing or is not a DrawerLayout, so a layout
    // change shows up here at once.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", DrawerLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'mRvDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
    viewFlMore = view;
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
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMain = null;
    target.mAppbar = null;
    target.mTxtTitle = null;
    target.mRvDevice = null;

    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewFlMore.setOnClickListener(null);
    viewFlMore = null;
  }
}
