/*
 * Draws a solid triangle filling the drawable's bounds, with one side along an edge and the tip at
 * the middle of the opposite edge. The direction given at construction picks which edge holds the
 * tip. Color, alpha and color filter all go through one shared Paint, and each alpha or filter
 * change calls invalidateSelf so the host redraws.
 */
package com.quaremex.smartlock.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A filled triangle filling its bounds, used as the arrow of a popup; the direction says where its
 * tip points (the popups pass TOP, 12, for an arrow above the list pointing at the anchor).
 */
public class TriangleDrawable extends Drawable {
    public static final int TOP = 12;
    public static final int BOTTOM = 13;
    public static final int LEFT = 14;
    public static final int RIGHT = 15;

    private final int mArrowDirection;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TriangleDrawable(int arrowDirection, int bgColor) {
        mArrowDirection = arrowDirection;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(bgColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // The path is rebuilt from the current bounds on every draw, so resizing needs no extra
        // step.
        Path path = new Path();
        switch (mArrowDirection) {
            case BOTTOM:
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.exactCenterX(), b.bottom);
                break;
            case LEFT:
                path.moveTo(b.right, b.top);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.left, b.exactCenterY());
                break;
            case RIGHT:
                path.moveTo(b.left, b.top);
                path.lineTo(b.left, b.bottom);
                path.lineTo(b.right, b.exactCenterY());
                break;
            // Any direction other than the four constants falls here. For example, bounds
            // (0,0)-(20,10) give base corners (0,10) and (20,10) and the tip at (10,0).
            case TOP:
            default:
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.exactCenterX(), b.top);
                break;
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the area outside the triangle stays transparent, whatever the paint
        // color.
        return PixelFormat.TRANSLUCENT;
    }
}
