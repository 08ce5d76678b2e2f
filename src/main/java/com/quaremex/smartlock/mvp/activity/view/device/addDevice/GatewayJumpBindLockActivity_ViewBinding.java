/*
 * Connects GatewayJumpBindLockActivity to its layout. It looks up ten views by id, stores them in
 * the activity's fields, and wires the next, back, error-submit and success-submit views to the
 * matching activity methods. unbind clears every field and listener it set, and can run only once.
 * Each clickable view is kept in its own field solely so unbind can remove its listener.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class GatewayJumpBindLockActivity_ViewBinding implements Unbinder {
  private GatewayJumpBindLockActivity target;

  private View viewBtnNext;

  private View viewIvBack;

  private View viewBtnErrorSubmit;

  private View viewBtnSuccSubmit;

  @UiThread
  public GatewayJumpBindLockActivity_ViewBinding(GatewayJumpBindLockActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayJumpBindLockActivity_ViewBinding(final GatewayJumpBindLockActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all ten views.
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'mRlStart'", RelativeLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRlBinding = Utils.findRequiredViewAsType(source, R.id.rl_binding, "field 'mRlBinding'", RelativeLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
    target.mRlSucc = Utils.findRequiredViewAsType(source, R.id.rl_succ, "field 'mRlSucc'", RelativeLayout.class);
    // The next button is found as a plain View, because only its click is needed and the activity
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNext'");
    viewBtnNext = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a repeat tap arriving before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNext();
      }
    });
    // The iv_back view gets the back handler, while the fl_back frame is bound only as a field and
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBtnBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_submit, "method 'onErrorSubmit'");
    viewBtnErrorSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_succ_submit, "method 'onSuccSubmit'");
    viewBtnSuccSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSuccSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayJumpBindLockActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.mFlBack = null;
    target.mAppbar = null;
    target.mRlStart = null;
    target.mIvLoading = null;
    target.mTvState = null;
    target.mRlBinding = null;
    target.mIvLogo = null;
    target.mTvErrorHint = null;
    target.mRlError = null;
    target.mRlSucc = null;

    // Removing the listeners breaks each view's reference back to the activity through its
    // listener.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnErrorSubmit.setOnClickListener(null);
    viewBtnErrorSubmit = null;
    viewBtnSuccSubmit.setOnClickListener(null);
    viewBtnSuccSubmit = null;
  }
}
