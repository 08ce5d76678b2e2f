/*
 * Connects AddUserActivity's fields and clicks for ButterKnife: the constructor finds each
 * required view in the source view (the window's decor view by default), casts it into the
 * activity's field, and routes four clickable views through a debouncing listener into
 * onViewClicked. unbind undoes this once, clearing the fields and listeners, and throws if the
 * bindings were already cleared.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewFlBack;

  private View viewBtnSubmit;

  private View viewLlGroup;

  private View viewIvContact;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Binds against the whole window when no separate source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mCbMan = Utils.findRequiredViewAsType(source, R.id.cb_man, "field 'mCbMan'", AppCompatCheckBox.class);
    target.mCbWomen = Utils.findRequiredViewAsType(source, R.id.cb_women, "field 'mCbWomen'", AppCompatCheckBox.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    // iv_contact is both a field and a click target, so it is found once, cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    viewIvContact = view;
    // Each click listener debounces rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlUserName = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUserName'", RelativeLayout.class);
    // These three views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
    viewLlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    AddUserActivity target = this.target;
    // A second unbind fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvGroup = null;
    target.mCbMan = null;
    target.mCbWomen = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mVLine = null;
    target.mRlPhone = null;
    target.mIvContact = null;
    target.mRlUserName = null;

    // Removing the listeners drops the views' links to the activity along with the cleared fields.
    viewIvContact.setOnClickListener(null);
    viewIvContact = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
