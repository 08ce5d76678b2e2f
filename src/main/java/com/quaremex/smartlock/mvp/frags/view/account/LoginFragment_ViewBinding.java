/*
 * Connects LoginFragment's fields to views in the inflated layout and routes clicks on the login
 * button, lost-password link and register link to onViewClicked. The constructor looks up each id
 * in source and fails at once if one is missing or of the wrong type. unbind clears the fields and
 * listeners and can run only once.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View viewLostPassword;
  private View viewRegister;
  private View viewLogin;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent. A
    // layout without one of these ids therefore fails at bind time rather than later with a
    // NullPointerException.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lost_password, "field 'mTvLostPassword' and method 'onViewClicked'");
    target.mTvLostPassword = Utils.castView(view, R.id.tv_lost_password, "field 'mTvLostPassword'", TextView.class);
    viewLostPassword = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled
    // on the next main-thread post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    // Cast to Button for btnSubmit, which closeControl and openControl disable and enable.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_login, "field 'btnSubmit'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCbReviveStatus = Utils.findRequiredViewAsType(source, R.id.cb_revive_status, "field 'mCbReviveStatus'", AppCompatCheckBox.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy; any use of
    // them after unbind throws NullPointerException.
    target.mRootMain = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mTvLostPassword = null;
    target.mTvRegister = null;
    target.mLlPhone = null;
    target.mLlPwd = null;
    target.btnSubmit = null;
    target.mCbReviveStatus = null;
    target.mIvLogo = null;
    target.mTvContent = null;

    // Removing the listeners stops clicks on the retained views from calling into a fragment that
    // is already unbound.
    viewLostPassword.setOnClickListener(null);
    viewLostPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
