/*
 * ButterKnife view binder for UpdateLoginPwdActivity. The constructor copies the three password
 * fields, the app bar and the root layout into the activity. It routes clicks on fl_back and
 * btn_submit to onViewClicked, which switches on the view id. unbind clears those fields, detaches
 * both listeners and may run only once.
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

public class UpdateLoginPwdActivity_ViewBinding implements Unbinder {
    private UpdateLoginPwdActivity target;

    /**
     * The two clickable views are kept only so that unbind can remove their listeners.
     */
    private View flBackView;
    private View btnSubmitView;

    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target) {
        // Binds against the decor view, so the content layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(final UpdateLoginPwdActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent or the view is of another type, naming the
        // field in the message.
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
        target.mEtConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'", EditText.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        View view;
        // fl_back and btn_submit have no field; they are looked up only to attach the shared
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        flBackView = view;
        // Debounced: a click arriving before the previous one is processed is dropped, so a quick
        // double tap on submit calls onViewClicked once.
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
        UpdateLoginPwdActivity target = this.target;
        // Throws on a second call; target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOldPwd = null;
        target.mEtNewPwd = null;
        target.mEtConfirmNewPwd = null;
        target.mAppbar = null;
        target.mRootMain = null;

        // Removing the listeners drops their references to the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
