/*
 * Connects the temporary-password screen's text views, wheel, password field and layouts to views
 * found in its window, and sends clicks on five views to the activity's single onViewClicked
 * method, which tells them apart by the view it receives. The constructor must run after the
 * content layout is set, because each lookup throws if its id is missing or has the wrong type.
 * unbind then releases the fields and listeners, and it can run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zyyoona7.wheel.WheelView;

public class TemporaryPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and that is how a second
   * unbind call is detected.
   */
  private TemporaryPwdActivity target;

  /**
   * Each of these view fields keeps a clicked view so that unbind can detach its listener. This
   * includes fl_back, btn_copy and btn_share, which have no field on the activity.
   */
  private View ivShowAdminPwdView;

  private View btnGeneratePwdView;

  private View flBackView;

  private View btnCopyView;

  private View btnShareView;

  @UiThread
  public TemporaryPwdActivity_ViewBinding(TemporaryPwdActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be present in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryPwdActivity_ViewBinding(final TemporaryPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the stated class. The
    // quoted text names the field in that error.
    target.mTvTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'mTvTimeNow'", TextView.class);
    target.mWvUseTime = Utils.findRequiredViewAsType(source, R.id.wv_use_time, "field 'mWvUseTime'", WheelView.class);
    target.mEtAdminPwd = Utils.findRequiredViewAsType(source, R.id.et_admin_pwd, "field 'mEtAdminPwd'", EditText.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance both fills mIvShowAdminPwd
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_show_admin_pwd, "field 'mIvShowAdminPwd' and method 'onViewClicked'");
    target.mIvShowAdminPwd = Utils.castView(view, R.id.iv_show_admin_pwd, "field 'mIvShowAdminPwd'", ImageView.class);
    ivShowAdminPwdView = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_pwd, "field 'mBtnGeneratePwd' and method 'onViewClicked'");
    target.mBtnGeneratePwd = Utils.castView(view, R.id.btn_generate_pwd, "field 'mBtnGeneratePwd'", Button.class);
    btnGeneratePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    // fl_back is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    TemporaryPwdActivity target = this.target;
    // A repeated unbind throws here instead of failing later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means that code running after unbind no longer reaches the
    // old views.
    target.mTvTimeNow = null;
    target.mWvUseTime = null;
    target.mEtAdminPwd = null;
    target.mTvPwd = null;
    target.mIvShowAdminPwd = null;
    target.mAppbar = null;
    target.mRootMain = null;
    target.mBtnGeneratePwd = null;
    target.mTvUseTime = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity.
    ivShowAdminPwdView.setOnClickListener(null);
    ivShowAdminPwdView = null;
    btnGeneratePwdView.setOnClickListener(null);
    btnGeneratePwdView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
