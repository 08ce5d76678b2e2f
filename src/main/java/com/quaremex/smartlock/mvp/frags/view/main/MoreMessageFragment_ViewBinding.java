/*
 * Binds MoreMessageFragment's view fields to the views in its inflated layout and sends their
 * clicks to the fragment's onClick method. The constructor looks up each id in the source view and
 * casts it to the field's type. For each clickable id, it installs a DebouncingOnClickListener
 * that passes the clicked view to target.onClick. Each clickable view is also kept in a view field
 * of its own, so unbind can later remove its listener. unbind clears every field on the target and
 * every listener, and it may be called only once.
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

public class MoreMessageFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bindings; unbind sets it to null, and that null is how
   * a second unbind is detected.
   */
  private MoreMessageFragment target;

  private View view2131296660;

  private View view2131297030;

  private View view2131297018;

  private View view2131297019;

  private View view2131297065;

  private View view2131297071;

  private View view2131296987;

  private View view2131296900;

  private View view2131297078;

  private View view2131297029;

  @UiThread
  public MoreMessageFragment_ViewBinding(final MoreMessageFragment target, View source) {
    this.target = target;

    // This variable is reused for each clickable lookup; its value is copied into the matching
    // view field before the next id overwrites it.
    View view;
    // findRequiredViewAsType throws when the id is missing or its view has another type, so the
    // layout must contain every id used in this constructor.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The description string names both the field and the method, so an error about a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view2131296660 = view;
    // All the listeners share the same forwarding body; onClick tells the rows apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_management, "field 'mLlDeviceManagement' and method 'onClick'");
    target.mLlDeviceManagement = Utils.castView(view, R.id.ll_device_management, "field 'mLlDeviceManagement'", LinearLayout.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_msg, "field 'mLlDeviceMsg' and method 'onClick'");
    target.mLlDeviceMsg = Utils.castView(view, R.id.ll_device_msg, "field 'mLlDeviceMsg'", LinearLayout.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_account_set is bound only as a field and gets no click listener.
    target.mLlAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_account_set, "field 'mLlAccountSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onClick'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys_set, "field 'mLlSysSet' and method 'onClick'");
    target.mLlSysSet = Utils.castView(view, R.id.ll_sys_set, "field 'mLlSysSet'", LinearLayout.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", RoundedImageView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxvUsername = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUsername'", TextView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'mTxvPhone'", TextView.class);
    // ll_user_set and ll_help have no field on the fragment; they are looked up only to attach a
    // listener and to be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_user_set, "method 'onClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view2131297029 = view;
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
    MoreMessageFragment target = this.target;
    // A second call throws here instead of clearing twice, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null removes the fragment's references to views from the layout being
    // torn down.
    target.mIvBack = null;
    target.mFlBack = null;
    target.mLlHome = null;
    target.mLlDeviceManagement = null;
    target.mLlDeviceMsg = null;
    target.mLlAccountSet = null;
    target.mLlShop = null;
    target.mLlSysSet = null;
    target.mLlAbout = null;
    target.mIvMainHead = null;
    target.mTxvUsername = null;
    target.mTxvPhone = null;

    // The listeners are removed from the stored views so that those views no longer call into the
    // fragment.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
