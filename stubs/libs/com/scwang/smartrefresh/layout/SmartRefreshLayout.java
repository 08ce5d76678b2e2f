// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout (JCenter). A FrameLayout around one scrolling content view:
// pulling down while the content is at its top (or up while at its end) moves the content; released past a threshold
// it stays moved, a spinner shows in the gap and the OnRefreshListener / OnLoadMoreListener is called; finishRefresh /
// finishLoadMore put the content back and hide the spinner.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private final int mTrigger;
    private final ProgressBar mSpinner;
    private int mState = IDLE;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);
        mSpinner.setVisibility(GONE);
        int size = mTrigger * 2 / 3;
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        addView(mSpinner, lp);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * As with finishRefresh(boolean), success is ignored and the content returns at once without
     * animation, unlike the library. Nothing happens unless a load-more is running.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == LOADING) {
            reset();
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mSpinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void reset() {
        mState = IDLE;
        mSpinner.setVisibility(GONE);
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /** Follows a gesture until it turns out to be a pull; true once it is one. */
    private boolean track(MotionEvent ev) {
        View content = content();
        if (content == null || mState == REFRESHING || mState == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState != IDLE) {
                    break;
                }
                if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
                    mState = PULLING_DOWN;
                } else if (dy < -mTouchSlop && mLoadMoreListener != null && !content.canScrollVertically(1)) {
                    mState = PULLING_UP;
                }
                break;
            default:
                break;
        }
        return mState == PULLING_DOWN || mState == PULLING_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        // A gesture that started where no child took it comes here from its down event.
        if (!track(ev)) {
            return content != null && mState == IDLE && ev.getActionMasked() != MotionEvent.ACTION_UP
                    && ev.getActionMasked() != MotionEvent.ACTION_CANCEL;
        }
        float dy = ev.getY() - mDownY;
        float pull = mState == PULLING_DOWN ? Math.max(0, dy) : Math.min(0, dy);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pull / 2);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(pull / 2) >= mTrigger) {
                    boolean down = mState == PULLING_DOWN;
                    mState = down ? REFRESHING : LOADING;
                    content.setTranslationY(down ? mTrigger : -mTrigger);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mSpinner.getLayoutParams();
                    lp.gravity = Gravity.CENTER_HORIZONTAL | (down ? Gravity.TOP : Gravity.BOTTOM);
                    mSpinner.setLayoutParams(lp);
                    mSpinner.setVisibility(VISIBLE);
                    if (down) {
                        mRefreshListener.onRefresh(this);
                    } else {
                        mLoadMoreListener.onLoadMore(this);
                    }
                } else {
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }
}
