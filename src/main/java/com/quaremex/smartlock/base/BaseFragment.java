/*
 * Fixes the order subclasses can rely on. Arguments are read before any view exists, ButterKnife
 * fields are bound before initWidget, and EventBus registration happens before initData, so events
 * posted while data loads already reach the fragment.
 */
package com.quaremex.smartlock.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaremex.smartlock.annotation.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every fragment: the arguments are read with initArgs() when it is attached, the view
 * is inflated from getContentLayoutId() and bound, the fragment is registered on EventBus when it
 * carries @BindEventBus (until onDestroy), then initWidget(root) and initData() run.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Computed per instance from the runtime class, so each subclass logs under its own simple
     * name without declaring a TAG.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so a fragment that is detached and attached again reads its
        // arguments again.
        initArgs(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentLayoutId(), container, false);
        ButterKnife.bind(this, root);
        // The view can be created again while the same fragment instance lives on, for example
        // when it returns from the back stack. The isRegistered check stops a second register,
        // which EventBus rejects with an exception.
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidget(root);
        initData();
        return root;
    }

    protected abstract int getContentLayoutId();

    /**
     * @param bundle the fragment's arguments, null when none were set
     */
    protected void initArgs(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy, not onDestroyView, so subscriber methods can still run while
        // the fragment has no view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
