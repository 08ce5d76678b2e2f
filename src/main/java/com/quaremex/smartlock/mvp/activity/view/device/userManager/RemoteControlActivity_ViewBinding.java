/*
 * Connects RemoteControlActivity's annotated fields and its onViewClicked handler to the views in
 * a layout. The constructor finds each required view by id in the source view, casts it into the
 * matching activity field, and attaches a debouncing click listener that forwards to
 * onViewClicked. It keeps the activity and each clicked view so that unbind can clear the fields
 * and detach the listeners, and unbind may succeed only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class RemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private RemoteControlActivity target;

  private View flBackView;

  private View btnManagerView;

  private View btnDelView;

  private View btnBindView;

  @UiThread
  public RemoteControlActivity_ViewBinding(RemoteControlActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlActivity_ViewBinding(final RemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'mBtnManager' and method 'onViewClicked'");
    target.mBtnManager = Utils.castView(view, R.id.btn_manager, "field 'mBtnManager'", Button.class);
    btnManagerView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_back is bound only for its click listener and has no field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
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
    RemoteControlActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mRootMain = null;
    target.mBtnManager = null;
    target.mBtnDel = null;
    target.mBtnBind = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    btnManagerView.setOnClickListener(null);
    btnManagerView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
