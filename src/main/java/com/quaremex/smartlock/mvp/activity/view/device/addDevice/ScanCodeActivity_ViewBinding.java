/*
 * Connects ScanCodeActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view under a root view and stores it in the activity's field. It
 * routes clicks on the lighting icon, the manual-entry text and the back frame to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * Views that take clicks are kept here so unbind can detach their listeners.
   */
  private View view2131296879;

  private View view2131296660;

  private View view2131297788;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Searches from the window's decor view, so the content layout must already be set, since
    // every lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the view is missing or has
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lighting, "field 'mIvLighting' and method 'onViewClicked'");
    target.mIvLighting = Utils.castView(view, R.id.iv_lighting, "field 'mIvLighting'", ImageView.class);
    view2131296879 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual, "field 'mTvManual' and method 'onViewClicked'");
    target.mTvManual = Utils.castView(view, R.id.tv_manual, "field 'mTvManual'", TextView.class);
    view2131297788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    // The back frame has no field in the activity; it is stored only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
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
    ScanCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLighting = null;
    target.mTvManual = null;
    target.mTvHint1 = null;
    target.mAppbar = null;
    target.mRootMain = null;

    // Removing the listeners drops their references to the activity.
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
