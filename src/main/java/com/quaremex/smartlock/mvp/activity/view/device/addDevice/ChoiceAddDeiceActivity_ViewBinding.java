/*
 * Connects ChoiceAddDeiceActivity's two image fields and routes taps on the lock and gateway
 * containers to onViewClicked, which switches on view id. The containers are found only to attach
 * listeners and are not stored in activity fields. unbind nulls the images and detaches both
 * listeners. It throws if called twice.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ChoiceAddDeiceActivity_ViewBinding implements Unbinder {
  private ChoiceAddDeiceActivity target;

  /**
   * Lock container kept only so unbind can remove its listener.
   */
  private View view7f080136;

  /**
   * Gateway container kept only so unbind can remove its listener.
   */
  private View view7f080135;

  @UiThread
  public ChoiceAddDeiceActivity_ViewBinding(ChoiceAddDeiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceAddDeiceActivity_ViewBinding(final ChoiceAddDeiceActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAddLock = Utils.findRequiredViewAsType(source, R.id.iv_add_lock, "field 'mIvAddLock'", ImageView.class);
    target.mIvAddGateway = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway, "field 'mIvAddGateway'", ImageView.class);
    // Fetched only for its click handler, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_add_lock, "method 'onViewClicked'");
    view7f080136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_gateway, "method 'onViewClicked'");
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceAddDeiceActivity target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddLock = null;
    target.mIvAddGateway = null;

    view7f080136.setOnClickListener(null);
    view7f080136 = null;
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
  }
}
