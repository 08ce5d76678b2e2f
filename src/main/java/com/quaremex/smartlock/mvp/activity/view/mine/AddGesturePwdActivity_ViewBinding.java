/*
 * Connects AddGesturePwdActivity's five view fields to the views with the matching ids, and
 * releases them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. unbind nulls the fields and throws if called a second
 * time, because target is cleared on the first call.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

public class AddGesturePwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as released.
   */
  private AddGesturePwdActivity target;

  @UiThread
  public AddGesturePwdActivity_ViewBinding(AddGesturePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGesturePwdActivity_ViewBinding(AddGesturePwdActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mLinkageParentView = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'mLinkageParentView'", LinkageGroup.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mHintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'mHintDescTv'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    target.mTvForPwd = Utils.findRequiredViewAsType(source, R.id.tv_for_pwd, "field 'mTvForPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGesturePwdActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageParentView = null;
    target.mHintTv = null;
    target.mHintDescTv = null;
    target.mLock9View = null;
    target.mTvForPwd = null;
  }
}
