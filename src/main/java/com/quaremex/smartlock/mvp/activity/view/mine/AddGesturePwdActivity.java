/*
 * Lets the user record a gesture password by drawing the same pattern twice on the nine-dot grid.
 * initArgs reads a mode flag from the launching Bundle, and initWidget uses it to pick the title
 * and which hint views show. The gesture callback does the real work: the first valid drawing is
 * held through SaveUtil as a copy, and a second drawing equal to it is saved as the gesture
 * password. That copy is the state shared between callback calls, and it is cleared on every
 * rejection, on success and in onDestroy.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.mvp.activity.presenter.mine.GesturePwdPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class AddGesturePwdActivity extends BaseTitleMvpActivity<GesturePwdPresenter> {
    @BindView(R.id.linkage_parent_view)
    LinkageGroup mLinkageParentView;
    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.hint_desc_tv)
    TextView mHintDescTv;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;
    @BindView(R.id.tv_for_pwd)
    TextView mTvForPwd;
    /**
     * Mode taken from the "add_gesture" extra: 0 sets a new gesture and 1 changes an existing one.
     * Any other value leaves the layout's own visibility and title untouched.
     */
    private int mAddGesture;

    /**
     * The bundle should carry the "add_gesture" int that initArgs reads.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AddGesturePwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key reads as 0, so the screen falls back to the set-up mode.
        mAddGesture = bundle.getInt("add_gesture");
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The callback is attached before the mode check, so both modes run the same two-drawing
        // flow.
        mLock9View.setGestureCallback(mChangeListener);
        if (mAddGesture == 0) {
            mHintTv.setVisibility(View.VISIBLE);
            mTvForPwd.setVisibility(View.GONE);
            setActivityTitle("设置手势密码");

        } else if (mAddGesture == 1) {
            mHintTv.setVisibility(View.GONE);
            mHintDescTv.setVisibility(View.VISIBLE);
            mHintDescTv.setText("请绘制新的手势密码");
            mTvForPwd.setVisibility(View.VISIBLE);
            setActivityTitle("修改手势密码");

        }

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Mirrors each connected node onto the linkage preview while it is visible, and runs the
     * two-step confirmation when a drawing ends.
     */
    Lock9View.GestureCallback mChangeListener = new Lock9View.GestureCallback() {
        @Override
        public void onNodeConnected(@NonNull int[] mIndex) {
            if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                mLinkageParentView.autoLinkage(mIndex, mLock9View.lineColor);
            }
        }

        @Override
        public boolean onGestureFinished(@NonNull int[] mIndex) {
            // Encodes the path as its node indices joined as decimal text. For example, nodes
            // 0,4,8,5 become "0485", and this string is what gets stored and compared.
            StringBuilder mEncode = new StringBuilder();
            for (int j : mIndex) {
                mEncode.append(j);
            }

            int min_count = 4;
            String pwd = mEncode.toString();
            mHintDescTv.setVisibility(View.VISIBLE);
            // The first drawing is kept as a copy; the second one has to match it
            String originalPwd = SaveUtil.getGesturePwdCopy();
            // A non-empty copy means this drawing is the confirming one.
            if (!TextUtils.isEmpty(originalPwd)) {

                // A too-short confirming drawing also discards the copy, so the user starts over
                // from the first drawing instead of retrying only the confirmation.
                if (mIndex.length < min_count) {
                    SaveUtil.saveGesturePwdCopy("");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    mHintDescTv.setText("至少链接" + min_count + "个点,请重新绘制");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else if (originalPwd.equals(pwd)) {
                    ToastUtil.showToast("手势密码设置成功");
                    SaveUtil.saveGesturePwdCopy("");
                    SaveUtil.saveGesturePwd(pwd);
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    finish();
                } else {
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    mHintDescTv.setText("两次绘制不一致,请重新绘制");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    SaveUtil.saveGesturePwdCopy("");
                    return true;
                }
            } else {
                // First drawing with fewer than 4 nodes, e.g. 3: nothing is stored and the user
                // redraws.
                if (mIndex.length < min_count) {
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    mHintDescTv.setText("至少链接" + min_count + "个点,请重新绘制");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else {
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    mHintDescTv.setText("请再次绘制手势密码");
                    // Becomes the copy that the next call compares against.
                    SaveUtil.saveGesturePwdCopy(pwd);
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    protected int childView() {
        return R.layout.activity_add_gesture_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any half-finished first drawing, so a later visit cannot take it as its first
        // step.
        SaveUtil.saveGesturePwdCopy("");
    }
}
