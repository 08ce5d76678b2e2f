/*
 * Runs the shared screen start-up and shutdown: onCreate builds the screen in a fixed order, and
 * onDestroy undoes the EventBus registration and closes the loading popup. It also offers keyboard
 * helpers. Annotated screens subscribe to three app-wide events. A repeated login or an expired
 * session signs out and returns to the launch screen. A push is handled by just one registered
 * screen, which opens the home screen or the door call screen.
 */
package com.quaremex.smartlock.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.bean.eventBean.NetRequestExpiredBean;
import com.quaremex.smartlock.bean.eventBean.RepetitionLoginBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.DeviceCallActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.receiver.MessageReceverBean;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.widget.LoadingPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Base of every screen. onCreate reads the extras (initArgs returning false closes the screen),
 * sets the layout from getContentLayoutId(), binds the ButterKnife fields, registers on EventBus
 * when the class carries @BindEventBus, then runs initWidget() and initData().
 * It also holds the loading popup that subclasses show on their own root view.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected LoadingPop mLoadingPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent has no extras; initArgs must cope with that.
        if (initArgs(getIntent().getExtras())) {
            initContentView();
            // Binding comes after the content view is set, because ButterKnife looks the views up
            // in it.
            ButterKnife.bind(this);
            // BindEventBus has no @Inherited, so only a class annotated itself is registered, not
            // the subclass of an annotated class. Every BaseActivity has @Subscribe methods, so
            // registration finds subscribers.
            if (getClass().isAnnotationPresent(BindEventBus.class)) {
                // Registration happens before initWidget and initData, so events posted while they
                // run reach this screen.
                EventBus.getDefault().register(this);
            }
            initWidget();
            initData();
        } else {
            // A rejected screen never sets a layout or registers; onDestroy's isRegistered check
            // covers that case.
            finish();
        }
    }

    /**
     * Sets the screen's layout; the title bases put their child layout under a title bar here,
     * before the fields are bound.
     */
    protected void initContentView() {
        setContentView(getContentLayoutId());
    }

    protected abstract int getContentLayoutId();

    /**
     * @param bundle the intent's extras, null when there are none
     * @return false when the screen can't be shown with them; it is then closed
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * Creates the loading popup; it is shown by the subclass on its own root view.
     */
    protected void initLoading() {
        mLoadingPop = new LoadingPop(this);
    }

    protected boolean loadingIsShow() {
        return mLoadingPop != null && mLoadingPop.isShowing();
    }

    public void dismissLoading() {
        if (mLoadingPop != null) {
            mLoadingPop.dismiss();
        }
    }

    /**
     * Hides the soft keyboard of the view that has the focus.
     */
    public void hideInput() {
        View view = getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token still lets the keyboard be
            // hidden.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Dropping focus keeps the field from bringing the keyboard back on its own.
        editText.clearFocus();
    }

    public void showInput(EditText editText) {
        // Focusability is switched on first, since requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it when the user has not
            // explicitly requested it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The server saw this account log in elsewhere (NetManager, code 105): the session ends.
     * Every registered screen gets the event; the first one signs out, which closes the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepetitionLogin(RepetitionLoginBean bean) {
        // A screen that is already finishing ignores the event, so it neither toasts nor signs out
        // again.
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToast(bean.getMsg());
        signOutToLaunch();
    }

    /**
     * The clock could not be synchronised with the server (NetManager), so requests can no
     * longer be signed: the session has expired.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetRequestExpired(NetRequestExpiredBean bean) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToast("会话过期");
        signOutToLaunch();
    }

    /**
     * A push arrived (receiver.MyMessageReceiver). Every registered screen gets it; the topmost of
     * them opens what it asks for: a custom message the home screen with the message's title, text
     * and code; a doorbell notification (extra msgType 12) the call screen of the lock in its extra
     * lockId, told whether the lock screen is the one in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushReceived(MessageReceverBean bean) {
        List<Activity> open = BaseApplication.getInstance().getOpenActivities();
        Activity receiver = null;
        for (Activity activity : open) {
            // The loop keeps the last registered activity in the order getOpenActivities returns;
            // every other registered screen returns below.
            if (EventBus.getDefault().isRegistered(activity)) {
                receiver = activity;
            }
        }
        // Because each registered screen runs this handler, this check makes exactly one of them
        // act.
        if (receiver != this) {
            return;
        }
        // A push that carries a message bean takes precedence over the extras.
        if (bean.mssagebean != null) {
            MainActivity2.show(this, bean.title, bean.mssagebean.getCt(), bean.mssagebean.getCo());
        } else if (bean.extraMap != null && "12".equals(bean.extraMap.get("msgType"))) {
            Intent intent = new Intent(this, DeviceCallActivity.class);
            intent.putExtra(DeviceCallActivity.LOCK_ID, bean.extraMap.get("lockId"));
            // open is not empty here, since it holds this screen. The flag records whether the
            // last entry of the list is the lock control screen.
            intent.putExtra(DeviceCallActivity.LOCK_INTERFACE_CALL, open.get(open.size() - 1) instanceof LockControlActivity
                    ? DeviceCallActivity.LOCK_INTERFACE : DeviceCallActivity.LOCK_INTERFACE_ELSE);
            startActivity(intent);
        }
    }

    private void signOutToLaunch() {
        // The session is cleared before the launch screen is opened.
        BaseApplication.getInstance().signOut();
        LaunchActivity.show(this);
    }

    @Override
    protected void onDestroy() {
        // Only annotated screens were registered; the check skips the rest, including screens
        // closed by initArgs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The popup is dismissed so it is not left attached to a window that is going away.
        dismissLoading();
        super.onDestroy();
    }
}
