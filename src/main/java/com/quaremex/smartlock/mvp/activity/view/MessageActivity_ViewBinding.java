/*
 * Binds a MessageActivity to its layout. It finds eight views under a root view, assigns them to
 * the activity's fields, and gives the title chooser, back and more views a debounced click
 * listener that calls the activity's onClick. The back and more views are kept only in this
 * object, so unbind can remove their listeners. Unbind may be called once; a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View viewLlTitleChoice;

  private View viewFlBack;

  private View viewFlMore;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvDeviceChoice = Utils.findRequiredViewAsType(source, R.id.iv_device_choice, "field 'mIvDeviceChoice'", ImageView.class);
    target.mIvDeviceChoiceUp = Utils.findRequiredViewAsType(source, R.id.iv_device_choice_up, "field 'mIvDeviceChoiceUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onClick'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    viewLlTitleChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", SlidingTabLayout.class);
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", DrawerLayout.class);
    // The activity has no field for this view, so it is looked up only to attach the click
    // handler. Because the lookup is required, a layout without it still fails here.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
    viewFlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvDeviceChoice = null;
    target.mIvDeviceChoiceUp = null;
    target.mLlTitleChoice = null;
    target.mTlTitle = null;
    target.mVpMessage = null;
    target.mAppbar = null;
    target.mRootMain = null;

    // Removing the listeners drops the anonymous listeners that captured the activity, so these
    // views no longer refer to it.
    viewLlTitleChoice.setOnClickListener(null);
    viewLlTitleChoice = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewFlMore.setOnClickListener(null);
    viewFlMore = null;
  }
}
