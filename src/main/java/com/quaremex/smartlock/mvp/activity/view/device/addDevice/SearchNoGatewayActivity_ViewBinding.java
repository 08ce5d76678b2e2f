/*
 * Connects SearchNoGatewayActivity to its layout. The constructor looks up the app bar into
 * mAppbar and attaches click listeners on fl_back, tv_add_gateway and tv_skip, each passing the
 * clicked View to onViewClicked, which switches on its id. References to the three clickable views
 * are kept so that unbind can detach their listeners; unbind also clears the target and mAppbar.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class SearchNoGatewayActivity_ViewBinding implements Unbinder {
  private SearchNoGatewayActivity target;

  private View view2131296660;

  private View view2131297693;

  private View view2131297839;

  @UiThread
  public SearchNoGatewayActivity_ViewBinding(SearchNoGatewayActivity target) {
    // With only an activity given, the window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNoGatewayActivity_ViewBinding(final SearchNoGatewayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws, and the quoted description names the field or method in the message.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296660 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_gateway, "method 'onViewClicked'");
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    view2131297839 = view;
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
    SearchNoGatewayActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;

    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
  }
}
