/*
 * Binds MsgFragment's message list, refresh layout and empty-state view to the ids in its layout,
 * with no click handlers. unbind sets those three fields to null and throws if it is called a
 * second time.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.utils.ProjectNoDataLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout, and the error message names the
    // field.
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    target.mSrlMain = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSrlMain'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", ProjectNoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // target doubles as the bound flag, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMessageList = null;
    target.mSrlMain = null;
    target.llNoData = null;
  }
}
