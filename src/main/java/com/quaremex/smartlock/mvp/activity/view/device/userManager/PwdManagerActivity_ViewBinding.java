/*
 * Connects PwdManagerActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching activity field, and wires the back, submit and delete views to onViewClicked
 * through DebouncingOnClickListener. The three clickable views are kept in fields so that unbind
 * can detach their listeners. unbind may run only once and clears every reference it set.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PwdManagerActivity_ViewBinding implements Unbinder {
  private PwdManagerActivity target;

  private View view2131296660;

  private View view2131296691;

  private View view2131296434;

  @UiThread
  public PwdManagerActivity_ViewBinding(PwdManagerActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdManagerActivity_ViewBinding(final PwdManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type; the
    // quoted text names the field in that error.
    target.mIvUserPortraits = Utils.findRequiredViewAsType(source, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdSecond = Utils.findRequiredViewAsType(source, R.id.et_pwd_second, "field 'mEtPwdSecond'", EditText.class);
    // The delete frame is both a bound field and a click target, so one lookup serves both, and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.fl_pwd_del, "field 'mFlDelPwd' and method 'onViewClicked'");
    target.mFlDelPwd = Utils.castView(view, R.id.fl_pwd_del, "field 'mFlDelPwd'", FrameLayout.class);
    view2131296691 = view;
    // All three listeners route to the same onViewClicked, which tells the views apart by id; the
    // debouncing wrapper ignores a click arriving right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdManagerActivity target = this.target;
    // A second call finds the target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserPortraits = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvGroupType = null;
    target.mTvPhone = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mTvUsername = null;
    target.mEtPwd = null;
    target.mEtPwdSecond = null;
    target.mFlDelPwd = null;

    // Listeners are removed from the saved views so that those views stop referring to the
    // activity after unbinding.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
