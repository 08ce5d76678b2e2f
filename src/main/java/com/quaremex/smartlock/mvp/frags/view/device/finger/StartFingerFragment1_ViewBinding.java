/*
 * Wires StartFingerFragment1's annotated view fields and its click handler to the views in a
 * layout, and later removes that wiring. The constructor looks up each required view by id, casts
 * it and stores it in the matching fragment field. For the Start button and the ten finger tiles,
 * it also installs a listener that forwards to the fragment's single onClick, and it keeps its own
 * reference to each of those views. unbind nulls the fragment fields and removes the listeners
 * through those kept references, and a second unbind throws.
 */
package com.quaremex.smartlock.mvp.frags.view.device.finger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class StartFingerFragment1_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private StartFingerFragment1 target;

  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can detach its listener
   * after the fragment fields are nulled.
   */
  private View btnStartView;

  private View txvFingerLeft1View;

  private View txvFingerLeft2View;

  private View txvFingerLeft3View;

  private View txvFingerLeft4View;

  private View txvFingerLeft5View;

  private View txvFingerRight1View;

  private View txvFingerRight2View;

  private View txvFingerRight3View;

  private View txvFingerRight4View;

  private View txvFingerRight5View;

  @UiThread
  public StartFingerFragment1_ViewBinding(final StartFingerFragment1 target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Reused local for each clickable view before its listener is set and the view is saved.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on Start reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // root_main is bound only as a field, with no listener; the fragment uses it as the anchor for
    // the loading popup.
    target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", LinearLayout.class);
    // Each finger tile follows the same pattern as Start; all eleven listeners call the same
    // onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.txv_finger_left1, "field 'mTxvFingerLeft1' and method 'onClick'");
    target.mTxvFingerLeft1 = Utils.castView(view, R.id.txv_finger_left1, "field 'mTxvFingerLeft1'", TextView.class);
    txvFingerLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left2, "field 'mTxvFingerLeft2' and method 'onClick'");
    target.mTxvFingerLeft2 = Utils.castView(view, R.id.txv_finger_left2, "field 'mTxvFingerLeft2'", TextView.class);
    txvFingerLeft2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left3, "field 'mTxvFingerLeft3' and method 'onClick'");
    target.mTxvFingerLeft3 = Utils.castView(view, R.id.txv_finger_left3, "field 'mTxvFingerLeft3'", TextView.class);
    txvFingerLeft3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left4, "field 'mTxvFingerLeft4' and method 'onClick'");
    target.mTxvFingerLeft4 = Utils.castView(view, R.id.txv_finger_left4, "field 'mTxvFingerLeft4'", TextView.class);
    txvFingerLeft4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_left5, "field 'mTxvFingerLeft5' and method 'onClick'");
    target.mTxvFingerLeft5 = Utils.castView(view, R.id.txv_finger_left5, "field 'mTxvFingerLeft5'", TextView.class);
    txvFingerLeft5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right1, "field 'mTxvFingerRight1' and method 'onClick'");
    target.mTxvFingerRight1 = Utils.castView(view, R.id.txv_finger_right1, "field 'mTxvFingerRight1'", TextView.class);
    txvFingerRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right2, "field 'mTxvFingerRight2' and method 'onClick'");
    target.mTxvFingerRight2 = Utils.castView(view, R.id.txv_finger_right2, "field 'mTxvFingerRight2'", TextView.class);
    txvFingerRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right3, "field 'mTxvFingerRight3' and method 'onClick'");
    target.mTxvFingerRight3 = Utils.castView(view, R.id.txv_finger_right3, "field 'mTxvFingerRight3'", TextView.class);
    txvFingerRight3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right4, "field 'mTxvFingerRight4' and method 'onClick'");
    target.mTxvFingerRight4 = Utils.castView(view, R.id.txv_finger_right4, "field 'mTxvFingerRight4'", TextView.class);
    txvFingerRight4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_finger_right5, "field 'mTxvFingerRight5' and method 'onClick'");
    target.mTxvFingerRight5 = Utils.castView(view, R.id.txv_finger_right5, "field 'mTxvFingerRight5'", TextView.class);
    txvFingerRight5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target keeps the fragment reachable while this.target is cleared first.
    StartFingerFragment1 target = this.target;
    // Calling unbind twice throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds views from the released layout.
    target.mTvHint = null;
    target.mBtnStart = null;
    target.mRootmain = null;
    target.mTxvFingerLeft1 = null;
    target.mTxvFingerLeft2 = null;
    target.mTxvFingerLeft3 = null;
    target.mTxvFingerLeft4 = null;
    target.mTxvFingerLeft5 = null;
    target.mTxvFingerRight1 = null;
    target.mTxvFingerRight2 = null;
    target.mTxvFingerRight3 = null;
    target.mTxvFingerRight4 = null;
    target.mTxvFingerRight5 = null;

    // Removing each listener drops the anonymous listener that refers back to the fragment, and
    // then the kept view reference is released.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    txvFingerLeft1View.setOnClickListener(null);
    txvFingerLeft1View = null;
    txvFingerLeft2View.setOnClickListener(null);
    txvFingerLeft2View = null;
    txvFingerLeft3View.setOnClickListener(null);
    txvFingerLeft3View = null;
    txvFingerLeft4View.setOnClickListener(null);
    txvFingerLeft4View = null;
    txvFingerLeft5View.setOnClickListener(null);
    txvFingerLeft5View = null;
    txvFingerRight1View.setOnClickListener(null);
    txvFingerRight1View = null;
    txvFingerRight2View.setOnClickListener(null);
    txvFingerRight2View = null;
    txvFingerRight3View.setOnClickListener(null);
    txvFingerRight3View = null;
    txvFingerRight4View.setOnClickListener(null);
    txvFingerRight4View = null;
    txvFingerRight5View.setOnClickListener(null);
    txvFingerRight5View = null;
  }
}
