// Stand-in for com.github.wenjian:LoopBanner (JitPack) LoopBanner. A FrameLayout holding a ViewPager for a LoopAdapter
// and a row of indicator dots: it reports the selected item's real position and the scroll state to an
// OnPageSelectListener, turns to the next page every few seconds while auto-loop is on, and keeps its page when the
// adapter's data change.
package com.wenjian.loopbanner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class LoopBanner extends FrameLayout {

    public interface OnPageSelectListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final long LOOP_INTERVAL_MS = 3000;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private LoopAdapter<?> mAdapter;
    private OnPageSelectListener mListener;
    private boolean mAutoLoop = true;
    private boolean mIndicatorEnabled = true;
    private boolean mLooping;
    private int mCurrentReal;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItem(mCurrentReal);
            updateIndicator();
            restartLoop();
        }
    };

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getDataSize() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            }
            if (mLooping) {
                postDelayed(this, LOOP_INTERVAL_MS);
            }
        }
    };

    public LoopBanner(Context context) {
        this(context, null);
    }

    public LoopBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mAdapter == null || mAdapter.getDataSize() == 0) {
                    return;
                }
                mCurrentReal = position % mAdapter.getDataSize();
                updateIndicator();
                if (mListener != null) {
                    mListener.onPageSelected(mCurrentReal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mListener = listener;
    }

    public void setAdapter(LoopAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mPager.setAdapter(adapter);
        adapter.registerDataSetObserver(mObserver);
        mCurrentReal = 0;
        showItem(0);
        updateIndicator();
        restartLoop();
    }

    /** Shows the item at this real position (kept inside the data). */
    public void setCurrentItem(int position) {
        showItem(position);
    }

    public void setAutoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        restartLoop();
    }

    public void enableIndicator(boolean enable) {
        mIndicatorEnabled = enable;
        updateIndicator();
    }

    /** Stops turning pages by itself. */
    public void stopInternal() {
        mLooping = false;
        removeCallbacks(mNextPage);
    }

    private void showItem(int real) {
        if (mAdapter == null) {
            return;
        }
        int size = mAdapter.getDataSize();
        if (size == 0) {
            return;
        }
        real = Math.max(0, Math.min(size - 1, real));
        mCurrentReal = real;
        // Start in the middle of the looped pages so the user can scroll both ways.
        int base = size > 1 ? (LoopAdapter.LOOP_TIMES / 2) * size : 0;
        mPager.setCurrentItem(base + real, false);
    }

    private void restartLoop() {
        stopInternal();
        if (mAutoLoop && mAdapter != null && mAdapter.getDataSize() > 1 && isAttachedToWindow()) {
            mLooping = true;
            postDelayed(mNextPage, LOOP_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopInternal();
        super.onDetachedFromWindow();
    }

    private void updateIndicator() {
        int size = mAdapter == null ? 0 : mAdapter.getDataSize();
        mIndicator.setVisibility(mIndicatorEnabled && size > 1 ? VISIBLE : GONE);
        if (mIndicator.getChildCount() != size) {
            mIndicator.removeAllViews();
            for (int i = 0; i < size; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                mIndicator.addView(dot, lp);
            }
        }
        for (int i = 0; i < size; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == mCurrentReal ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
