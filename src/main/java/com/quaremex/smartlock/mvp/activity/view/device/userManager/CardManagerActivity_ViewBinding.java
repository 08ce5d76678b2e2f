/*
 * Finds the card screen's root, title bar, card panel, card text and add and delete buttons by id
 * in the activity's window and stores them in the activity's fields. The add, delete and back
 * views each get a debouncing listener that passes the tapped view to onViewClicked, which
 * switches on its id. unbind clears the fields and detaches the three listeners, and it throws if
 * it runs a second time.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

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

/**
 * Binds the card screen's views; back, add and delete all go to onViewClicked.
 */
public class CardManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the only guard against unbinding twice.
   */
  private CardManagerActivity target;

  private View viewFlBack;

  private View viewBtnAdd;

  private View viewBtnDel;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target) {
    // The decor view covers the whole window, so a missing id throws here rather than failing
    // later.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManagerActivity_ViewBinding(final CardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    // Add and delete are both fields and click sources, so each is found once, cast to Button and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back has no field on the activity; only viewFlBack holds it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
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
    CardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMain = null;
    target.mAppbar = null;
    target.mLlCard = null;
    target.mTvCard = null;
    target.mBtnAdd = null;
    target.mBtnDel = null;

    // Listeners go after the fields, so no tap can reach onViewClicked once unbind has finished.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
  }
}
