/*
 * Binds InputPwdFragment's two password fields, submit button and hint text to their required
 * views. Only the submit button gets a listener, which forwards to onViewClicked. unbind clears
 * all four fields and the listener, and throws if called twice.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class InputPwdFragment_ViewBinding implements Unbinder {
  private InputPwdFragment target;

  private View btnSubmitView;

  @UiThread
  public InputPwdFragment_ViewBinding(final InputPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
    // The submit view is looked up once, then used both as the button field and as the click
    // source that unbind later detaches.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no arguments and serves
        // only the submit button.
        target.onViewClicked();
      }
    });
    target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPwdFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call is reported instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mBtnSubmit = null;
    target.mTvHint1 = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
