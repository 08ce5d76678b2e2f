/*
 * Adds a presenter's lifetime and the default BaseView answers on top of BaseActivity. onDestroy
 * is the one place where the presenter lets go of the screen.
 */
package com.quaremex.smartlock.base;

import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

/**
 * Screen with a presenter. The subclass creates mPresenter and attaches itself in
 * initWidget()/initData(); the presenter is detached (and so taken off EventBus) in onDestroy.
 * The BaseView answers here are the common part: subclasses show the spinner on their own root
 * view and toast errors themselves after calling super.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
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
        // Closes any spinner first, so a failed request does not leave it showing. The throwable
        // only goes to the log.
        dismissLoading();
        LogUtil.e(TAG, "onError", throwable);
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null when the subclass never created one. Detaching before super.onDestroy
        // clears the presenter's view, so isViewAttached() returns false from then on.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
