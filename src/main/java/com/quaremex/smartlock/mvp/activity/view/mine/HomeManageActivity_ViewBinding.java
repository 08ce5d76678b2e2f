/*
 * Connects HomeManageActivity's annotated fields and click handlers to the views of its layout,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view. Every
 * lookup is required, so a missing id fails during binding. Clicks are debounced and forwarded to
 * onBackClicked and onDelClicked. unbind may run once; a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HomeManageActivity_ViewBinding implements Unbinder {
    private HomeManageActivity target;

    /**
     * Views that carry listeners are kept so unbind can detach them.
     */
    private View backView;
    private View addHomeView;

    @UiThread
    public HomeManageActivity_ViewBinding(HomeManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeManageActivity_ViewBinding(final HomeManageActivity target, View source) {
        this.target = target;

        View view;
        // The lookup checks both presence and type, and the description string names the field in
        // any error message.
        target.mRvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'mRvHomeList'", SwipeMenuRecyclerView.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_home, "method 'onDelClicked'");
        addHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeManageActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHomeList = null;
        target.mAppbar = null;
        target.mRootMain = null;

        // Listeners are removed before the references are dropped.
        backView.setOnClickListener(null);
        backView = null;
        addHomeView.setOnClickListener(null);
        addHomeView = null;
    }
}
