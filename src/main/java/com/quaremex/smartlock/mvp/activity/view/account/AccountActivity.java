/*
 * Hosts the login, register and password-recovery fragments in one container, swapping them with
 * replace transactions and tracking the visible one in mCurFragment. Login is created up front;
 * the other two are created on first use and reused afterwards. Back on login signs out and
 * leaves; back on either other screen returns to login through the same trigger method that opened
 * it.
 */
package com.quaremex.smartlock.mvp.activity.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.mvp.frags.view.account.AccountTrigger;
import com.quaremex.smartlock.mvp.frags.view.account.LoginFragment;
import com.quaremex.smartlock.mvp.frags.view.account.LostFragment;
import com.quaremex.smartlock.mvp.frags.view.account.RegisterFragment;
import com.quaremex.smartlock.utils.SaveUtil;

/**
 *
 * @desc : 注册、找回密码、登录
 */
public class AccountActivity extends BaseActivity implements AccountTrigger {
    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.im_bg)
    ImageView mImBg;
    private Fragment mLoginFragment;
    private Fragment mRegisterFragment;
    /**
     * Identity of the fragment now in lay_container; every switch and the back handling compare
     * against it by reference.
     */
    private Fragment mCurFragment;
    private Fragment mLostFragment;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        super.initData();
        // Saved values are cleared through SaveUtil.clearAll each time this screen initialises its
        // data.
        SaveUtil.clearAll();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        mLoginFragment = new LoginFragment();
        mCurFragment = mLoginFragment;
        // Login is added, not replaced, because the container starts empty.
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, mCurFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The login check comes first on purpose: triggerRegister and triggerLost below set
        // mCurFragment back to login, and a login check placed after them would then sign out and
        // leave on the same press.
        if (mCurFragment == mLoginFragment) {
            BaseApplication.getInstance().signOut();
            super.onBackPressed();
        }
        if (mCurFragment == mRegisterFragment) {
            triggerRegister();
        }
        if (mCurFragment == mLostFragment) {
            triggerLost();
        }
    }


    /**
     * 注册界面触发
     */
    @Override
    public void triggerRegister() {
        Fragment fragment;
        // Acts as a toggle: from login it goes to register, from any other fragment it goes back
        // to login, which is how onBackPressed returns from register.
        if (mCurFragment == mLoginFragment) {
            if (mRegisterFragment == null) {
                mRegisterFragment = new RegisterFragment();
            }
            fragment = mRegisterFragment;
        } else {
            fragment = mLoginFragment;
        }
        mCurFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commit();
    }

    /**
     * 找回密码界面触发
     */
    @Override
    public void triggerLost() {
        Fragment fragment;
        // Same toggle as triggerRegister, with the recovery fragment in place of register.
        if (mCurFragment == mLoginFragment) {
            if (mLostFragment == null) {
                mLostFragment = new LostFragment();
            }
            fragment = mLostFragment;
        } else {
            fragment = mLoginFragment;
        }
        mCurFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both static flags are reset on every key press, not only back, before the default key
        // handling runs.
        RegisterFragment.isFinished = false;
        LostFragment.isFinished = false;
        return super.onKeyDown(keyCode, event);
    }

}
