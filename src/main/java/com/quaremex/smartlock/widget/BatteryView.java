/*
 * Draws a battery gauge as rectangles on the canvas: an outline, a fill whose length follows the
 * stored percentage, and a small terminal tab. Styled attributes seed the color, orientation and
 * starting percentage. onMeasure caches the view size that both drawing routines scale from.
 * Orientation 0 draws a horizontal battery with the tab on the right, and any other value draws a
 * vertical one with the tab on top. setColor and setPower change state and invalidate so the next
 * onDraw repaints.
 */
package com.quaremex.smartlock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quaremex.smartlock.R;

public class BatteryView extends View {
    /**
     * Percentage that scales the fill; 100 fills the whole interior.
     */
    private int mPower = 100;
    private int mColor, width, height, orientation;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in the Battery styleable: 0 is the frame color, 1 is the
        // orientation and 2 is the initial power.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        mColor = ta.getColor(0, 0xFF33B5E5);
        orientation = ta.getInt(1, 0);
        mPower = ta.getInt(2, 100);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both drawing methods take their geometry from these cached sizes, which are refreshed on
        // every measure pass before drawing.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation==0){
            drawHorizontalBattery(canvas);
        }else {
            drawVerticalBattery(canvas);
        }
    }
    //水平绘制
    private void drawHorizontalBattery(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // p is the unit for stroke width, inner gap and the width of the terminal strip reserved
        // on the right.
        float p = width / 20.0f;          //设置1/20作为边框和容器间隔
        // A stroke straddles its path, so insetting the outline by half the stroke keeps the whole
        // frame inside the view.
        float lineWidth = p / 2;
        mPaint.setStrokeWidth(p);     //画笔宽度
        //第一步，画出外边框
        RectF f1 = new RectF(
                lineWidth,                   //左坐标
                lineWidth,                   //上坐标
                width - p - lineWidth,    //右坐标
                height - lineWidth);         //下坐标
        mPaint.setColor(mColor);
        canvas.drawRect(f1, mPaint);
        //第二步，画出内容
        mPaint.setStrokeWidth(0);//设置画笔宽度为0
        mPaint.setStyle(Paint.Style.FILL);//画笔样式为填充
        // For example, width 200 gives p = 10, and power 50 gives right = 180 * 50 / 100 = 90, so
        // the fill spans x 10 to 90.
        float right = (width - 2 * p) * mPower / 100;
        RectF f2 = new RectF(
                p,                      //左坐标
                p,                      //上坐标
                right,                       //右坐标
                height - p);                //下坐标
        // Below 30 percent the fill is red, and at 30 or more it is green.
        if (mPower < 30) {
            mPaint.setColor(Color.RED);
        }
        if (mPower >= 30) {
            mPaint.setColor(Color.GREEN);
        }
        canvas.drawRect(f2, mPaint);
        //第三步，画出右侧的+
        RectF f3 = new RectF(
                width - p,          //左坐标
                height * 0.25f,         //上坐标
                width,                             //右坐标
                height * 0.75f);         //下坐标
        // The terminal uses the frame color, fills the p-wide strip right of the frame and covers
        // the middle half of the height.
        mPaint.setColor(mColor);
        canvas.drawRect(f3, mPaint);
    }
    //垂直绘制
    private void drawVerticalBattery(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        float p = height / 20.0f;          //设置1/20作为边框和容器间隔
        float lineWidth = p / 2;
        mPaint.setStrokeWidth(p);     //画笔宽度
        //第一步，画出外边框
        int top=   (int) (p+0.5f);
        RectF f1 = new RectF(
                lineWidth,      //左坐标
                top+lineWidth,      //上坐标
                width- lineWidth, //右坐标
                height - lineWidth);         //下坐标
        canvas.drawRect(f1, mPaint);
        //第二步，画出内容
        mPaint.setStrokeWidth(0);//设置画笔宽度为0
        // top1 is the empty share of the interior. With height 200, p = 10, top = 10 and power 75,
        // top1 = 180 * 25 / 100 = 45, so the fill runs from y 65 to 190.
        float top1=((height-top-p)*(100-mPower)/100);
        RectF f2 = new RectF(
                p,                        //左坐标
                top+p+top1,                      //上坐标
                width - p,          //右坐标
                height-p);                //下坐标
        // In vertical mode the fill keeps the frame color instead of switching to red or green.
        mPaint.setStyle(Paint.Style.FILL);//画笔样式为填充
        canvas.drawRect(f2, mPaint);
        //第三步，画出顶部的+
        RectF f3 = new RectF(
                width/4.0f,                   //左坐标
                0,                                 //上坐标
                width*0.75f ,        //右坐标
                top);                             //下坐标
        // The terminal covers the middle half of the width, from y 0 down to the reserved top
        // strip.
        canvas.drawRect(f3, mPaint);
    }
    //设置画笔颜色
    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }
    //设置能量值
    public void setPower(int power) {
        this.mPower = power;
        // A negative value becomes 100, and other values are stored unchanged.
        if (mPower < 0) {
            mPower = 100;
        }
        invalidate();
    }
    //获取能量百分比
    public int getPower() {
        return mPower;
    }
}
