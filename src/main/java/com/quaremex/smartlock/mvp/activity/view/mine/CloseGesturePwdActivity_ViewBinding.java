/*
 * Binds CloseGesturePwdActivity's six view fields and routes clicks on tv_for_pwd to its onClick.
 * That view is found once, cast to TextView for the field, and also kept in view7f0905ce so unbind
 * can detach the listener later. The click goes through ButterKnife's DebouncingOnClickListener,
 * so rapid repeated taps reach onClick once. unbind clears target first, nulls every field and
 * then removes the listener; a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

public class CloseGesturePwdActivity_ViewBinding implements Unbinder {
  private CloseGesturePwdActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0905ce;

  @UiThread
  public CloseGesturePwdActivity_ViewBinding(CloseGesturePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseGesturePwdActivity_ViewBinding(final CloseGesturePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mLinkageParentView = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'mLinkageParentView'", LinkageGroup.class);
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mHintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'mHintDescTv'", TextView.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    // Looked up untyped first, because the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'mTvForPwd' and method 'onClick'");
    target.mTvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'mTvForPwd'", TextView.class);
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onClick's switch on its id matches tv_for_pwd.
        target.onClick(p0);
      }
    });
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseGesturePwdActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkageParentView = null;
    target.mHintTv = null;
    target.mHintDescTv = null;
    target.mLock9View = null;
    target.mTvForPwd = null;
    target.mIvBack = null;

    // Removing the listener stops a later tap from reaching the activity after its fields are
    // null.
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
  }
}
