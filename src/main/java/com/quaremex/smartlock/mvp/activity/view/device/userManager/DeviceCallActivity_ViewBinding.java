/*
 * Connects DeviceCallActivity to its layout: the constructor looks up the name text and the icon
 * and assigns them to the activity's fields. It also attaches debounced click listeners to the two
 * buttons, which forward to the activity's onClick. unbind reverses all of this exactly once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class DeviceCallActivity_ViewBinding implements Unbinder {
  private DeviceCallActivity target;

  private View caneJBView;
  private View seeLVView;

  @UiThread
  public DeviceCallActivity_ViewBinding(DeviceCallActivity target) {
    // Using the window's decor view as the root means the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCallActivity_ViewBinding(final DeviceCallActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraNameTv = Utils.findRequiredViewAsType(source, R.id.camera_name_tv, "field 'mCameraNameTv'", TextView.class);
    target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.cameraicon, "field 'mCameraIcon'", ImageView.class);
    // findRequiredView throws when the id is absent, and the message names the onClick method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.caneJB, "method 'onClick'");
    caneJBView = view;
    // DebouncingOnClickListener suppresses clicks that repeat in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeLV, "method 'onClick'");
    seeLVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCallActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraNameTv = null;
    target.mCameraIcon = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    caneJBView.setOnClickListener(null);
    caneJBView = null;
    seeLVView.setOnClickListener(null);
    seeLVView = null;
  }
}
