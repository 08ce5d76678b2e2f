/*
 * Finds the finger screen's title bar, result panel and result text by id in the activity's window
 * and stores them in the activity's fields. It then sets the back button and the result's finish
 * button to call onViewClicked. unbind clears those fields and detaches both listeners, and it may
 * run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the title bar and the result panel; back and the result's finish button both close the
 * screen.
 */
public class AddFingerActivity_ViewBinding implements Unbinder {
  private AddFingerActivity target;

  /**
   * Held only so unbind can detach their listeners; neither view is stored on the activity.
   */
  private View viewFlBack;

  private View viewBtnFinish;

  @UiThread
  public AddFingerActivity_ViewBinding(AddFingerActivity target) {
    // Looks up against the decor view; a missing id throws during construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFingerActivity_ViewBinding(final AddFingerActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view, so both taps lead to the same action.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    viewBtnFinish = view;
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
    AddFingerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws before touching the fields.
    this.target = null;

    target.mAppbar = null;
    target.mLlResult = null;
    target.mTvResult = null;

    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
