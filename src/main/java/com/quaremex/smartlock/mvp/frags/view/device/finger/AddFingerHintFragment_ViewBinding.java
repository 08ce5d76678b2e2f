/*
 * Binds AddFingerHintFragment's start button and root layout from the inflated view, and routes
 * start-button clicks to onViewClicked with the clicked view. unbind clears both fields and the
 * listener.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddFingerHintFragment_ViewBinding implements Unbinder {
  private AddFingerHintFragment target;

  private View btnStartView;

  @UiThread
  public AddFingerHintFragment_ViewBinding(final AddFingerHintFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mBtnStart field and the click handler, so the view is found once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootMain is the anchor the fragment shows its loading popup over, so it must exist in the
    // layout.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFingerHintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStart = null;
    target.mRootMain = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
