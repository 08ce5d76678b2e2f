/*
 * Gesture pattern screen with two modes chosen by the "gesture" extra. In mode 0 a drawing that
 * matches the saved pattern opens MainActivity2. In mode 1 a match opens AddGesturePwdActivity so
 * a new pattern can be set. initArgs stores the mode, initWidget reads the saved pattern from
 * SaveUtil and sets the prompt, and then mChangeListener is registered on mLock9View. Each
 * finished drawing becomes a digit string compared with the saved one; short or wrong drawings are
 * rejected and the linkage preview is cleared, while too many misses in mode 0, or a tap on
 * tv_for_pwd, sign out and return to LaunchActivity.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.mvp.activity.presenter.mine.GesturePwdPresenter;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;

@BindEventBus
public class UpdateGesturePwdActivity extends BaseTitleMvpActivity<GesturePwdPresenter> {
    //视图
    @BindView(R.id.hint_desc_tv)
    TextView mHintDescTv;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    //解锁、修改
    private int mGesture;
    @BindView(R.id.linkage_parent_view)
    LinkageGroup mLinkageParentView;
    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.tv_for_pwd)
    TextView mTvForPwd;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;
    /**
     * Saved pattern as a string of node numbers, loaded once in initWidget; when it is null or
     * empty, onGestureFinished changes nothing and returns false.
     */
    private String mGesturePwd;
    /**
     * Wrong drawings so far in mode 0; it is never reset, since a correct drawing leaves the
     * screen.
     */
    private int index = 0;

    /**
     * Starts the screen with the caller's extras; initArgs reads "gesture" from them, so the
     * bundle decides the mode.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdateGesturePwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the mode: 0 unlocks, 1 verifies before changing. A missing key gives 0 through
     * getInt's default, and any other value leaves the title and prompt unset.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        //解锁、修改
        mGesture = bundle.getInt("gesture");
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gesture_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mGesturePwd = SaveUtil.getGesturePwd();
        // Only modes 0 and 1 set a title and prompt; both hide hint_tv and show hint_desc_tv.
        if (mGesture == 0) {
            setActivityTitle(getResources().getString(R.string.label_UpdateLoginPwdActivity_gusterpwd));
            mHintTv.setVisibility(View.GONE);
            mHintDescTv.setVisibility(View.VISIBLE);
            mHintDescTv.setText("请绘制手势密码");
        } else if (mGesture == 1) {
            setActivityTitle("修改手势密码");
            mHintTv.setVisibility(View.GONE);
            mHintDescTv.setVisibility(View.VISIBLE);
            mHintDescTv.setText("请绘制旧的手势密码");
        }
        // Registered last, so callbacks arrive only after mGesturePwd and mGesture are set.
        mLock9View.setGestureCallback(mChangeListener);
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Receives drawing events from mLock9View; the linkage preview is updated or cleared only
     * while it is visible.
     */
    Lock9View.GestureCallback mChangeListener = new Lock9View.GestureCallback() {
        @Override
        public void onNodeConnected(@NonNull int[] node) {
            if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                mLinkageParentView.autoLinkage(node, mLock9View.lineColor);
            }
        }

        @Override
        public boolean onGestureFinished(@NonNull int[] node) {
            // Joins node numbers without separators, e.g. nodes {1, 5, 9, 6} give "1596", the
            // string compared with the saved pattern.
            StringBuilder builder = new StringBuilder();
            for (int a : node) {
                builder.append(a);
            }
            String gesture = builder.toString();
            // With no saved pattern the whole check is skipped and false is returned below.
            if (!TextUtils.isEmpty(mGesturePwd)) {
                // Fewer than 4 nodes is rejected before any comparison, shown in the bg_main_top
                // colour, and does not count as a wrong attempt.
                if (node.length < 4) {
                    mHintDescTv.setText("至少链接4个点,请重新绘制");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                }
                if (!mGesturePwd.equals(gesture)) {
                    // Mode 0 counts attempts: after the first miss index is 1 and the message
                    // offers 4 - 1 = 3 chances. The fourth miss makes index 4, shows 0 and, since
                    // 4 > 3, signs out and opens LaunchActivity. Mode 1 has no limit.
                    if (mGesture == 0) {
                        index += 1;
                        int value = 4 - index;
                        mHintDescTv.setText("手势密码不正确,您还有" + value + "次机会");
                        if (index > 3) {
                            //退出登录
                            BaseApplication.getInstance().signOut();
                            LaunchActivity.show(UpdateGesturePwdActivity.this);
                        }
                    } else {
                        mHintDescTv.setText("手势密码不正确,请重试");
                    }
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    // Rejected drawings return true, accepted ones false.
                    return true;
                }
                // Match: mode 0 opens MainActivity2 and closes this screen; mode 1 shows a success
                // prompt and hands over to toAddGestureAct.
                if (mGesture == 0) {
                    //进入主界面
                    MainActivity2.show(UpdateGesturePwdActivity.this);
                    finish();
                } else if (mGesture == 1) {
                    mHintDescTv.setText("手势密码正确");
                    toAddGestureAct();
                }
                return false;
            }
            return false;
        }
    };

    /**
     * Opens AddGesturePwdActivity with add_gesture = 1 and finishes this screen, so going back
     * does not return to the old-pattern check.
     */
    public void toAddGestureAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("add_gesture", 1);
        AddGesturePwdActivity.show(UpdateGesturePwdActivity.this, bundle);
        finish();
    }

    /**
     * The tv_for_pwd link gives up on the pattern: it signs out and opens LaunchActivity without
     * finishing this activity here.
     */
    @OnClick({R.id.tv_for_pwd})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_for_pwd) {
            BaseApplication.getInstance().signOut();
            LaunchActivity.show(this);
        }
    }
}
