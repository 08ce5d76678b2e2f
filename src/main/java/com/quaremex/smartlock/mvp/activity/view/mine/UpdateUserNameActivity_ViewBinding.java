/*
 * ButterKnife view binder for UpdateUserNameActivity. The constructor copies the name edit box and
 * root layout from the given view tree into the activity and routes fl_back and btn_submit clicks
 * to onViewClicked. unbind clears the fields and both listeners and throws if called twice.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
    private UpdateUserNameActivity target;

    /**
     * Held only so that unbind can detach the listeners.
     */
    private View flBackView;
    private View btnSubmitView;

    @UiThread
    public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
        // Uses the decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view is not the expected type.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", EditText.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.rootMain, "field 'mRootMain'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        flBackView = view;
        // Debounced, so a rapid second tap on submit is dropped instead of sending a second
        // rename.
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

    @CallSuper
    @Override
    public void unbind() {
        UpdateUserNameActivity target = this.target;
        // A second unbind throws; target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserName = null;
        target.mRootMain = null;

        flBackView.setOnClickListener(null);
        flBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
