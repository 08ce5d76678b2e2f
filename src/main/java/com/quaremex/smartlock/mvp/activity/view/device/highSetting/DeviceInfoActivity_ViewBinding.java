/*
 * Connects DeviceInfoActivity's annotated fields and its two click handlers to the views of its
 * layout, and undoes the link again. The constructor assigns every typed field from source.
 * btn_sync calls onBtnSync and fl_back calls onViewClicked, both through debouncing listeners.
 * unbind nulls the fields, removes both listeners, and only works once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

import net.qiujuer.genius.ui.widget.Loading;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private DeviceInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewBtnSync;

  private View viewFlBack;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // By default the views are looked up anywhere in the activity's window, starting at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
    target.mTvFirmware = Utils.findRequiredViewAsType(source, R.id.tv_firmware, "field 'mTvFirmware'", TextView.class);
    target.mTvHardware = Utils.findRequiredViewAsType(source, R.id.tv_hardware, "field 'mTvHardware'", TextView.class);
    target.mTvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'mTvBluetooth'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", RelativeLayout.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvSN = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'mTvSN'", TextView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", Loading.class);
    // btn_sync is both a field and a click target, so it is found once, cast for mBtnSync and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_sync, "field 'mBtnSync' and method 'onBtnSync'");
    target.mBtnSync = Utils.castView(view, R.id.btn_sync, "field 'mBtnSync'", Button.class);
    viewBtnSync = view;
    // The debouncing listener lets quick repeat taps through at most once, so onBtnSync runs one
    // time per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSync();
      }
    });
    target.mRlSync = Utils.findRequiredViewAsType(source, R.id.rl_sync, "field 'mRlSync'", RelativeLayout.class);
    // fl_back is not a field, so it is only kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDeviceModel = null;
    target.mTvFirmware = null;
    target.mTvHardware = null;
    target.mTvBluetooth = null;
    target.mAppbar = null;
    target.mLlMain = null;
    target.mTvUser = null;
    target.mTvSN = null;
    target.mLoading = null;
    target.mBtnSync = null;
    target.mRlSync = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewBtnSync.setOnClickListener(null);
    viewBtnSync = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
  }
}
