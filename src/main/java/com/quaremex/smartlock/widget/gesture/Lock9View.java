/*
 * Draws a 3x3 pattern lock and turns touches into an ordered list of nodes. onSizeChanged works
 * out the node centres and radii that the touch and drawing code share. onTouchEvent starts,
 * extends and ends a gesture through connectNodeAtTouch and finishGesture, and the GestureCallback
 * hears about every node and the finished pattern. While a refused pattern is shown, mShowError
 * blocks touches until mClearRunnable runs.
 */
package com.quaremex.smartlock.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Nodes are numbered 0 to 8 row by row; the finger connects them in order, and
 * passing straight over an unused node (e.g. 0 to 2 over 1) connects that node too. Each new node
 * is reported with the pattern so far; lifting the finger reports the whole pattern. If the
 * callback answers true (a wrong or too short pattern) the pattern stays drawn in red for a second
 * and no new pattern can be started meanwhile; otherwise it is cleared at once.
 */
public class Lock9View extends View {
    /**
     * Milliseconds a refused pattern stays on screen; it is the delay given to postDelayed.
     */
    private static final int ERROR_SHOW_TIME = 1000;

    /** Colour of the lines and connected nodes; the preview uses the same colour. */
    public int lineColor = Color.parseColor("#3F8FF5");
    private final int mErrorColor = Color.parseColor("#F5533D");
    private final int mNodeColor = Color.parseColor("#C8C8C8");

    /**
     * Node centres, indexed like the node numbers; they are worked out again on every size change.
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mNodeRadius;
    /**
     * The hit radius is cell/3. Neighbouring centres are a whole cell apart, so two hit circles
     * never overlap and one touch can match at most one node.
     */
    private float mHitRadius;

    /**
     * The pattern in connection order. It never holds a duplicate, because connect only receives
     * nodes that are not in it yet. It is emptied by a new ACTION_DOWN, an accepted finish or
     * mClearRunnable.
     */
    private final List<Integer> mNodes = new ArrayList<>();
    private float mTouchX;
    private float mTouchY;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; only then is the line to the finger
     * drawn.
     */
    private boolean mDrawing;
    /**
     * Set by finishGesture when the callback refuses the pattern. While it is set, touches are
     * swallowed and onDraw uses the error colour; only mClearRunnable resets it.
     */
    private boolean mShowError;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureCallback mCallback;

    /**
     * Runs once, ERROR_SHOW_TIME after a refusal, and ends the error display with an empty
     * pattern.
     */
    private final Runnable mClearRunnable = new Runnable() {
        @Override
        public void run() {
            mShowError = false;
            mNodes.clear();
            invalidate();
        }
    };

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallback(GestureCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (280 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = left + cell * (i % 3) + cell / 2;
            mCenterY[i] = top + cell * (i / 3) + cell / 2;
        }
        // A 300x300 view gives a cell of 100, a node radius of about 16.7, a hit radius of about
        // 33.3 and a stroke width of about 3.3.
        mNodeRadius = cell / 6;
        mHitRadius = cell / 3;
        mPaint.setStrokeWidth(cell / 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines and connected nodes share one colour, which is red while a refused pattern is
        // shown.
        int color = mShowError ? mErrorColor : lineColor;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // One segment for each consecutive pair, so a single connected node draws no line.
        for (int i = 1; i < mNodes.size(); i++) {
            int a = mNodes.get(i - 1);
            int b = mNodes.get(i);
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mPaint);
        }
        // The line from the last node to the finger, drawn only while the finger is down.
        if (mDrawing && !mNodes.isEmpty()) {
            int last = mNodes.get(mNodes.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mTouchX, mTouchY, mPaint);
        }
        // Every node gets a ring; connected nodes are drawn in the pattern colour and get a filled
        // dot a third of the ring's radius.
        for (int i = 0; i < 9; i++) {
            boolean on = mNodes.contains(i);
            mPaint.setColor(on ? color : mNodeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mNodeRadius, mPaint);
            if (on) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCenterX[i], mCenterY[i], mNodeRadius / 3, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming events while the error shows means no new pattern can start before the clear
        // runs.
        if (mShowError) {
            return true;
        }
        // The position is stored before the switch, so both the hit test and the line to the
        // finger use this event.
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the move events while a pattern is being
                // drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Drops any leftover pattern; it is normally empty already.
                mNodes.clear();
                mDrawing = true;
                connectNodeAtTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                connectNodeAtTouch();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like lifting the finger, so the pattern drawn so far is still
            // reported.
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                finishGesture();
                break;
            default:
                break;
        }
        // Every event redraws the view, so the line follows the finger.
        invalidate();
        return true;
    }

    private void connectNodeAtTouch() {
        // Takes the first unconnected node whose hit circle holds the touch. A fast move can pass
        // nodes between two events; only the straight-line middle node is filled in.
        for (int i = 0; i < 9; i++) {
            float dx = mTouchX - mCenterX[i];
            float dy = mTouchY - mCenterY[i];
            if (!mNodes.contains(i) && dx * dx + dy * dy <= mHitRadius * mHitRadius) {
                // The skipped middle node is added before the hit node, so the order follows the
                // finger; the callback then fires twice, first with the middle node.
                if (!mNodes.isEmpty()) {
                    int middle = middleNode(mNodes.get(mNodes.size() - 1), i);
                    if (middle >= 0 && !mNodes.contains(middle)) {
                        connect(middle);
                    }
                }
                connect(i);
                return;
            }
        }
    }

    /**
     * The node halfway between a and b on a row, column or diagonal, or -1 when there is none.
     */
    private static int middleNode(int a, int b) {
        // Sums the rows and the columns; a middle node exists only when both sums are even. For 0
        // and 8 the sums are 2 and 2, giving 4; 0 and 2 give 1; 0 and 5 have a row sum of 1,
        // giving -1; neighbours 0 and 1 give -1.
        int rows = a / 3 + b / 3;
        int cols = a % 3 + b % 3;
        if (rows % 2 != 0 || cols % 2 != 0) {
            return -1;
        }
        return rows / 2 * 3 + cols / 2;
    }

    private void connect(int node) {
        // Each added node is reported at once with a new array of the pattern so far.
        mNodes.add(node);
        if (mCallback != null) {
            mCallback.onNodeConnected(pattern());
        }
    }

    private void finishGesture() {
        // A touch that never reached a node reports nothing, and the callback is not called.
        if (mNodes.isEmpty()) {
            return;
        }
        // Without a callback no pattern is ever refused, so it is always cleared.
        boolean error = mCallback != null && mCallback.onGestureFinished(pattern());
        if (error) {
            mShowError = true;
            postDelayed(mClearRunnable, ERROR_SHOW_TIME);
        } else {
            // Accepted patterns vanish at once; the invalidate in onTouchEvent redraws the empty
            // grid.
            mNodes.clear();
        }
    }

    private int[] pattern() {
        // A new array on every call, so a callback that keeps or changes it does not touch mNodes.
        int[] nodes = new int[mNodes.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = mNodes.get(i);
        }
        return nodes;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending clear, so it never runs on a detached view.
        removeCallbacks(mClearRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Both methods are called from onTouchEvent, on the thread that delivers touch events.
     */
    public interface GestureCallback {
        /**
         * @param nodes the nodes connected so far, in order
         */
        void onNodeConnected(@NonNull int[] nodes);

        /**
         * @param nodes the whole pattern
         * @return true when the pattern is refused: it is then shown as an error for a moment
         */
        boolean onGestureFinished(@NonNull int[] nodes);
    }
}
