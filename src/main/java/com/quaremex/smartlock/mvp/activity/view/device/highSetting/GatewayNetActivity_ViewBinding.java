/*
 * Connects GatewayNetActivity's layout to its bound fields and click handler, and undoes this in
 * unbind. The constructor finds six views under source and three clickable views. Each of the
 * three gets a listener that calls the same onViewClicked, and each is stored in a field so unbind
 * can later remove its listener. unbind may run only once; a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class GatewayNetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GatewayNetActivity target;

  /**
   * Holds the btn_submit view only so unbind can clear its listener; the next two fields do the
   * same for fl_back and btn_submit_error.
   */
  private View view2131296434;

  private View view2131296660;

  private View view2131296435;

  @UiThread
  public GatewayNetActivity_ViewBinding(GatewayNetActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayNetActivity_ViewBinding(final GatewayNetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the quoted field if the id
    // is missing or the view has another type, so a layout mismatch fails here rather than at
    // first use.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRlNetting = Utils.findRequiredViewAsType(source, R.id.rl_netting, "field 'mRlNetting'", RelativeLayout.class);
    target.mRlNettingSucc = Utils.findRequiredViewAsType(source, R.id.rl_netting_succ, "field 'mRlNettingSucc'", RelativeLayout.class);
    target.mRlNettingError = Utils.findRequiredViewAsType(source, R.id.rl_netting_error, "field 'mRlNettingError'", RelativeLayout.class);
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296434 = view;
    // ButterKnife's debouncing listener ignores further clicks until a runnable posted to the view
    // re-enables them, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_error, "method 'onViewClicked'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayNetActivity target = this.target;
    // target is set to null below, so calling unbind a second time reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mAppbar = null;
    target.mIvLoading = null;
    target.mRlNetting = null;
    target.mRlNettingSucc = null;
    target.mRlNettingError = null;
    target.mIvError = null;

    // Each listener refers to target through its inner class, so removing the listeners ends the
    // link from the views back to the activity.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
