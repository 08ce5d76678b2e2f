/*
 * Links InstallOptionActivity's layout to seventeen view fields and six click targets, and
 * releases them all in unbind. Plain fields use findRequiredViewAsType. Four rows (open direction,
 * auto lock, lock intensity and position correction) are both a field and a click target, so one
 * lookup feeds both castView and the listener. The back button and the open-door-mode row are
 * click-only. Every listener passes the clicked view to onViewClicked, so that method must check
 * the view to tell the six apart.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;

public class InstallOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind then throws.
   */
  private InstallOptionActivity target;

  /**
   * The rl_open_direction view, which is also stored in mRlOpenDirection, kept so unbind can
   * remove its listener; the next three fields do the same for auto lock, lock intensity and
   * position correction.
   */
  private View view2131297359;

  private View view2131297297;

  private View view2131297341;

  private View view2131297368;

  /**
   * The fl_back view, kept only for listener removal, since no activity field receives it.
   */
  private View view2131296660;

  /**
   * The rl_open_door_mode view; only its text view mTvOpenDoorMode is bound to a field, so this
   * row is reachable in the activity only as the clicked view.
   */
  private View view2131297361;

  @UiThread
  public InstallOptionActivity_ViewBinding(InstallOptionActivity target) {
    // The decor view is the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallOptionActivity_ViewBinding(final InstallOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // has the wrong type.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mRlRemoteOpen = Utils.findRequiredViewAsType(source, R.id.rl_remote_open, "field 'mRlRemoteOpen'", RelativeLayout.class);
    // The four switches must be SwitchButton instances in the layout, or the type check fails
    // here.
    target.mSbRemoteOpen = Utils.findRequiredViewAsType(source, R.id.sb_remote_open, "field 'mSbRemoteOpen'", SwitchButton.class);
    target.mSbAntiPry = Utils.findRequiredViewAsType(source, R.id.sb_anti_pry, "field 'mSbAntiPry'", SwitchButton.class);
    target.mRlDemoMode = Utils.findRequiredViewAsType(source, R.id.rl_demo_mode, "field 'mRlDemoMode'", RelativeLayout.class);
    target.mSbDemoMode = Utils.findRequiredViewAsType(source, R.id.sb_demo_mode, "field 'mSbDemoMode'", SwitchButton.class);
    target.mSbKeyCheck = Utils.findRequiredViewAsType(source, R.id.sb_key_check, "field 'mSbKeyCheck'", SwitchButton.class);
    target.mRlKeyCheck = Utils.findRequiredViewAsType(source, R.id.rl_key_check, "field 'mRlKeyCheck'", RelativeLayout.class);
    target.mTvOpenDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_open_door_mode, "field 'mTvOpenDoorMode'", TextView.class);
    // The quoted text names both the field and the method, so the exception for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.rl_open_direction, "field 'mRlOpenDirection' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching again, so the field
    // and the listener share one View object.
    target.mRlOpenDirection = Utils.castView(view, R.id.rl_open_direction, "field 'mRlOpenDirection'", RelativeLayout.class);
    view2131297359 = view;
    // The debouncing listener drops rapid repeated clicks and forwards p0, the clicked row, to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOpenDirectionLevel = Utils.findRequiredViewAsType(source, R.id.tv_open_direction_level, "field 'mTvOpenDirectionLevel'", TextView.class);
    target.mTvAutoLockLevel = Utils.findRequiredViewAsType(source, R.id.tv_auto_lock_level, "field 'mTvAutoLockLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auto_lock, "field 'mRlAutoLock' and method 'onViewClicked'");
    target.mRlAutoLock = Utils.castView(view, R.id.rl_auto_lock, "field 'mRlAutoLock'", RelativeLayout.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLockIntensityLevel = Utils.findRequiredViewAsType(source, R.id.tv_lock_intensity_level, "field 'mTvLockIntensityLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock_intensity, "field 'mRlLockIntensity' and method 'onViewClicked'");
    target.mRlLockIntensity = Utils.castView(view, R.id.rl_lock_intensity, "field 'mRlLockIntensity'", RelativeLayout.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_position_correction, "field 'mRlPositionCorrection' and method 'onViewClicked'");
    target.mRlPositionCorrection = Utils.castView(view, R.id.rl_position_correction, "field 'mRlPositionCorrection'", RelativeLayout.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only lookup: the view goes into a holder field for unbind but not into the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_door_mode, "method 'onViewClicked'");
    view2131297361 = view;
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
    InstallOptionActivity target = this.target;
    // A second unbind reaches this throw because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are nulled, including the four rows that also carry listeners.
    target.mAppbar = null;
    target.mRootMain = null;
    target.mRlRemoteOpen = null;
    target.mSbRemoteOpen = null;
    target.mSbAntiPry = null;
    target.mRlDemoMode = null;
    target.mSbDemoMode = null;
    target.mSbKeyCheck = null;
    target.mRlKeyCheck = null;
    target.mTvOpenDoorMode = null;
    target.mRlOpenDirection = null;
    target.mTvOpenDirectionLevel = null;
    target.mTvAutoLockLevel = null;
    target.mRlAutoLock = null;
    target.mTvLockIntensityLevel = null;
    target.mRlLockIntensity = null;
    target.mRlPositionCorrection = null;

    // The six listeners are removed so the views no longer refer back to the activity.
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
  }
}
