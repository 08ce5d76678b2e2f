/*
 * Connects the finger-manager screen's layout to its activity. The constructor looks up each
 * required view by resource id in the source tree, casts it to the field's type and assigns it to
 * the target. Nine views also get a debouncing click listener that forwards the clicked view to
 * target.onViewClicked, and each of these views is kept in a field so its listener can be removed
 * later. unbind reverses this: it nulls the target's fields and detaches every listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class FingerManagerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards is what marks the bindings as cleared.
     */
    private FingerManagerActivity target;

    /**
     * Every view that received a click listener is stored in one of these fields, only so that
     * unbind can reset its listener; views without a listener are not kept here.
     */
    private View view2131296854;
    private View view2131296939;
    private View view2131296992;
    private View view2131296997;
    private View view2131296853;
    private View view2131296938;
    private View view2131296660;
    private View view2131296996;
    private View view2131296914;

    @UiThread
    public FingerManagerActivity_ViewBinding(FingerManagerActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or the required lookups fail on the first missing id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FingerManagerActivity_ViewBinding(final FingerManagerActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is only used in the exception message when the id is missing or
        // the cast fails.
        view = Utils.findRequiredView(source, R.id.iv_fortify_finger1, "field 'mIvFortifyFinger1' and method 'onViewClicked'");
        // castView reuses the view just found, so the field and the listener below refer to the
        // same instance.
        target.mIvFortifyFinger1 = Utils.castView(view, R.id.iv_fortify_finger1, "field 'mIvFortifyFinger1'", ImageView.class);
        view2131296854 = view;
        // The debouncing listener ignores a click that arrives before the re-enable step posted
        // after the previous click has run, and that gate is shared by all these listeners, so two
        // quick taps on different views yield one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same handler with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and therefore no entry among the
        // kept view fields.
        target.mTvFortifyFinger1 = Utils.findRequiredViewAsType(source, R.id.tv_fortify_finger1, "field 'mTvFortifyFinger1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_stress_finger1, "field 'mIvStressFinger1' and method 'onViewClicked'");
        target.mIvStressFinger1 = Utils.castView(view, R.id.iv_stress_finger1, "field 'mIvStressFinger1'", ImageView.class);
        view2131296939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStressFinger1 = Utils.findRequiredViewAsType(source, R.id.tv_stress_finger1, "field 'mTvStressFinger1'", TextView.class);
        // The list, root, app bar and section layouts are only looked up; any click behaviour for
        // them must be set up by the activity.
        target.mRvOpenList = Utils.findRequiredViewAsType(source, R.id.rv_open_list, "field 'mRvOpenList'", RecyclerView.class);
        target.mRootmain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootmain'", RelativeLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mLlFortify = Utils.findRequiredViewAsType(source, R.id.ll_fortify, "field 'mLlFortify'", LinearLayout.class);
        target.mLlStress = Utils.findRequiredViewAsType(source, R.id.ll_stress, "field 'mLlStress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_fortify, "field 'mLlAddFortify' and method 'onViewClicked'");
        target.mLlAddFortify = Utils.castView(view, R.id.ll_add_fortify, "field 'mLlAddFortify'", LinearLayout.class);
        view2131296992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_stress, "field 'mLlAddStress' and method 'onViewClicked'");
        target.mLlAddStress = Utils.castView(view, R.id.ll_add_stress, "field 'mLlAddStress'", LinearLayout.class);
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fortify_del, "field 'mIvFortifyDel' and method 'onViewClicked'");
        target.mIvFortifyDel = Utils.castView(view, R.id.iv_fortify_del, "field 'mIvFortifyDel'", ImageView.class);
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_stress_del, "field 'mIvStressDel' and method 'onViewClicked'");
        target.mIvStressDel = Utils.castView(view, R.id.iv_stress_del, "field 'mIvStressDel'", ImageView.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvAddOpenFinger = Utils.findRequiredViewAsType(source, R.id.iv_add_open_finger, "field 'mIvAddOpenFinger'", ImageView.class);
        target.mIvAddFortify = Utils.findRequiredViewAsType(source, R.id.iv_add_fortify, "field 'mIvAddFortify'", ImageView.class);
        target.ivAddStress = Utils.findRequiredViewAsType(source, R.id.iv_add_stress, "field 'ivAddStress'", ImageView.class);
        // The back button, the add-open-finger row and the open-delete icon are bound for clicks
        // only; no field on the activity receives them.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_open_finger, "method 'onViewClicked'");
        view2131296996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_del, "method 'onViewClicked'");
        view2131296914 = view;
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
        FingerManagerActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the target and the kept views
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so any later call hits the check above.
        this.target = null;

        // Dropping these references stops the activity from holding its views after unbinding.
        target.mIvFortifyFinger1 = null;
        target.mTvFortifyFinger1 = null;
        target.mIvStressFinger1 = null;
        target.mTvStressFinger1 = null;
        target.mRvOpenList = null;
        target.mRootmain = null;
        target.mAppbar = null;
        target.mLlFortify = null;
        target.mLlStress = null;
        target.mLlAddFortify = null;
        target.mLlAddStress = null;
        target.mIvFortifyDel = null;
        target.mIvStressDel = null;
        target.mIvAddOpenFinger = null;
        target.mIvAddFortify = null;
        target.ivAddStress = null;

        // Each anonymous listener captured the target, so resetting the listeners is what stops
        // the views from keeping the activity reachable.
        view2131296854.setOnClickListener(null);
        view2131296854 = null;
        view2131296939.setOnClickListener(null);
        view2131296939 = null;
        view2131296992.setOnClickListener(null);
        view2131296992 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
        view2131296914.setOnClickListener(null);
        view2131296914 = null;
    }
}
