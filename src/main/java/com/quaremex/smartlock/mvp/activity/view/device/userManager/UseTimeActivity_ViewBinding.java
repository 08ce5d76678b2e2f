/*
 * Connects the usage-time screen's labels, switch buttons and layouts to views in its window, and
 * sends clicks from seven views to the activity's single onViewClicked method. Those seven are the
 * start and end time labels, the back area, the three rl rows and the submit button, and the
 * method tells them apart by the view it receives. Construction must follow setting the content
 * layout, because any missing id or mismatched type throws. unbind clears every field and
 * listener, and it throws if it is called a second time.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;

public class UseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, and that guards against a second unbind.
   */
  private UseTimeActivity target;

  /**
   * The view fields exist only so that unbind can remove click listeners. Five of them (fl_back,
   * the three rl rows and btn_submit) have no matching activity field.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View flBackView;

  private View rlOneView;

  private View rlTwoView;

  private View rlThreeView;

  private View btnSubmitView;

  @UiThread
  public UseTimeActivity_ViewBinding(UseTimeActivity target) {
    // Searches from the window's decor view, so the activity's layout must contain all the ids
    // used below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseTimeActivity_ViewBinding(final UseTimeActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when the id is missing or the view is
    // not of the requested class.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'mTvDay1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'mTvDay2'", TextView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'mTvDay3'", TextView.class);
    target.mSbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'mSbOne'", SwitchButton.class);
    target.mSbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'mSbTwo'", SwitchButton.class);
    target.mSbThree = Utils.findRequiredViewAsType(source, R.id.sb_three, "field 'mSbThree'", SwitchButton.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    View view;
    // tv_start_time and tv_end_time act both as fields and as click sources. The view is found
    // once and then cast, so one instance serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    tvStartTimeView = view;
    // Every click source shares the same handler. DebouncingOnClickListener filters rapid repeated
    // taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The date switch and row are bound only as fields; no click listener is attached to them
    // here.
    target.mSbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'mSbDate'", SwitchButton.class);
    target.mRlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'mRlDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rows rl_one, rl_two and rl_three are bound only for clicks. Their time labels and
    // switches are separate fields above.
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClicked'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onViewClicked'");
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onViewClicked'");
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    UseTimeActivity target = this.target;
    // Reads the target into a local before clearing it, so the nulling below still works after
    // this.target becomes null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen activity fields assigned in the constructor are cleared here, in the same order
    // they were bound.
    target.mRootMain = null;
    target.mTvTime1 = null;
    target.mTvDay1 = null;
    target.mTvTime2 = null;
    target.mTvDay2 = null;
    target.mTvTime3 = null;
    target.mTvDay3 = null;
    target.mSbOne = null;
    target.mSbTwo = null;
    target.mSbThree = null;
    target.mAppbar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mSbDate = null;
    target.mRlDate = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity through target.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
