/*
 * Connects the home-selection screen's layout to its activity: the constructor looks up the list,
 * the main layout and the app bar by id and assigns them to the target's fields, and it routes
 * back-button clicks through a debouncing listener to target.onClick. unbind nulls those fields
 * and removes the listener, and it throws IllegalStateException if called after the bindings are
 * already cleared.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class GatWayHomeSelectActivity_ViewBinding implements Unbinder {
  private GatWayHomeSelectActivity target;

  /**
   * The back button is kept only so unbind can remove its listener; the activity has no field for
   * it.
   */
  private View view2131296660;

  @UiThread
  public GatWayHomeSelectActivity_ViewBinding(GatWayHomeSelectActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatWayHomeSelectActivity_ViewBinding(final GatWayHomeSelectActivity target, View source) {
    this.target = target;

    target.mRcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'mRcHome'", RecyclerView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatWayHomeSelectActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcHome = null;
    target.mLlMain = null;
    target.mAppbar = null;

    // Resetting the listener drops its captured reference to the activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
