/*
 * Looks up about twenty views of the wifi networking screen by id in the activity's window and
 * stores them in the activity's fields. These are the wifi name and password inputs, the connect
 * and disconnect buttons, the loading, connected and failed panels with their lock images, and the
 * status texts and spinners. The connect, disconnect, failure retry, back and down-arrow views
 * each get a debouncing listener that calls the activity's single onClick with the tapped view.
 * unbind must run once: it nulls every field and detaches the five listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the wifi networking screen's views and sends the connect, disconnect, retry, back and
 * wifi-list taps to onClick, which tells them apart by view id.
 */
public class WirelessNetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; unbind throws once this is null.
   */
  private WirelessNetWorkActivity target;

  /**
   * Each of these five is the view a listener was set on; unbind uses them to detach the
   * listeners.
   */
  private View viewBtnWifiFail;

  private View viewFlBack;

  private View viewBtnWifiConnect;

  private View viewBtnWifiDisconnect;

  private View viewIvDown;

  @UiThread
  public WirelessNetWorkActivity_ViewBinding(WirelessNetWorkActivity target) {
    // Binds against the decor view, so every id must exist somewhere in the activity's window or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessNetWorkActivity_ViewBinding(final WirelessNetWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", EditText.class);
    target.mEtWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtWifiPwd'", EditText.class);
    // The connect and disconnect views are needed both as fields and as click sources, so each is
    // found once, cast into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_wifi_connect, "field 'mBtnWifiConnect' and method 'onClick'");
    // castView checks the type: the layout's btn_wifi_connect must be a Button, while
    // btn_wifi_disconnect below only has to be a TextView.
    target.mBtnWifiConnect = Utils.castView(view, R.id.btn_wifi_connect, "field 'mBtnWifiConnect'", Button.class);
    viewBtnWifiConnect = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has run the post
    // that re-enables it, and that flag is shared by every such listener, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi_disconnect, "field 'mBtnWifiDisconnect' and method 'onClick'");
    target.mBtnWifiDisconnect = Utils.castView(view, R.id.btn_wifi_disconnect, "field 'mBtnWifiDisconnect'", TextView.class);
    viewBtnWifiDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are plain fields with no listener; only the activity changes them.
    target.mRlWifiConnected = Utils.findRequiredViewAsType(source, R.id.rl_wifi_connected, "field 'mRlWifiConnected'", RelativeLayout.class);
    target.mImConnectLoading = Utils.findRequiredViewAsType(source, R.id.im_connect_loading, "field 'mImConnectLoading'", ImageView.class);
    target.mImConnectedLock = Utils.findRequiredViewAsType(source, R.id.im_connected_lock, "field 'mImConnectedLock'", ImageView.class);
    target.mRlWifiFail = Utils.findRequiredViewAsType(source, R.id.rl_wifi_fail, "field 'mRlWifiFail'", RelativeLayout.class);
    target.mImWifiFailLock = Utils.findRequiredViewAsType(source, R.id.im_wifi_fail_lock, "field 'mImWifiFailLock'", ImageView.class);
    target.mRlConnectLoading = Utils.findRequiredViewAsType(source, R.id.rl_connect_loading, "field 'mRlConnectLoading'", RelativeLayout.class);
    target.mImConnectLock = Utils.findRequiredViewAsType(source, R.id.im_connect_lock, "field 'mImConnectLock'", ImageView.class);
    target.mTvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_connection_status, "field 'mTvConnectionStatus'", TextView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mLlWifiSelect = Utils.findRequiredViewAsType(source, R.id.ll_wifi_select, "field 'mLlWifiSelect'", LinearLayout.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    target.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'mTvWifiStatus'", TextView.class);
    target.mIvWifiStatusLoading = Utils.findRequiredViewAsType(source, R.id.iv_wifi_status_loading, "field 'mIvWifiStatusLoading'", ImageView.class);
    target.mLlContactStatus = Utils.findRequiredViewAsType(source, R.id.ll_contact_status, "field 'mLlContactStatus'", LinearLayout.class);
    target.mTvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'mTvServiceStatus'", TextView.class);
    target.mIvServiceLoading = Utils.findRequiredViewAsType(source, R.id.iv_service_loading, "field 'mIvServiceLoading'", ImageView.class);
    target.mIvWifiNameLoading = Utils.findRequiredViewAsType(source, R.id.iv_wifi_name_loading, "field 'mIvWifiNameLoading'", ImageView.class);
    target.mTvWifiFail = Utils.findRequiredViewAsType(source, R.id.tv_wifi_fail, "field 'mTvWifiFail'", TextView.class);
    target.mTvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'mTvWifiName'", TextView.class);
    // btn_wifi_fail, fl_back and iv_down have no activity field, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.btn_wifi_fail, "method 'onClick'");
    viewBtnWifiFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onClick'");
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessNetWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that are already nulled.
    this.target = null;

    // Every field set by the constructor is reset here, so after unbind the activity holds no view
    // of this window through them.
    target.mAppbar = null;
    target.mLlEdit = null;
    target.mEtWifiName = null;
    target.mEtWifiPwd = null;
    target.mBtnWifiConnect = null;
    target.mBtnWifiDisconnect = null;
    target.mRlWifiConnected = null;
    target.mImConnectLoading = null;
    target.mImConnectedLock = null;
    target.mRlWifiFail = null;
    target.mImWifiFailLock = null;
    target.mRlConnectLoading = null;
    target.mImConnectLock = null;
    target.mTvConnectionStatus = null;
    target.mRootMain = null;
    target.mLlWifiSelect = null;
    target.mLlPassword = null;
    target.mTvWifiStatus = null;
    target.mIvWifiStatusLoading = null;
    target.mLlContactStatus = null;
    target.mTvServiceStatus = null;
    target.mIvServiceLoading = null;
    target.mIvWifiNameLoading = null;
    target.mTvWifiFail = null;
    target.mTvWifiName = null;

    // Removing the listeners stops a late tap from calling onClick on an activity whose fields are
    // already null.
    viewBtnWifiFail.setOnClickListener(null);
    viewBtnWifiFail = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewBtnWifiConnect.setOnClickListener(null);
    viewBtnWifiConnect = null;
    viewBtnWifiDisconnect.setOnClickListener(null);
    viewBtnWifiDisconnect = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
  }
}
