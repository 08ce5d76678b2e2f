/*
 * Connects StartAddLockActivity to its layout by filling mRootMain and mAppbar and routing fl_back
 * clicks to the no-argument onViewClicked. That method calls onBackPressed, so the back arrow
 * follows the same disconnect and navigation rules as the system back key. unbind clears both
 * fields and detaches the listener, and throws if it is called twice.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class StartAddLockActivity_ViewBinding implements Unbinder {
  private StartAddLockActivity target;

  private View view2131296660;

  @UiThread
  public StartAddLockActivity_ViewBinding(StartAddLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartAddLockActivity_ViewBinding(final StartAddLockActivity target, View source) {
    this.target = target;

    View view;
    // mRootMain must exist, because showLoading anchors the loading popup on it.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartAddLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootMain = null;
    target.mAppbar = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
