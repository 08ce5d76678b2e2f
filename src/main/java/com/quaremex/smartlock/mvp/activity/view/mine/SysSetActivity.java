/*
 * Settings screen whose rows switch between setting and changing a gesture password, depending on
 * whether one is stored. onResume reads the stored value through SaveUtil, then updates the row
 * label and whether the update row is visible. onClick uses that same cached value to pick the
 * next screen. The back button only finishes.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;

@BindEventBus
public class SysSetActivity extends BaseMvpActivity {


    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.rl_update_gesture_pwd)
    RelativeLayout mRlUpdateGesturePwd;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;


    /**
     * Read each time the screen resumes (the first time right after it opens), so it follows
     * changes made on the gesture screens.
     */
    private String gesturePwd;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SysSetActivity.class));
    }

    /**
     * Messages passed to this view are dropped.
     */
    @Override
    public void showMsg(String errorMsg) {

    }


    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGestureState();
    }

    private void refreshGestureState() {
        gesturePwd = SaveUtil.getGesturePwd();
        // A null or empty stored value means no password is set; the label changes and the update
        // row is hidden, so it cannot be tapped.
        if (!TextUtils.isEmpty(gesturePwd)) {
            mTvPwd.setText("修改手势密码");
            mRlUpdateGesturePwd.setVisibility(View.VISIBLE);
        } else {
            mTvPwd.setText("设置手势密码");
            mRlUpdateGesturePwd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fl_back, R.id.rl_add_gesture_pwd, R.id.rl_update_gesture_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_gesture_pwd://新增手势密码
                //判断手势密码是否存在
                if (!TextUtils.isEmpty(gesturePwd)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gesture", 1);
                    UpdateGesturePwdActivity.show(this, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_gesture", 0);
                    AddGesturePwdActivity.show(this, bundle);
                }
                break;

            case R.id.rl_update_gesture_pwd:// 编辑手势密码
                // Reachable only when a password exists, because refreshGestureState hides this
                // row otherwise.
                CloseGesturePwdActivity.show(this);

                break;

            case R.id.fl_back://退出
                finish();
                break;
        }

    }

    @Override
    protected int getContentLayoutId() {
        // The layout must provide tv_pwd, both gesture rows, appbar and fl_back, all looked up as
        // required views.
        return R.layout.activity_sys_set;
    }
}
