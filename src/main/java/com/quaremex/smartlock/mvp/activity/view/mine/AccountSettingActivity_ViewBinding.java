/*
 * Connects the activity's layout to its fields and click handler: the constructor looks up every
 * required view by id, stores six of them in the activity's fields, and sends taps on eight of
 * them to onViewClicked. unbind undoes this in reverse, clearing the fields and listeners so the
 * views no longer keep the activity reachable.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners later.
   */
  private View viewIvUserPortraits;

  private View viewRlName;

  private View viewRlPassword;

  private View viewRlHomeManager;

  private View viewRlSignOut;

  private View viewBtnNight;

  private View viewBtnDaytime;

  private View viewRlSex;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here rather than later at first use.
    view = Utils.findRequiredView(source, R.id.iv_user_portraits, "field 'mIvUserPortraits' and method 'onViewClicked'");
    target.mIvUserPortraits = Utils.castView(view, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
    viewIvUserPortraits = view;
    // The debouncing listener drops taps that arrive in quick succession after one is handled,
    // then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views are bound to fields only and get no click listener.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTxvSetName = Utils.findRequiredViewAsType(source, R.id.txv_set_name, "field 'mTxvSetName'", TextView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    viewRlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_manager, "method 'onViewClicked'");
    viewRlHomeManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_out, "method 'onViewClicked'");
    viewRlSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_night, "method 'onViewClicked'");
    viewBtnNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_daytime, "method 'onViewClicked'");
    viewBtnDaytime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewRlSex = view;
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
    AccountSettingActivity target = this.target;
    // A second call throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected with the layout.
    target.mIvUserPortraits = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mTxvSetName = null;
    target.mRootMain = null;
    target.mTvSex = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    viewIvUserPortraits.setOnClickListener(null);
    viewIvUserPortraits = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlPassword.setOnClickListener(null);
    viewRlPassword = null;
    viewRlHomeManager.setOnClickListener(null);
    viewRlHomeManager = null;
    viewRlSignOut.setOnClickListener(null);
    viewRlSignOut = null;
    viewBtnNight.setOnClickListener(null);
    viewBtnNight = null;
    viewBtnDaytime.setOnClickListener(null);
    viewBtnDaytime = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
  }
}
