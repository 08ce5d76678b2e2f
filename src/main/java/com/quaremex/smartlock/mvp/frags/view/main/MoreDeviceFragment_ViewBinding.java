/*
 * Wires MoreDeviceFragment to its inflated drawer menu. Most menu rows are both fields on the
 * fragment and tap sources, and every tap goes through the shared debounce to onClick with the
 * tapped view. ll_user_set and ll_help are tap-only, while the name, phone, account row and back
 * image are fields only. Missing ids or mismatched classes throw at construction, and unbind
 * clears everything once.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the device-side drawer menu (fragment_more) and sends every menu tap to onClick.
 */
public class MoreDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind treats null as already cleared.
   */
  private MoreDeviceFragment target;

  /**
   * Ten listener views kept only so unbind can detach them; eight of the views are also fragment
   * fields.
   */
  private View viewFlBack;

  private View viewIvMainHead;

  private View viewLlUserSet;

  private View viewLlDeviceManagement;

  private View viewLlHome;

  private View viewLlDeviceMsg;

  private View viewLlShop;

  private View viewLlSysSet;

  private View viewLlAbout;

  private View viewLlHelp;

  /**
   * Takes the fragment's inflated view as the search root; only views under it can be found.
   */
  @UiThread
  public MoreDeviceFragment_ViewBinding(final MoreDeviceFragment target, View source) {
    this.target = target;

    View view;
    // fl_back is cast to FrameLayout for mFlBack, and the same object gets the listener and is
    // stored in viewFlBack.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    viewFlBack = view;
    // onClick receives the tapped view, so it must tell the ten sources apart by that view; a
    // second tap before the posted re-enable task runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head image is cast to RoundedImageView; another view class in the layout makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", RoundedImageView.class);
    viewIvMainHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Username and phone texts are fields only and take no taps.
    target.mTxvUsername = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUsername'", TextView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'mTxvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_management, "field 'mLlDeviceManagement' and method 'onClick'");
    target.mLlDeviceManagement = Utils.castView(view, R.id.ll_device_management, "field 'mLlDeviceManagement'", LinearLayout.class);
    viewLlDeviceManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_msg, "field 'mLlDeviceMsg' and method 'onClick'");
    target.mLlDeviceMsg = Utils.castView(view, R.id.ll_device_msg, "field 'mLlDeviceMsg'", LinearLayout.class);
    viewLlDeviceMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_account_set is bound as a field but gets no listener here, so taps on it do not reach
    // onClick.
    target.mLlAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_account_set, "field 'mLlAccountSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sys_set, "field 'mLlSysSet' and method 'onClick'");
    target.mLlSysSet = Utils.castView(view, R.id.ll_sys_set, "field 'mLlSysSet'", LinearLayout.class);
    viewLlSysSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onClick'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back is bound as a field only; the back tap listener sits on fl_back.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // ll_user_set and ll_help are tap-only: their descriptions name just onClick and the fragment
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_user_set, "method 'onClick'");
    viewLlUserSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    viewLlHelp = view;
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
    MoreDeviceFragment target = this.target;
    // Taking and nulling target first makes a repeat call throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read null, so code running after unbind must not use
    // them.
    target.mFlBack = null;
    target.mIvMainHead = null;
    target.mTxvUsername = null;
    target.mTxvPhone = null;
    target.mLlHome = null;
    target.mLlDeviceManagement = null;
    target.mLlDeviceMsg = null;
    target.mLlAccountSet = null;
    target.mLlSysSet = null;
    target.mLlShop = null;
    target.mLlAbout = null;
    target.mIvBack = null;

    // Removing each listener drops the view's reference to the anonymous class and, through it, to
    // the fragment.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewIvMainHead.setOnClickListener(null);
    viewIvMainHead = null;
    viewLlUserSet.setOnClickListener(null);
    viewLlUserSet = null;
    viewLlDeviceManagement.setOnClickListener(null);
    viewLlDeviceManagement = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlDeviceMsg.setOnClickListener(null);
    viewLlDeviceMsg = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewLlSysSet.setOnClickListener(null);
    viewLlSysSet = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
  }
}
