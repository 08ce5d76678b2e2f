/*
 * Binds LockBindGatewayActivity's seven view fields and its three buttons, and releases them in
 * unbind. Each button (back, error submit and success submit) gets a debouncing listener that
 * calls the no-argument onViewClicked, so the clicked view is not passed on. The button views are
 * kept in fields only so unbind can clear their listeners. A second unbind throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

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

public class LockBindGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as released.
   */
  private LockBindGatewayActivity target;

  /**
   * The fl_back view, kept for listener removal; the next two fields hold btn_error_submit and
   * btn_succ_submit for the same reason.
   */
  private View view2131296660;

  private View view2131296410;

  private View view2131296436;

  @UiThread
  public LockBindGatewayActivity_ViewBinding(LockBindGatewayActivity target) {
    // Searches from the window's decor view, so any view in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockBindGatewayActivity_ViewBinding(final LockBindGatewayActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException with the quoted field name if the id is missing or the view
    // has another type.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRlBinding = Utils.findRequiredViewAsType(source, R.id.rl_binding, "field 'mRlBinding'", RelativeLayout.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mRlSucc = Utils.findRequiredViewAsType(source, R.id.rl_succ, "field 'mRlSucc'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    // The debouncing listener ignores repeated clicks until it is re-enabled, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_submit, "method 'onViewClicked'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_succ_submit, "method 'onViewClicked'");
    view2131296436 = view;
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
    LockBindGatewayActivity target = this.target;
    // Reached on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mIvLoading = null;
    target.mTvState = null;
    target.mRlBinding = null;
    target.mTvErrorHint = null;
    target.mRlError = null;
    target.mRlSucc = null;
    target.mAppbar = null;

    // The listeners refer to target, so removing them cuts the path from the views back to the
    // activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
