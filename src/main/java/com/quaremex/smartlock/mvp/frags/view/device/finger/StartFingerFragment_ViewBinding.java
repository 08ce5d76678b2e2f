/*
 * Wires StartFingerFragment to its inflated view. The finger list, the name and hint texts and the
 * root layout become fields, and btn_start is both a Button field and a tap source for
 * onViewClicked. Lookups throw if an id is missing or its class differs; unbind clears the fields
 * and the listener and fails if repeated.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the finger-choice step and sends the start button's tap to onViewClicked.
 */
public class StartFingerFragment_ViewBinding implements Unbinder {
  private StartFingerFragment target;

  private View viewBtnStart;

  @UiThread
  public StartFingerFragment_ViewBinding(final StartFingerFragment target, View source) {
    this.target = target;

    View view;
    target.mRvFinger = Utils.findRequiredViewAsType(source, R.id.rv_finger, "field 'mRvFinger'", RecyclerView.class);
    target.mTvFingerName = Utils.findRequiredViewAsType(source, R.id.tv_finger_name, "field 'mTvFingerName'", TextView.class);
    // Found once as a View, then cast for the field, so the same object gets the listener and is
    // recorded in viewBtnStart for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named mRootmain here, with a lowercase m, and must stay so for this line to
    // compile against the fragment.
    target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFingerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFinger = null;
    target.mTvFingerName = null;
    target.mBtnStart = null;
    target.mRootmain = null;
    target.mTvHint = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
