/*
 * Looks up the views of a MainActivity2 layout under a root view, stores them in the activity's
 * fields, and sends clicks on six of them to the activity's handlers; unbind undoes all of this.
 * The constructor can only run once the activity's content view is in place, because every lookup
 * is required and fails when the id is absent or the view has another type. The clickable views
 * are also held in this object's own fields. That way unbind can still reach them to remove their
 * listeners after it has nulled the activity's fields.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.MarqueeView;
import com.wenjian.loopbanner.LoopBanner;

public class MainActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MainActivity2 target;

  /**
   * The six fields like this one hold the six views that get a click listener in the constructor,
   * as plain View references, so unbind can clear those listeners.
   */
  private View viewIvMainHead;

  private View viewLlTitleChoice;

  private View viewBannerImage;

  private View viewFlMore;

  private View viewIvDevice;

  private View viewIvMessage;

  @UiThread
  public MainActivity2_ViewBinding(MainActivity2 target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing or the view is of
    // the wrong type; the lookup itself depends only on the id.
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", ImageView.class);
    viewIvMainHead = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap reaches the handler once. onClick receives the view, so it can tell the
    // five sources that share it apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMainMore = Utils.findRequiredViewAsType(source, R.id.iv_main_more, "field 'ivMainMore'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvHomeChoice = Utils.findRequiredViewAsType(source, R.id.iv_home_choice, "field 'mIvHomeChoice'", ImageView.class);
    // Unlike the other clickable views, this one calls a handler that takes no argument, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onTitleChoiceClicked'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    viewLlTitleChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleChoiceClicked();
      }
    });
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", DrawerLayout.class);
    target.mBannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mBannerNormal'", LoopBanner.class);
    target.mllBannerNormal = Utils.findRequiredViewAsType(source, R.id.ll_banner_normal, "field 'mllBannerNormal'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mTxvUserName = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUserName'", TextView.class);
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.banner_image, "field 'bannerImage' and method 'onClick'");
    target.bannerImage = Utils.castView(view, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    viewBannerImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxvBannerName = Utils.findRequiredViewAsType(source, R.id.txv_banner_name, "field 'mTxvBannerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'mFlMore' and method 'onClick'");
    target.mFlMore = Utils.castView(view, R.id.fl_more, "field 'mFlMore'", FrameLayout.class);
    viewFlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device, "field 'mIvDevice' and method 'onClick'");
    target.mIvDevice = Utils.castView(view, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
    viewIvDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvNofiMessage = Utils.findRequiredViewAsType(source, R.id.iv_notif_message, "field 'mIvNofiMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity2 target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call to unbind fails at the check above.
    this.target = null;

    target.mIvMainHead = null;
    target.ivMainMore = null;
    target.mTxtTitle = null;
    target.mIvHomeChoice = null;
    target.mLlTitleChoice = null;
    target.mRootMain = null;
    target.mBannerNormal = null;
    target.mllBannerNormal = null;
    target.marqueeView = null;
    target.mTxvUserName = null;
    target.mLlAddDevice = null;
    target.bannerImage = null;
    target.mTxvBannerName = null;
    target.mFlMore = null;
    target.mIvDevice = null;
    target.mIvMessage = null;
    target.mIvNofiMessage = null;

    // Each anonymous listener captured the final target, so removing it stops these views from
    // referring to the activity once the binding is released.
    viewIvMainHead.setOnClickListener(null);
    viewIvMainHead = null;
    viewLlTitleChoice.setOnClickListener(null);
    viewLlTitleChoice = null;
    viewBannerImage.setOnClickListener(null);
    viewBannerImage = null;
    viewFlMore.setOnClickListener(null);
    viewFlMore = null;
    viewIvDevice.setOnClickListener(null);
    viewIvDevice = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}
