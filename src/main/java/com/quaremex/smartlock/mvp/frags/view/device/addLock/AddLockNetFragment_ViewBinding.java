/*
 * Binds AddLockNetFragment's status text and loading image from source. With no click listeners,
 * unbind() only clears those two fields and rejects a repeat call.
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

public class AddLockNetFragment_ViewBinding implements Unbinder {
  private AddLockNetFragment target;

  /**
   * target is not final here because no listener captures it; a missing or mistyped view throws
   * with the quoted field name.
   */
  @UiThread
  public AddLockNetFragment_ViewBinding(AddLockNetFragment target, View source) {
    this.target = target;

    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLockNetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mIvLoading = null;
  }
}
