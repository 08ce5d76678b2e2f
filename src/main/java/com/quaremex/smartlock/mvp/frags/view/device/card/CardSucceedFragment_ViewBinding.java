/*
 * Wires CardSucceedFragment's submit button to onViewClicked through a debouncing click listener,
 * and keeps the button so unbind can detach that listener later.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class CardSucceedFragment_ViewBinding implements Unbinder {
  private CardSucceedFragment target;

  private View btnSubmitView;

  @UiThread
  public CardSucceedFragment_ViewBinding(final CardSucceedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSucceedFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous class that holds the fragment, so the button no
    // longer keeps the fragment reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
