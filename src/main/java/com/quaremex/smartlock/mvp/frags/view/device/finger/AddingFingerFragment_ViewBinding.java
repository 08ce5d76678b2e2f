/*
 * Attaches AddingFingerFragment's logo image and step label from the inflated view; there are no
 * click handlers, so unbind only clears the two fields.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddingFingerFragment_ViewBinding implements Unbinder {
  private AddingFingerFragment target;

  @UiThread
  public AddingFingerFragment_ViewBinding(AddingFingerFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id throws while binding.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvFingerStep = Utils.findRequiredViewAsType(source, R.id.tv_finger_step, "field 'mTvFingerStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddingFingerFragment target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvFingerStep = null;
  }
}
