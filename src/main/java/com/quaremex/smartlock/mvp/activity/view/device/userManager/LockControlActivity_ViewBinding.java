/*
 * Binds the lock control screen: it resolves 50 views by resource id into the activity's fields
 * and attaches debounced click listeners to 13 views, all of which call the activity's one
 * onViewClicked handler. Eight of the clickable views are also stored as fields; the other five
 * (back, message, photo, video and sound rows) exist only as listener targets. Binding runs
 * entirely in the constructor, in a fixed order, and stops at the first missing or mistyped view.
 * unbind() may be called exactly once; it clears all 50 fields and detaches all 13 listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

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

public class LockControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value means the bindings were already
   * released.
   */
  private LockControlActivity target;

  /**
   * These hold the views that have click listeners so unbind() can remove the listeners. Without
   * these fields, the five views that have no target field could not be reached again.
   */
  private View ivKeyView;

  private View ivLockUsermanagerView;

  private View ivLockPwdView;

  private View ivLockSetView;

  private View ivHaveCloseKeyView;

  private View ivHaveCloseCloseView;

  private View ivPhotoView;

  private View ivLockVideoView;

  /**
   * This field and the three after it have no counterpart field in the activity; the layout must
   * still contain each id, or construction throws.
   */
  private View flBackView;

  private View flMessageView;

  private View llLockPhotoView;

  private View llLockVideoSpView;

  private View llLockSoundView;

  @UiThread
  public LockControlActivity_ViewBinding(LockControlActivity target) {
    // The search root is the whole window's decor view, so setContentView must already have run
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockControlActivity_ViewBinding(final LockControlActivity target, View source) {
    this.target = target;

    View view;
    // Plain display views are resolved and cast in one call; only the clickable ones use the
    // separate find, cast and listener sequence below.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShutDoor = Utils.findRequiredViewAsType(source, R.id.tv_shut_door, "field 'mTvShutDoor'", TextView.class);
    target.mTvLocked = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mTvLocked'", TextView.class);
    target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
    target.mTvGarrison = Utils.findRequiredViewAsType(source, R.id.tv_garrison, "field 'mTvGarrison'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    // For a view that is both a field and a click source, the view is found once as a plain View
    // and then cast, so the same instance is stored in the field and saved in ivKeyView.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'mIvKey' and method 'onViewClicked'");
    target.mIvKey = Utils.castView(view, R.id.iv_key, "field 'mIvKey'", ImageView.class);
    ivKeyView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending. A
    // fast double tap on the key icon therefore triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 13 listeners in this class call this same method, so the activity tells them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.mLlUserManager = Utils.findRequiredViewAsType(source, R.id.ll_user_manager, "field 'mLlUserManager'", LinearLayout.class);
    target.mLlTemporaryPwd = Utils.findRequiredViewAsType(source, R.id.ll_temporary_pwd, "field 'mLlTemporaryPwd'", LinearLayout.class);
    target.mLlAdvancedSetup = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setup, "field 'mLlAdvancedSetup'", LinearLayout.class);
    target.mIvLockControl = Utils.findRequiredViewAsType(source, R.id.iv_lock_control, "field 'mIvLockControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager' and method 'onViewClicked'");
    target.mIvLockUsermanager = Utils.castView(view, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager'", ImageView.class);
    ivLockUsermanagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_pwd, "field 'mIvLockPwd' and method 'onViewClicked'");
    target.mIvLockPwd = Utils.castView(view, R.id.iv_lock_pwd, "field 'mIvLockPwd'", ImageView.class);
    ivLockPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_set, "field 'mIvLockSet' and method 'onViewClicked'");
    target.mIvLockSet = Utils.castView(view, R.id.iv_lock_set, "field 'mIvLockSet'", ImageView.class);
    ivLockSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // root_main is cast to LinearLayout here, while the gateway screen expects a RelativeLayout
    // under the same id. Each activity's layout must match its own binding, or castView throws.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mIvBle = Utils.findRequiredViewAsType(source, R.id.iv_ble, "field 'mIvBle'", ImageView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    target.mIvGarrison = Utils.findRequiredViewAsType(source, R.id.iv_garrison, "field 'mIvGarrison'", ImageView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mLlLockStatus = Utils.findRequiredViewAsType(source, R.id.ll_lock_status, "field 'mLlLockStatus'", LinearLayout.class);
    // ll_have_gateway is bound as a RelativeLayout even though its name has the ll prefix; the
    // check uses the class given here, not the name.
    target.mLlHaveGateway = Utils.findRequiredViewAsType(source, R.id.ll_have_gateway, "field 'mLlHaveGateway'", RelativeLayout.class);
    target.mIvShutDoor = Utils.findRequiredViewAsType(source, R.id.iv_shut_door, "field 'mIvShutDoor'", ImageView.class);
    target.mIvLocked = Utils.findRequiredViewAsType(source, R.id.iv_locked, "field 'mIvLocked'", ImageView.class);
    target.mIvInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'mIvInsurance'", ImageView.class);
    target.mFlShutDoor = Utils.findRequiredViewAsType(source, R.id.fl_shut_door, "field 'mFlShutDoor'", FrameLayout.class);
    target.mIvOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'mIvOnline2'", ImageView.class);
    target.mFlOnline = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'mFlOnline'", FrameLayout.class);
    target.mFlOnline2 = Utils.findRequiredViewAsType(source, R.id.fl_online2, "field 'mFlOnline2'", FrameLayout.class);
    target.mFlLocked = Utils.findRequiredViewAsType(source, R.id.fl_locked, "field 'mFlLocked'", FrameLayout.class);
    target.mFlGarrison = Utils.findRequiredViewAsType(source, R.id.fl_garrison, "field 'mFlGarrison'", FrameLayout.class);
    // Both icons in the ll_have_close group are clickable and share the same handler as the rest
    // of the screen.
    view = Utils.findRequiredView(source, R.id.iv_have_close_key, "field 'mIvHaveCloseKey' and method 'onViewClicked'");
    target.mIvHaveCloseKey = Utils.castView(view, R.id.iv_have_close_key, "field 'mIvHaveCloseKey'", ImageView.class);
    ivHaveCloseKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_have_close_close, "field 'mIvHaveCloseClose' and method 'onViewClicked'");
    target.mIvHaveCloseClose = Utils.castView(view, R.id.iv_have_close_close, "field 'mIvHaveCloseClose'", ImageView.class);
    ivHaveCloseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlHaveClose = Utils.findRequiredViewAsType(source, R.id.ll_have_close, "field 'mLlHaveClose'", LinearLayout.class);
    target.mFlLockVideo = Utils.findRequiredViewAsType(source, R.id.fl_lock_video, "field 'mFlLockVideo'", FrameLayout.class);
    // The photo icon and the ll_lock_photo row further down are separate listener targets. Both
    // call onViewClicked, each with its own view.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLLVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLLVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_video, "field 'mIvLockVideo' and method 'onViewClicked'");
    target.mIvLockVideo = Utils.castView(view, R.id.iv_lock_video, "field 'mIvLockVideo'", ImageView.class);
    ivLockVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining field-only views in this block are lookups with no listener, so unbind() only
    // has to null their fields.
    target.mTxvVideoContent = Utils.findRequiredViewAsType(source, R.id.txv_video_content, "field 'mTxvVideoContent'", TextView.class);
    target.mTxvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'mTxvVideo'", TextView.class);
    target.mIvLockSound = Utils.findRequiredViewAsType(source, R.id.iv_lock_sound, "field 'mIvLockSound'", ImageView.class);
    target.mIvLockPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lock_photo, "field 'mIvLockPhoto'", ImageView.class);
    target.mIvLockVideoSp = Utils.findRequiredViewAsType(source, R.id.iv_lock_video_sp, "field 'mIvLockVideoSp'", ImageView.class);
    target.mLLShowVideo = Utils.findRequiredViewAsType(source, R.id.ll_show_video, "field 'mLLShowVideo'", LinearLayout.class);
    target.mFlLockStatus = Utils.findRequiredViewAsType(source, R.id.fl_lock_status, "field 'mFlLockStatus'", FrameLayout.class);
    target.mRlLockVideo = Utils.findRequiredViewAsType(source, R.id.rl_lock_video, "field 'mRlLockVideo'", RelativeLayout.class);
    target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
    target.mFlZhan = Utils.findRequiredViewAsType(source, R.id.fl_zhan, "field 'mFlZhan'", FrameLayout.class);
    target.mFlInsurance = Utils.findRequiredViewAsType(source, R.id.fl_insurance, "field 'mFlInsurance'", FrameLayout.class);
    // From here on, the views are bound for clicks only. The description names just the method,
    // since no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flMessageView is the only reference to this view; unbind() reads it to remove the listener.
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
    flMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three click-only rows follow the same pattern. Adding another click-only view needs
    // a matching field and a matching cleanup in unbind().
    view = Utils.findRequiredView(source, R.id.ll_lock_photo, "method 'onViewClicked'");
    llLockPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_video_sp, "method 'onViewClicked'");
    llLockVideoSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock_sound, "method 'onViewClicked'");
    llLockSoundView = view;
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
    // The target is read into a local and the field is nulled before any cleanup, so a repeated
    // unbind throws at the guard instead of touching a released activity.
    LockControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references are nulled so its view fields no longer point into the old view
    // hierarchy. Code that reads these fields after unbinding will see null.
    target.mTvTitle = null;
    target.mTvShutDoor = null;
    target.mTvLocked = null;
    target.mTvInsurance = null;
    target.mTvGarrison = null;
    target.mTvBattery = null;
    target.mIvBattery = null;
    target.mIvKey = null;
    target.mLlUserManager = null;
    target.mLlTemporaryPwd = null;
    target.mLlAdvancedSetup = null;
    target.mIvLockControl = null;
    target.mIvLockUsermanager = null;
    target.mIvLockPwd = null;
    target.mIvLockSet = null;
    target.mRootMain = null;
    target.mIvBle = null;
    target.mIvOnline = null;
    target.mIvGarrison = null;
    target.mAppbar = null;
    target.mTvOnline = null;
    target.mLlLockStatus = null;
    target.mLlHaveGateway = null;
    target.mIvShutDoor = null;
    target.mIvLocked = null;
    target.mIvInsurance = null;
    target.mFlShutDoor = null;
    target.mIvOnline2 = null;
    target.mFlOnline = null;
    target.mFlOnline2 = null;
    target.mFlLocked = null;
    target.mFlGarrison = null;
    target.mIvHaveCloseKey = null;
    target.mIvHaveCloseClose = null;
    target.mLlHaveClose = null;
    target.mFlLockVideo = null;
    target.mIvPhoto = null;
    target.mLLVideo = null;
    target.mIvLockVideo = null;
    target.mTxvVideoContent = null;
    target.mTxvVideo = null;
    target.mIvLockSound = null;
    target.mIvLockPhoto = null;
    target.mIvLockVideoSp = null;
    target.mLLShowVideo = null;
    target.mFlLockStatus = null;
    target.mRlLockVideo = null;
    target.mLlBottomButton = null;
    target.mFlZhan = null;
    target.mFlInsurance = null;

    // Each listener holds the activity through its captured final target. Clearing the listener on
    // every stored view breaks that reference from the view back to the activity.
    ivKeyView.setOnClickListener(null);
    ivKeyView = null;
    ivLockUsermanagerView.setOnClickListener(null);
    ivLockUsermanagerView = null;
    ivLockPwdView.setOnClickListener(null);
    ivLockPwdView = null;
    ivLockSetView.setOnClickListener(null);
    ivLockSetView = null;
    ivHaveCloseKeyView.setOnClickListener(null);
    ivHaveCloseKeyView = null;
    ivHaveCloseCloseView.setOnClickListener(null);
    ivHaveCloseCloseView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivLockVideoView.setOnClickListener(null);
    ivLockVideoView = null;
    // The click-only views are released the same way as the others; their stored fields are the
    // only handles this class has on them.
    flBackView.setOnClickListener(null);
    flBackView = null;
    flMessageView.setOnClickListener(null);
    flMessageView = null;
    llLockPhotoView.setOnClickListener(null);
    llLockPhotoView = null;
    llLockVideoSpView.setOnClickListener(null);
    llLockVideoSpView = null;
    llLockSoundView.setOnClickListener(null);
    llLockSoundView = null;
  }
}
