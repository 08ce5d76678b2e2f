/*
 * Connects AddSucceedFragment's layout to its fields and click handler. The constructor looks up
 * three required views by id, stores two of them as the fragment's buttons, and gives each a
 * debouncing listener that forwards to onViewClicked, which tells them apart by view id. unbind
 * undoes all of this and may run only once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddSucceedFragment_ViewBinding implements Unbinder {
  private AddSucceedFragment target;

  /**
   * Views are kept here so unbind can remove their listeners; the finish button has no fragment
   * field and is reachable only through btnFinishView.
   */
  private View btnNetworkingView;
  private View btnWifiView;
  private View btnFinishView;

  @UiThread
  public AddSucceedFragment_ViewBinding(final AddSucceedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so each of these ids must
    // exist in fragment_add_succeed.
    view = Utils.findRequiredView(source, R.id.btn_networking, "field 'mBtnNetworking' and method 'onViewClicked'");
    target.mBtnNetworking = Utils.castView(view, R.id.btn_networking, "field 'mBtnNetworking'", Button.class);
    btnNetworkingView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers at most one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wifi, "field 'mBtnWifi' and method 'onViewClicked'");
    target.mBtnWifi = Utils.castView(view, R.id.btn_wifi, "field 'mBtnWifi'", Button.class);
    btnWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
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
    AddSucceedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNetworking = null;
    target.mBtnWifi = null;

    btnNetworkingView.setOnClickListener(null);
    btnNetworkingView = null;
    btnWifiView.setOnClickListener(null);
    btnWifiView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
