/*
 * Connects BindGatewayActivity's annotated fields and click handler to the views of its layout,
 * and undoes the link again. The constructor looks up each id under source and assigns the typed
 * fields. It then attaches debouncing click listeners to ll_scan, fl_back and btn_untied, and each
 * of them calls onViewClicked(View). unbind nulls the fields and removes the listeners, and it
 * only works once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BindGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindGatewayActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View viewLlScan;

  private View viewFlBack;

  private View viewBtnUntied;

  @UiThread
  public BindGatewayActivity_ViewBinding(BindGatewayActivity target) {
    // By default the ids are looked up anywhere in the activity's window, starting at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindGatewayActivity_ViewBinding(final BindGatewayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'mLlBind'", LinearLayout.class);
    target.mRvMountDevice = Utils.findRequiredViewAsType(source, R.id.rv_mount_device, "field 'mRvMountDevice'", RecyclerView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mLlInstall = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'mLlInstall'", LinearLayout.class);
    target.mIvBindDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_bind_device_logo, "field 'mIvBindDeviceLogo'", ImageView.class);
    target.mTvBindLockName = Utils.findRequiredViewAsType(source, R.id.tv_bind_lock_name, "field 'mTvBindLockName'", TextView.class);
    target.mIvDeviceLogo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'mIvDeviceLogo'", ImageView.class);
    // ll_scan is both a field and a click target, so it is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
    target.mLlScan = Utils.castView(view, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    viewLlScan = view;
    // The debouncing listener lets quick repeat taps through at most once, so onViewClicked runs
    // one time per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_back and btn_untied are not fields, so they are only kept for removing their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_untied, "method 'onViewClicked'");
    viewBtnUntied = view;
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
    BindGatewayActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mLlBind = null;
    target.mRvMountDevice = null;
    target.mRootMain = null;
    target.mLlInstall = null;
    target.mIvBindDeviceLogo = null;
    target.mTvBindLockName = null;
    target.mIvDeviceLogo = null;
    target.mLlScan = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewBtnUntied.setOnClickListener(null);
    viewBtnUntied = null;
  }
}
