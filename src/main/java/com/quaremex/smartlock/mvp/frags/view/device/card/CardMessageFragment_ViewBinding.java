/*
 * Wires CardMessageFragment to its inflated view: it fills mRootMain and mEtName and sends submit
 * taps, after the shared debounce, to onViewClicked; unbind undoes this once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the card message step and sends the submit tap to onViewClicked.
 */
public class CardMessageFragment_ViewBinding implements Unbinder {
  private CardMessageFragment target;

  private View viewBtnSubmit;

  @UiThread
  public CardMessageFragment_ViewBinding(final CardMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // btn_submit is found only for its listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, so the tapped view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardMessageFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMain = null;
    target.mEtName = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous class.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
