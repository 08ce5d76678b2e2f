// Stand-in for com.necer.ncalendar:ncalendar (JitPack) MonthCalendar. A plain View drawing the shown month as a grid
// (weekday header, six weeks starting on Sunday); a tap on a day of that month selects it, a horizontal swipe moves
// to the previous/next month (same day of month, kept inside the month and the interval).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.joda.time.LocalDate;

public class MonthCalendar extends BaseCalendar {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 7; // header + six weeks

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSelectPaint.setColor(0xFF1E88E5);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The date drawn in the first cell: the Sunday on or before the 1st of the shown month. */
    private LocalDate firstCell() {
        LocalDate first = getSelectedDate().withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7); // joda: Monday=1 .. Sunday=7
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(cell * 7, widthMeasureSpec), resolveSize(cell * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        float textOffset = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        mTextPaint.setColor(Color.GRAY);
        for (int c = 0; c < 7; c++) {
            canvas.drawText(WEEK[c], cellW * (c + 0.5f), cellH * 0.5f + textOffset, mTextPaint);
        }
        LocalDate selected = getSelectedDate();
        LocalDate day = firstCell();
        for (int r = 1; r < ROWS; r++) {
            for (int c = 0; c < 7; c++, day = day.plusDays(1)) {
                float cx = cellW * (c + 0.5f);
                float cy = cellH * (r + 0.5f);
                boolean inMonth = day.getMonthOfYear() == selected.getMonthOfYear();
                if (day.equals(selected)) {
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, mSelectPaint);
                    mTextPaint.setColor(Color.WHITE);
                } else if (!inMonth || !isInInterval(day)) {
                    mTextPaint.setColor(Color.LTGRAY);
                } else {
                    mTextPaint.setColor(Color.BLACK);
                }
                canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy + textOffset, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop * 4 && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    LocalDate selected = getSelectedDate();
                    select(dx < 0 ? selected.plusMonths(1) : selected.minusMonths(1));
                } else {
                    tapAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tapAt(float x, float y) {
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / (float) ROWS));
        if (row < 1 || row >= ROWS || col < 0 || col > 6) {
            return;
        }
        LocalDate day = firstCell().plusDays((row - 1) * 7 + col);
        if (day.getMonthOfYear() == getSelectedDate().getMonthOfYear() && isInInterval(day)) {
            select(day);
        }
    }
}
