/*
 * Binds the status text and loading image of AddingLockFragment to their required views. No click
 * listeners are attached. unbind clears both fields and throws if called a second time.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddingLockFragment_ViewBinding implements Unbinder {
  private AddingLockFragment target;

  @UiThread
  public AddingLockFragment_ViewBinding(AddingLockFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so
    // fragment_adding_lock must contain both.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddingLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mIvLoading = null;
  }
}
