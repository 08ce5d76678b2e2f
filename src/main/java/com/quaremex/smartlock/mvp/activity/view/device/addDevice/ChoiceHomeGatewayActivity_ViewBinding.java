/*
 * Connects ChoiceHomeGatewayActivity to its layout. It finds the list, title, skip text and app
 * bar by id and stores them in the activity's fields, and it routes taps on the back and skip
 * frames to onViewClicked. unbind reverses this once, clearing the fields and both listeners.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ChoiceHomeGatewayActivity_ViewBinding implements Unbinder {
  private ChoiceHomeGatewayActivity target;

  private View viewFlBack;

  private View viewFlSkip;

  @UiThread
  public ChoiceHomeGatewayActivity_ViewBinding(ChoiceHomeGatewayActivity target) {
    // Without a separate root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceHomeGatewayActivity_ViewBinding(final ChoiceHomeGatewayActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, so a layout missing
    // any of these views fails here rather than later.
    target.mRvGatewayList = Utils.findRequiredViewAsType(source, R.id.rv_gateway_list, "field 'mRvGatewayList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before it re-enables itself. The
    // activity adds its own fast-click check on skip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_skip, "method 'onViewClicked'");
    viewFlSkip = view;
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
    ChoiceHomeGatewayActivity target = this.target;
    // A second call throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGatewayList = null;
    target.mTvTitle = null;
    target.mTvSkip = null;
    target.mAppbar = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;
    viewFlSkip.setOnClickListener(null);
    viewFlSkip = null;
  }
}
