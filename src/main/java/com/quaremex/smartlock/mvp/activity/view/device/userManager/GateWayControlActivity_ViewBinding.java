/*
 * Looks up each view the gateway control screen needs by resource id, stores it into the
 * activity's fields, and wires five clickable views to the activity's single onViewClicked
 * handler. The constructor does all lookups eagerly and in order, so the layout must already be
 * inflated when it runs. A required view that is absent or has the wrong class throws, and fields
 * assigned before that point stay set. unbind() reverses the work, and the instance is single-use:
 * after one unbind, a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GateWayControlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is what marks the binding as
   * already released.
   */
  private GateWayControlActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind() can still
   * detach their listeners after it has nulled the target's references.
   */
  private View btnSaveGatewayView;

  private View ivEditView;

  private View ivHomeChoiceView;

  private View flMoreView;

  private View flBackView;

  @UiThread
  public GateWayControlActivity_ViewBinding(GateWayControlActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window. This only works after the content view has been set; otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GateWayControlActivity_ViewBinding(final GateWayControlActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTxvGatewayName = Utils.findRequiredViewAsType(source, R.id.txv_gateway_name, "field 'mTxvGatewayName'", EditText.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mRvLockList = Utils.findRequiredViewAsType(source, R.id.rv_lock_list, "field 'mRvLockList'", SwipeMenuRecyclerView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_gateway, "field 'mBtnSaveGatWay' and method 'onViewClicked'");
    target.mBtnSaveGatWay = Utils.castView(view, R.id.btn_save_gateway, "field 'mBtnSaveGatWay'", Button.class);
    btnSaveGatewayView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. For example, a quick double tap on the save button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same handler and passes the clicked view, so the
        // activity has to branch on that view's id.
        target.onViewClicked(v);
      }
    });
    target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
    target.mTvDeviceHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_hardware_version, "field 'mTvDeviceHardwareVersion'", TextView.class);
    target.mTvDeviceFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_firmware_version, "field 'mTvDeviceFirmwareVersion'", TextView.class);
    target.mTvDeviceZibgg = Utils.findRequiredViewAsType(source, R.id.tv_device_zibgg, "field 'mTvDeviceZibgg'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onViewClicked'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGetwayStatus = Utils.findRequiredViewAsType(source, R.id.iv_getway_status, "field 'mIvGetwayStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_choice, "field 'mIvHomeChoice' and method 'onViewClicked'");
    target.mIvHomeChoice = Utils.castView(view, R.id.iv_home_choice, "field 'mIvHomeChoice'", ImageView.class);
    ivHomeChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'mFlMore' and method 'onViewClicked'");
    target.mFlMore = Utils.castView(view, R.id.fl_more, "field 'mFlMore'", FrameLayout.class);
    flMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLlBindLock = Utils.findRequiredViewAsType(source, R.id.ll_bind_lock, "field 'mLlBindLock'", LinearLayout.class);
    target.mRlNothing = Utils.findRequiredViewAsType(source, R.id.rl_nothing, "field 'mRlNothing'", RelativeLayout.class);
    // fl_back has no field in the activity; the only reference to it is flBackView, which unbind()
    // needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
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
    GateWayControlActivity target = this.target;
    // Guards against a double unbind. target is copied to a local and nulled first, so any later
    // call fails here instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTxvGatewayName = null;
    target.mIvLogo = null;
    target.mRvLockList = null;
    target.mRootMain = null;
    target.mBtnSaveGatWay = null;
    target.mTvDeviceModel = null;
    target.mTvDeviceHardwareVersion = null;
    target.mTvDeviceFirmwareVersion = null;
    target.mTvDeviceZibgg = null;
    target.mAppbar = null;
    target.mIvEdit = null;
    target.mIvGetwayStatus = null;
    target.mIvHomeChoice = null;
    target.mFlMore = null;
    target.mIvMore = null;
    target.mLlBindLock = null;
    target.mRlNothing = null;

    // Each listener captures the activity as a final variable. Removing the listeners stops these
    // views from keeping the activity reachable after unbinding.
    btnSaveGatewayView.setOnClickListener(null);
    btnSaveGatewayView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivHomeChoiceView.setOnClickListener(null);
    ivHomeChoiceView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
