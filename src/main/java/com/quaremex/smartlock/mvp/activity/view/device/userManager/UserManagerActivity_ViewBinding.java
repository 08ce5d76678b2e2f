/*
 * Wires UserManagerActivity to its layout through ButterKnife's lookup helpers. The constructor
 * finds each view by id and throws an IllegalStateException naming the field if a view is missing
 * or of the wrong class. It routes the add-user, back and sync taps to the activity's
 * onViewClicked. unbind reverses all of it and may be called only once per binding.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the lock user list screen and sends the back, sync and add-user taps to onViewClicked.
 */
public class UserManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null here marks a binding that has
   * already been cleared.
   */
  private UserManagerActivity target;

  /**
   * The three click views are kept here only so unbind can detach their listeners; back and sync
   * have no field on the activity.
   */
  private View viewFlBack;

  private View viewBtnSyncUser;

  private View viewFlBtnAddUser;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mFlSyncUser = Utils.findRequiredViewAsType(source, R.id.fl_sync_user, "field 'mFlSyncUser'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_btn_add_user, "field 'mFlBtnUsermanager' and method 'onViewClicked'");
    target.mFlBtnUsermanager = Utils.castView(view, R.id.fl_btn_add_user, "field 'mFlBtnUsermanager'", FloatingActionButton.class);
    viewFlBtnAddUser = view;
    // The debouncing listener ignores further taps until the main thread runs the re-enable task
    // it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync_user, "method 'onViewClicked'");
    viewBtnSyncUser = view;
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
    UserManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserList = null;
    target.mRootMain = null;
    target.mIvAdd = null;
    target.mFlSyncUser = null;
    target.mFlBtnUsermanager = null;
    target.mAppbar = null;

    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewBtnSyncUser.setOnClickListener(null);
    viewBtnSyncUser = null;
    viewFlBtnAddUser.setOnClickListener(null);
    viewFlBtnAddUser = null;
  }
}
