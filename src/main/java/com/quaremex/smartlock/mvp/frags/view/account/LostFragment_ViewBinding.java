/*
 * Connects LostFragment's annotated fields and click handler to the views of its inflated layout
 * using ButterKnife's helpers. The constructor looks up each id in the source view, assigns the
 * matching field and installs debounced listeners on the three clickable views, all routed to
 * onViewClicked. The three listener views are kept so that unbind can detach their listeners and
 * release the fragment and its views. unbind must run only once, after the views are no longer
 * needed.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LostFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind nulls it and uses that null to detect a second call.
   */
  private LostFragment target;

  /**
   * Views holding click listeners, kept only so that unbind can remove those listeners.
   */
  private View viewCdbGetVerification;
  private View viewBtnSubmit;
  private View viewFlBack;

  @UiThread
  public LostFragment_ViewBinding(final LostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.edit_Verification, "field 'mEditVerification'", EditText.class);
    // The countdown button is both a field and a click source, so it is looked up once, cast, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.cdb_get_Verification, "field 'mCdbGetVerification' and method 'onViewClicked'");
    target.mCdbGetVerification = Utils.castView(view, R.id.cdb_get_Verification, "field 'mCdbGetVerification'", CountDownButton.class);
    viewCdbGetVerification = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mLLlost = Utils.findRequiredViewAsType(source, R.id.ll_lost, "field 'mLLlost'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_back has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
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
    LostFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, so that tree can
    // be collected once the view is destroyed.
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
    target.mLLlost = null;
    target.btnSubmit = null;

    // Listeners are removed from the kept views so those views no longer reference the fragment.
    viewCdbGetVerification.setOnClickListener(null);
    viewCdbGetVerification = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
  }
}
