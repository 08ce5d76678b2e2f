/*
 * The fragment version of the presenter base, which also owns the loading popup. The popup only
 * exists after initLoading(), so loadingIsShow and dismissLoading check for null and work even if
 * it was never created. onDestroy detaches the presenter, closes the popup, and then lets
 * BaseFragment unregister the fragment from EventBus.
 */
package com.quaremex.smartlock.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.widget.LoadingPop;

/**
 * Fragment with a presenter and the loading popup. The subclass creates mPresenter and attaches
 * itself in initData(); the presenter is detached (and so taken off EventBus) in onDestroy.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mPresenter;

    protected LoadingPop mLoadingPop;

    /**
     * Creates the loading popup; it is shown by the subclass on its own root view.
     */
    protected void initLoading() {
        // Needs getActivity(), so call it only while the fragment is attached, for example from
        // initWidget or initData.
        mLoadingPop = new LoadingPop(getActivity());
    }

    protected boolean loadingIsShow() {
        // False both when initLoading() was never called and when the popup exists but is hidden.
        return mLoadingPop != null && mLoadingPop.isShowing();
    }

    public void dismissLoading() {
        if (mLoadingPop != null) {
            mLoadingPop.dismiss();
        }
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public void hideInput(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token is used instead. It belongs to
            // the same window, so the keyboard still closes.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; in that case the keyboard is simply left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Nothing to show here: the popup needs the subclass's root view, so subclasses show it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        dismissLoading();
        // The spinner is closed before logging, so a failure cannot leave it up. The user sees
        // nothing unless the subclass shows the error.
        LogUtil.e(TAG, "onError", throwable);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detached before the view goes away, so isViewAttached() is false for any result that
            // arrives later.
            mPresenter.detachView();
        }
        // Closed here as well, so a popup still showing when the fragment is destroyed does not
        // outlive it.
        dismissLoading();
        super.onDestroy();
    }
}
