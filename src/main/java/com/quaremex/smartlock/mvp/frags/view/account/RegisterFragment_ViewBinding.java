/*
 * Wires RegisterFragment's registration screen to its inflated layout through ButterKnife's
 * Unbinder contract. The constructor looks up every required view in source and stores typed
 * references in the fragment's fields. It also gives four views debounced click listeners that all
 * call the fragment's onViewClicked(View). unbind() reverses this exactly once: it empties the
 * fragment's view fields, detaches the four listeners, and throws on a second call.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.CountDownButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets this to null, which is how a repeated unbind() is
   * detected.
   */
  private RegisterFragment target;

  /**
   * This field and the three View fields below keep the clickable views only so unbind() can
   * remove their listeners.
   */
  private View viewFlBack;

  private View viewBtnRegister;

  private View viewCdbGetVerification;

  private View viewTvServiceProtocol;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not the given class, so the layout must contain all of these ids.
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUserName'", EditText.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.edit_Verification, "field 'mEditVerification'", EditText.class);
    // Fetched as a plain View first because the same object is both cast into the CountDownButton
    // field and kept in viewCdbGetVerification for removing the listener later.
    view = Utils.findRequiredView(source, R.id.cdb_get_Verification, "field 'mCdbGetVerification' and method 'onViewClicked'");
    target.mCdbGetVerification = Utils.castView(view, R.id.cdb_get_Verification, "field 'mCdbGetVerification'", CountDownButton.class);
    viewCdbGetVerification = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once. The anonymous class captures target, which is why the parameter is final and why
    // unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, and the same fragment method receives clicks from all four
        // listeners.
        target.onViewClicked(v);
      }
    });
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    target.mIvPwdSure = Utils.findRequiredViewAsType(source, R.id.iv_pwd_sure, "field 'mIvPwdSure'", ImageView.class);
    target.mEditPasswordSure = Utils.findRequiredViewAsType(source, R.id.edit_password_sure, "field 'mEditPasswordSure'", EditText.class);
    target.mIvLostCode = Utils.findRequiredViewAsType(source, R.id.iv_lost_code, "field 'mIvLostCode'", ImageView.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    target.mLlPwdSure = Utils.findRequiredViewAsType(source, R.id.ll_pwd_sure, "field 'mLlPwdSure'", LinearLayout.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    // The divider views are kept as plain View because no narrower type is requested.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mLLRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLLRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbSelectService = Utils.findRequiredViewAsType(source, R.id.cb_select_service, "field 'cbSelectService'", AppCompatCheckBox.class);
    // fl_back and tv_service_protocol are bound for clicks only; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClicked'");
    viewTvServiceProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second call finds target already null and throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // instance lives on.
    target.mEditUserName = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mEditVerification = null;
    target.mCdbGetVerification = null;
    target.mIvPhone = null;
    target.mLlPhone = null;
    target.mIvPwd = null;
    target.mIvPwdSure = null;
    target.mEditPasswordSure = null;
    target.mIvLostCode = null;
    target.mLlPwd = null;
    target.mLlPwdSure = null;
    target.mLlCode = null;
    target.mViewLine = null;
    target.mViewLine1 = null;
    target.mLLRegister = null;
    target.btnRegister = null;
    target.cbSelectService = null;

    // Removing each listener drops the view's reference to a listener that captures the fragment.
    viewCdbGetVerification.setOnClickListener(null);
    viewCdbGetVerification = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewTvServiceProtocol.setOnClickListener(null);
    viewTvServiceProtocol = null;
  }
}
