/*
 * Links a presenter's EventBus registration to its view. The presenter receives events only
 * between attachView and detachView.
 */
package com.quaremex.smartlock.base;

import com.quaremex.smartlock.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the view of a presenter. A presenter carrying @BindEventBus is registered on EventBus
 * when its view is attached and unregistered when the view is detached (the Mvp base screens
 * detach it in their onDestroy).
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
        // The annotation is looked up on the runtime class. The isRegistered check makes a
        // repeated attachView harmless.
        if (getClass().isAnnotationPresent(BindEventBus.class)
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void detachView() {
        // Unregisters whenever the presenter is registered. mView is cleared only after that, so
        // no event can arrive once the view is null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
