/*
 * Wires ScanCodeSuccessActivity to its layout. It fills the app bar field and sends clicks on the
 * add-lock button and the return text to onViewClicked through debouncing listeners. unbind clears
 * the field and both listeners, and it throws if called again.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanCodeSuccessActivity_ViewBinding implements Unbinder {
  private ScanCodeSuccessActivity target;

  private View view2131296395;

  private View view2131297832;

  @UiThread
  public ScanCodeSuccessActivity_ViewBinding(ScanCodeSuccessActivity target) {
    // Searches from the window's decor view, so the content layout must be set first; a missing
    // view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeSuccessActivity_ViewBinding(final ScanCodeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", FrameLayout.class);
    // These two views have no fields in the activity; they are kept only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_add_lock, "method 'onViewClicked'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    view2131297832 = view;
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
    ScanCodeSuccessActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
  }
}
