/*
 * Binds AddStartFragment's logo image, submit button and rl_unknown panel from source, and routes
 * debounced clicks on btn_submit to onViewClicked(). unbind() clears the three fields and the
 * listener, and throws if it was already called.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddStartFragment_ViewBinding implements Unbinder {
  private AddStartFragment target;

  private View viewBtnSubmit;

  @UiThread
  public AddStartFragment_ViewBinding(final AddStartFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // Fetched as a plain View so the same object is cast into mBtnSubmit and kept in viewBtnSubmit
    // for removing the listener later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRlUnknown = Utils.findRequiredViewAsType(source, R.id.rl_unknown, "field 'mRlUnknown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() call throw rather than act on released views.
    this.target = null;

    target.mIvLogo = null;
    target.mBtnSubmit = null;
    target.mRlUnknown = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
