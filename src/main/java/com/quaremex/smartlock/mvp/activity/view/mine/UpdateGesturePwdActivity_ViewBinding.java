/*
 * ButterKnife view binder for UpdateGesturePwdActivity. The constructor looks up each view by id
 * in the given root, writes it into the activity's fields, and wires tv_for_pwd clicks to onClick.
 * unbind reverses this by clearing the fields and the click listener, and it may be called only
 * once.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

public class UpdateGesturePwdActivity_ViewBinding implements Unbinder {
    private UpdateGesturePwdActivity target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View tvForPwdView;

    @UiThread
    public UpdateGesturePwdActivity_ViewBinding(UpdateGesturePwdActivity target) {
        // Binds against the window's decor view, so the content layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateGesturePwdActivity_ViewBinding(final UpdateGesturePwdActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted text names the field in that error.
        target.mLinkageParentView = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'mLinkageParentView'", LinkageGroup.class);
        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        target.mHintDescTv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'mHintDescTv'", TextView.class);
        target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
        View view;
        // One lookup serves both the mTvForPwd field and the click handler, which the error text
        // reflects.
        view = Utils.findRequiredView(source, R.id.tv_for_pwd, "field 'mTvForPwd' and method 'onClick'");
        target.mTvForPwd = Utils.castView(view, R.id.tv_for_pwd, "field 'mTvForPwd'", TextView.class);
        tvForPwdView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mIvBack is bound but gets no listener here.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateGesturePwdActivity target = this.target;
        // A second unbind throws instead of passing silently; target is nulled first so that later
        // calls see it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinkageParentView = null;
        target.mHintTv = null;
        target.mHintDescTv = null;
        target.mLock9View = null;
        target.mTvForPwd = null;
        target.mIvBack = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        tvForPwdView.setOnClickListener(null);
        tvForPwdView = null;
    }
}
