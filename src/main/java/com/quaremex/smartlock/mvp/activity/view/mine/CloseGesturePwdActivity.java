/*
 * Turns the gesture password off after the user draws the current one correctly. initWidget sets
 * the title and hint and attaches the callback. Each finished drawing is encoded the same way as
 * when it was set, as node indices joined into a string, and compared with SaveUtil.getGesturePwd.
 * Only an exact match overwrites the stored gesture with an empty string and closes the screen.
 * Tapping tv_for_pwd signs out through BaseApplication and opens LaunchActivity instead.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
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
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.LinkageGroup;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 关闭手势密码
 */
@BindEventBus
public class CloseGesturePwdActivity extends BaseTitleMvpActivity {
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
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    public static void show(Context context) {
        Intent intent = new Intent(context, CloseGesturePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("关闭手势密码");
        mHintTv.setVisibility(View.GONE);
        mHintDescTv.setVisibility(View.VISIBLE);
        mHintDescTv.setText("请绘制旧的手势密码");
        mLock9View.setGestureCallback(mChangeListener);

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Mirrors connected nodes onto the visible linkage preview and checks each finished drawing
     * against the stored gesture.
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
            StringBuilder mEncode = new StringBuilder();
            for (int j : mIndex) {
                mEncode.append(j);
            }

            int min_count = 4;
            String pwd = mEncode.toString();
            // The stored gesture, in the same digit-string form that AddGesturePwdActivity saves.
            String originalPwd = SaveUtil.getGesturePwd();

            // The stored gesture is cleared only when the drawing matches it
            if (!TextUtils.isEmpty(originalPwd)) {
                // Short drawings are rejected with the same 4-node minimum used when setting the
                // gesture.
                if (mIndex.length < min_count) {
                    mHintDescTv.setText("至少链接" + min_count + "个点,请重新绘制");
                    mHintDescTv.setTextColor(getResources().getColor(R.color.bg_main_top));
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else if (!originalPwd.equals(pwd)) {
                    mHintDescTv.setText("手势密码不正确,请重试");
                    if (mLinkageParentView.getVisibility() == View.VISIBLE) {
                        mLinkageParentView.clearLinkage();
                    }
                    return true;
                } else {
                    // Writing an empty string marks the gesture as off; the isEmpty check above
                    // treats it as unset.
                    SaveUtil.saveGesturePwd("");
                    ToastUtil.showToast("手势密码已关闭");
                    finish();
                }
            }
            // With no stored gesture, every drawing falls through to here and nothing changes.
            return false;
        }
    };

    @Override
    protected int childView() {
        return R.layout.activity_add_gesture_pwd;
    }

    /**
     * Signs out and opens the launch screen. This activity is not finished here.
     */
    @OnClick(R.id.tv_for_pwd)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_for_pwd:
                BaseApplication.getInstance().signOut();
                LaunchActivity.show(this);
                break;
        }
    }
}
