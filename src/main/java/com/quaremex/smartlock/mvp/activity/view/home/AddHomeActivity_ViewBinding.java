/*
 * Binds AddHomeActivity's annotated view fields by looking up each id under a root view. It throws
 * if an id is missing or its view has the wrong type. It also routes submit-button clicks to
 * onSubmit through ButterKnife's debouncing listener. unbind reverses all of this once, nulling
 * every field and removing the click listener; a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private AddHomeActivity target;

    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    private View viewSubmit;

    @UiThread
    public AddHomeActivity_ViewBinding(AddHomeActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHomeActivity_ViewBinding(final AddHomeActivity target, View source) {
        this.target = target;

        View view;
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mEtHomeName = Utils.findRequiredViewAsType(source, R.id.et_home_name, "field 'mEtHomeName'", EditText.class);
        target.mEtHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'mEtHomeAddress'", EditText.class);
        // The button is both a field and a click source, so it is found once, cast for the field,
        // and reused for the listener; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener drops rapid repeated taps, so a burst of clicks does not call
        // onSubmit several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
        target.mLlBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'mLlBefore'", LinearLayout.class);
        target.mTvSuccName = Utils.findRequiredViewAsType(source, R.id.tv_succ_name, "field 'mTvSuccName'", TextView.class);
        target.mTvSuccAddress = Utils.findRequiredViewAsType(source, R.id.tv_succ_address, "field 'mTvSuccAddress'", TextView.class);
        target.mIvSuccLogo = Utils.findRequiredViewAsType(source, R.id.iv_succ_logo, "field 'mIvSuccLogo'", ImageView.class);
        target.mTvSuccHint = Utils.findRequiredViewAsType(source, R.id.tv_succ_hint, "field 'mTvSuccHint'", TextView.class);
        target.mLLSuccess = Utils.findRequiredViewAsType(source, R.id.ll_addhome_success, "field 'mLLSuccess'", LinearLayout.class);
        target.mCardviewAddhomeSuccess = Utils.findRequiredViewAsType(source, R.id.cardview_addhome_success, "field 'mCardviewAddhomeSuccess'", CardView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHomeActivity target = this.target;
        // Guards against a second unbind; after the first, target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtHomeName = null;
        target.mEtHomeAddress = null;
        target.mBtnSubmit = null;
        target.mLlBefore = null;
        target.mTvSuccName = null;
        target.mTvSuccAddress = null;
        target.mIvSuccLogo = null;
        target.mTvSuccHint = null;
        target.mLLSuccess = null;
        target.mCardviewAddhomeSuccess = null;
        target.mRootMain = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
