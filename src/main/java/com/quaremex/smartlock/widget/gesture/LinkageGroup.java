/*
 * Keeps a colour for each of the nine nodes and draws them as dots in a 3x3 grid centred in the
 * view. autoLinkage colours the listed nodes and clearLinkage turns all of them grey again; both
 * ask for a redraw, and onDraw reads the array.
 */
package com.quaremex.smartlock.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3x3 preview above a {@link Lock9View}: the nodes of the pattern being drawn light up in
 * the given colour, the others stay grey.
 */
public class LinkageGroup extends View {
    private final int mNormalColor = Color.parseColor("#C8C8C8");
    /**
     * Colour of each node, indexed 0 to 8 row by row; only autoLinkage and clearLinkage write it.
     */
    private final int[] mNodeColors = new int[9];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinkageGroup(Context context) {
        this(context, null);
    }

    public LinkageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        // Every node starts grey, so the first draw shows an empty grid.
        clearLinkage();
    }

    /**
     * Lights up the given nodes (0 to 8, row by row) in the colour.
     */
    public void autoLinkage(int[] nodes, int color) {
        // Only the listed nodes change and the rest keep their colour, so a shorter pattern drawn
        // after a longer one needs clearLinkage first; a node outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        for (int node : nodes) {
            mNodeColors[node] = color;
        }
        invalidate();
    }

    public void clearLinkage() {
        for (int i = 0; i < 9; i++) {
            mNodeColors[i] = mNormalColor;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp is preferred, and resolveSize keeps it unless the parent demands an exact size or
        // allows less.
        int preferred = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws in the largest centred square; an 80x80 view gives cells of about 26.7, node 4 at
        // (40, 40) and a dot radius of about 6.7.
        float side = Math.min(getWidth(), getHeight());
        float cell = side / 3;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        for (int i = 0; i < 9; i++) {
            mPaint.setColor(mNodeColors[i]);
            canvas.drawCircle(left + cell * (i % 3) + cell / 2, top + cell * (i / 3) + cell / 2, cell / 4, mPaint);
        }
    }
}
