/*
 * Displays a waiting screen while a lock is being added. initWidget loads an animated GIF into
 * mIvLoading, scaled to fit inside an 80dp square. Glide.with(this) ties the load to this
 * fragment's lifecycle, so it stops when the fragment does.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.qiujuer.genius.ui.Ui;

public class AddLockNetFragment extends BaseFragment {

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_adding_lock;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);

    }

    /**
     * A fresh RequestOptions is unlocked, so centerInside() and override() change ropt in place;
     * their ignored return values are why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        RequestOptions ropt = new RequestOptions();
        if ("smartlock".equals("smartlock")) {
            // dipToPx returns a float that the cast truncates; at density 2.0, 80dp becomes 160
            // pixels per side.
            ropt.centerInside()
                    .override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));
        } else {
            ropt.centerInside()
                    .override((int) Ui.dipToPx(getResources(), 80), (int) Ui.dipToPx(getResources(), 80));
            initText();
        }
        Glide.with(this).asGif().load("smartlock".equals("smartlock") ? R.drawable.gif_addlock_loading : R.drawable.gif_ug_addlock_loading).apply(ropt).into(mIvLoading);
    }

    private void initText() {
        LinearLayout mLlLoadingUG = new LinearLayout(getContext());
        mLlLoadingUG.setOrientation(LinearLayout.VERTICAL);
        // Gives mTvState wrap-content size, a 20dp top margin and centre gravity before its text
        // is set.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) Ui.dipToPx(getResources(), 20);
        lp.gravity = Gravity.CENTER;
        mTvState.setLayoutParams(lp);
        mTvState.setText("正在与网关连接中");
    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
