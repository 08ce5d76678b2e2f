/*
 * Wires LockControlFragment to its inflated view. The constructor fills the fragment's fields for
 * the title, the status texts and icons, the section layouts and the clickable icons. It routes
 * the video, user manager, settings, password, key, back and message taps to one onViewClicked
 * that receives the tapped view. Every lookup is required, so a layout without one of these ids,
 * or with a different view class for it, throws IllegalStateException here; unbind clears the
 * fields first and the listeners after, and refuses a second call.
 */
package com.quaremex.smartlock.mvp.frags.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the lock control panel's views and sends the back, key, password, settings, user, video
 * and message taps to onViewClicked.
 */
public class LockControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeat call.
   */
  private LockControlFragment target;

  /**
   * Listener views kept only for unbind; fl_back and fl_message have no field on the fragment, the
   * other five do.
   */
  private View viewFlBack;

  private View viewIvKey;

  private View viewIvLockPwd;

  private View viewIvLockSet;

  private View viewIvLockUsermanager;

  private View viewIvLockVideo;

  private View viewFlMessage;

  @UiThread
  public LockControlFragment_ViewBinding(final LockControlFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_lock_video is bound both as an ImageView field and as a tap source; the same View object
    // serves both.
    view = Utils.findRequiredView(source, R.id.iv_lock_video, "field 'mIvLockVideo' and method 'onViewClicked'");
    target.mIvLockVideo = Utils.castView(view, R.id.iv_lock_video, "field 'mIvLockVideo'", ImageView.class);
    viewIvLockVideo = view;
    // All seven listeners share the debounce: after any one fires, further taps on any debounced
    // view are ignored until the re-enable task posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager' and method 'onViewClicked'");
    target.mIvLockUsermanager = Utils.castView(view, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager'", ImageView.class);
    viewIvLockUsermanager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_set, "field 'mIvLockSet' and method 'onViewClicked'");
    target.mIvLockSet = Utils.castView(view, R.id.iv_lock_set, "field 'mIvLockSet'", ImageView.class);
    viewIvLockSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From iv_lock_control on, the views are fields only and get no listener, so taps on them do
    // not reach onViewClicked.
    target.mIvLockControl = Utils.findRequiredViewAsType(source, R.id.iv_lock_control, "field 'mIvLockControl'", ImageView.class);
    // Despite the ll prefix this id is cast to RelativeLayout; the class named here, not the
    // prefix, must match the layout.
    target.mLlHaveGateway = Utils.findRequiredViewAsType(source, R.id.ll_have_gateway, "field 'mLlHaveGateway'", RelativeLayout.class);
    target.mFlLockVideo = Utils.findRequiredViewAsType(source, R.id.fl_lock_video, "field 'mFlLockVideo'", FrameLayout.class);
    // The binding links no text view to its icon; each is a separate required lookup, so both must
    // exist in the layout.
    target.mTvShutDoor = Utils.findRequiredViewAsType(source, R.id.tv_shut_door, "field 'mTvShutDoor'", TextView.class);
    target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mTvLocked = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mTvLocked'", TextView.class);
    target.mTvGarrison = Utils.findRequiredViewAsType(source, R.id.tv_garrison, "field 'mTvGarrison'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    target.mIvShutDoor = Utils.findRequiredViewAsType(source, R.id.iv_shut_door, "field 'mIvShutDoor'", ImageView.class);
    target.mIvInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'mIvInsurance'", ImageView.class);
    target.mIvGarrison = Utils.findRequiredViewAsType(source, R.id.iv_garrison, "field 'mIvGarrison'", ImageView.class);
    target.mIvLocked = Utils.findRequiredViewAsType(source, R.id.iv_locked, "field 'mIvLocked'", ImageView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    // iv_lock_pwd sits among field-only lookups but, like the other icons above, also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_lock_pwd, "field 'mIvLockPwd' and method 'onViewClicked'");
    target.mIvLockPwd = Utils.castView(view, R.id.iv_lock_pwd, "field 'mIvLockPwd'", ImageView.class);
    viewIvLockPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    // root_main here is a LinearLayout; the same id is a different class on other screens, so each
    // binding's type must follow its own layout.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mLlLockStatus = Utils.findRequiredViewAsType(source, R.id.ll_lock_status, "field 'mLlLockStatus'", LinearLayout.class);
    target.mLlAdvancedSetup = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setup, "field 'mLlAdvancedSetup'", LinearLayout.class);
    target.mLlTemporaryPwd = Utils.findRequiredViewAsType(source, R.id.ll_temporary_pwd, "field 'mLlTemporaryPwd'", LinearLayout.class);
    target.mLlUserManager = Utils.findRequiredViewAsType(source, R.id.ll_user_manager, "field 'mLlUserManager'", LinearLayout.class);
    // mIvOnline2 and mFlOnline2 are separate required views from mIvOnline and mFlOnline, so the
    // layout must hold both sets.
    target.mIvOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'mIvOnline2'", ImageView.class);
    // iv_key is found as a View, cast to ImageView for mIvKey and recorded in viewIvKey, so the
    // field and the listener share one object.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'mIvKey' and method 'onViewClicked'");
    target.mIvKey = Utils.castView(view, R.id.iv_key, "field 'mIvKey'", ImageView.class);
    viewIvKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBle = Utils.findRequiredViewAsType(source, R.id.iv_ble, "field 'mIvBle'", ImageView.class);
    target.mFlOnline = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'mFlOnline'", FrameLayout.class);
    target.mFlOnline2 = Utils.findRequiredViewAsType(source, R.id.fl_online2, "field 'mFlOnline2'", FrameLayout.class);
    target.mFlShutDoor = Utils.findRequiredViewAsType(source, R.id.fl_shut_door, "field 'mFlShutDoor'", FrameLayout.class);
    // fl_back and fl_message are tap-only; their descriptions name just the method, and the
    // fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
    viewFlMessage = view;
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
    LockControlFragment target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means fragment code that runs after unbind sees null views.
    target.mTvTitle = null;
    target.mIvLockVideo = null;
    target.mIvLockUsermanager = null;
    target.mIvLockSet = null;
    target.mIvLockControl = null;
    target.mLlHaveGateway = null;
    target.mFlLockVideo = null;
    target.mTvShutDoor = null;
    target.mTvInsurance = null;
    target.mTvOnline = null;
    target.mTvLocked = null;
    target.mTvGarrison = null;
    target.mTvBattery = null;
    target.mIvOnline = null;
    target.mIvShutDoor = null;
    target.mIvInsurance = null;
    target.mIvGarrison = null;
    target.mIvLocked = null;
    target.mIvBattery = null;
    target.mIvLockPwd = null;
    target.mAppbar = null;
    target.mRootMain = null;
    target.mLlLockStatus = null;
    target.mLlAdvancedSetup = null;
    target.mLlTemporaryPwd = null;
    target.mLlUserManager = null;
    target.mIvOnline2 = null;
    target.mIvKey = null;
    target.mIvBle = null;
    target.mFlOnline = null;
    target.mFlOnline2 = null;
    target.mFlShutDoor = null;

    // Detaching each listener drops the view's link to the anonymous class, and through it to the
    // fragment.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewIvKey.setOnClickListener(null);
    viewIvKey = null;
    viewIvLockPwd.setOnClickListener(null);
    viewIvLockPwd = null;
    viewIvLockSet.setOnClickListener(null);
    viewIvLockSet = null;
    viewIvLockUsermanager.setOnClickListener(null);
    viewIvLockUsermanager = null;
    viewIvLockVideo.setOnClickListener(null);
    viewIvLockVideo = null;
    viewFlMessage.setOnClickListener(null);
    viewFlMessage = null;
  }
}
