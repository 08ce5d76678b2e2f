/*
 * Binds AboutActivity's four view fields from a root view and sends tv_update clicks, with the
 * clicked view, to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the listener; it works once, and a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewUpdate;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        target.mImLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'mImLogo'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'mTvContent'", TextView.class);
        // tv_update has no field, only a click method, so it is found without a cast; passing the
        // view on lets onViewClicked switch on its id.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        viewUpdate = view;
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
        AboutActivity target = this.target;
        // After the first unbind, target is null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mRootMain = null;
        target.mImLogo = null;
        target.mTvContent = null;

        // Detaching the listener releases the anonymous class's reference to the activity.
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
