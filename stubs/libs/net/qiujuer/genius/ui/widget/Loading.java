// Stand-in for net.qiujuer.genius:ui (Genius-Android UI) widget Loading: a plain View drawing a circular spinner — a
// faint ring with an arc that turns while started (start) and stands still once stopped (stop).
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class Loading extends View {

    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mRunning;
    private float mAngle;
    private long mLastFrame;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Loading(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are only handed to View: none of the widget's own XML attributes
        // (colours, line width) are read, so the ring, the arc and the stroke keep the fixed
        // values set here and in onDraw, unlike the library's Loading.
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void start() {
        mRunning = true;
        mLastFrame = 0;
        invalidate();
    }

    public void stop() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - inset * 2;
        mOval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        mPaint.setColor(0x33000000);
        canvas.drawOval(mOval, mPaint);
        if (!mRunning) {
            return;
        }
        long now = System.currentTimeMillis();
        if (mLastFrame != 0) {
            mAngle = (mAngle + (now - mLastFrame) * 0.36f) % 360f; // one turn a second
        }
        mLastFrame = now;
        mPaint.setColor(0xFF1E88E5);
        canvas.drawArc(mOval, mAngle, 90f, false, mPaint);
        postInvalidateOnAnimation();
    }
}
