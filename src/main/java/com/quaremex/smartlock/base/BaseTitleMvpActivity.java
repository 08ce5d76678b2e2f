/*
 * Brings the presenter lifetime and the spinner, message and error handling of BaseMvpActivity to
 * screens that have the title bar.
 */
package com.quaremex.smartlock.base;

import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

/**
 * Title-bar screen with a presenter; the same presenter and BaseView handling as BaseMvpActivity.
 */
public abstract class BaseTitleMvpActivity<P extends BasePresenter> extends BaseTitleActivity implements BaseView {
    protected P mPresenter;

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
        // Closes any spinner before logging, so a failure never leaves it showing; the user sees
        // nothing unless the subclass shows it.
        dismissLoading();
        LogUtil.e(TAG, "onError", throwable);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter drops this screen and leaves EventBus
        // while the activity still exists.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
