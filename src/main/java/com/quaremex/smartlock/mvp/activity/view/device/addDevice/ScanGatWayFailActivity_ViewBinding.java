/*
 * Wires ScanGatWayFailActivity to its layout. It fills four fields from required views and sends
 * clicks on the sequence button, the back button and the back frame to onClick through debouncing
 * listeners. The stored click views let unbind remove those listeners. unbind also nulls every
 * field and can run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class ScanGatWayFailActivity_ViewBinding implements Unbinder {
  private ScanGatWayFailActivity target;

  private View view2131296429;

  private View view2131296396;

  private View view2131296660;

  @UiThread
  public ScanGatWayFailActivity_ViewBinding(ScanGatWayFailActivity target) {
    // Uses the decor view as the search root; every lookup is required, so a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGatWayFailActivity_ViewBinding(final ScanGatWayFailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", FrameLayout.class);
    target.mTvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'mTvErr'", TextView.class);
    // The sequence button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_sequence, "field 'mBtnSequence' and method 'onClick'");
    target.mBtnSequence = Utils.castView(view, R.id.btn_sequence, "field 'mBtnSequence'", Button.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFialLogo = Utils.findRequiredViewAsType(source, R.id.iv_fial_logo, "field 'mIvFialLogo'", ImageView.class);
    // btn_back and fl_back both call onClick, which sends either one to the same screen.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296660 = view;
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
    ScanGatWayFailActivity target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mTvErr = null;
    target.mBtnSequence = null;
    target.mIvFialLogo = null;

    // Detaching the listeners drops each one's reference to the activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
  }
}
