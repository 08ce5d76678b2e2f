/*
 * Connects AddCardErrorFragment to its inflated layout. The constructor finds the hint text, the
 * logo image and the submit button in the source view and stores them on the fragment, and unbind
 * reverses each of those assignments. Construction needs the layout to exist already, and unbind
 * may run only once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddCardErrorFragment_ViewBinding implements Unbinder {
  private AddCardErrorFragment target;

  private View btnSubmitView;

  @UiThread
  public AddCardErrorFragment_ViewBinding(final AddCardErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mIvSuccLogo = Utils.findRequiredViewAsType(source, R.id.iv_succ_logo, "field 'mIvSuccLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst of
    // clicks.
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
    AddCardErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mIvSuccLogo = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
