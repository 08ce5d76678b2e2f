/*
 * Turns a button into a once-per-second countdown: it disables itself, shows the remaining seconds
 * and then restores its label. The remaining count is saved under KEY_COUNT_DOWN on every tick,
 * and a new instance resumes from any positive saved value. Ticks come from a Timer thread and are
 * posted to the UI thread through the context, which must be an Activity.
 */
package com.quaremex.smartlock.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownButton extends AppCompatButton {

    private int mSecond;

    /**
     * Label saved when the countdown starts and restored when it ends or is reset.
     */
    private String mtext;

    private Timer mTimer;

    private Context mContext;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Resumes a countdown that was still running when the saved value was last written.
        int i = SaveUtil.getInt("KEY_COUNT_DOWN", 0);
        if (i > 0) {
            setCountDown(i);
        }
    }

    public void setSecond(int second) {
        mSecond = second;
    }

    /**
     * 重置按钮
     */
    public void reset() {
        LogUtil.d("CountDownButton","验证码重置");
        // mTimer is created only in setCountDown, so reset needs a countdown to have been started
        // first.
        mTimer.cancel();
        setEnabled(true);
        setText(mtext);
        setAlpha(1.0f);
        setEnabled(true);
        SaveUtil.put("KEY_COUNT_DOWN", 0);
    }

    /**
     * 开启倒计时
     * @param second 倒计时秒数
     */
    public void setCountDown(int second) {
        mTimer=new Timer();
        mSecond = second;
        // Read before the text changes to seconds, so the original label can be restored
        // afterwards.
        mtext = getText().toString();
        setEnabled(false);
        setText(mSecond + " S");
        setAlpha(0.4f);
        // With a delay of 0 the first tick runs at once, so setCountDown(60) shows "60 S" and then
        // 59 almost immediately.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSecond = mSecond - 1;
                        SaveUtil.put("KEY_COUNT_DOWN", mSecond);
                        if (mSecond < 1) {
                            // This cancel belongs to the enclosing TimerTask and stops further
                            // ticks once the count reaches 0.
                            cancel();
                            setEnabled(true);
                            setText(mtext);
                            setAlpha(1.0f);
                            setEnabled(true);
                        } else {
                            setText(mSecond + " S");
                        }
                    }
                });
            }
        }, 0, 1000);
    }
}
