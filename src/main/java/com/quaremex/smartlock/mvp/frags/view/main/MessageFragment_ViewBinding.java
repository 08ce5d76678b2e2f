/*
 * Binds MessageFragment's views from its layout into its fields and routes clicks on the title
 * choice row to onTitleChoiceClicked. The constructor looks up each required view by id and type.
 * unbind clears those fields and the click listener, so the fragment holds no views after
 * teardown.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View titleChoiceView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvDeviceChoice = Utils.findRequiredViewAsType(source, R.id.iv_device_choice, "field 'mIvDeviceChoice'", ImageView.class);
    // One view serves both a field and a click method, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onTitleChoiceClicked'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    titleChoiceView = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap does not open the
    // popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleChoiceClicked();
      }
    });
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", TabLayout.class);
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvDeviceChoice = null;
    target.mLlTitleChoice = null;
    target.mTlTitle = null;
    target.mVpMessage = null;
    target.mRlMain = null;
    target.mAppbar = null;

    titleChoiceView.setOnClickListener(null);
    titleChoiceView = null;
  }
}
