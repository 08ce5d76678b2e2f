// Stand-in for com.hjq:toast (ToastUtils, JitPack). Shows text with android.widget.Toast, either in a TextView drawn
// with the current IToastStyle (initStyle) or in a layout given by setView, whose TextView android:id/message holds
// the text. The last initStyle/setView call stays in force for later toasts. show(...) needs no Context: it uses the
// context of setView, else the running Application; it posts to the main thread when called from another thread.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

public final class ToastUtils {

    private static IToastStyle sStyle = new ToastBlackStyle();
    private static int sLayoutId;
    @SuppressLint("StaticFieldLeak")
    private static Context sAppContext;
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Later toasts are drawn with this style (this drops a layout set by setView). */
    public static void initStyle(IToastStyle style) {
        sStyle = style;
        sLayoutId = 0;
    }

    /** Later toasts inflate this layout and put their text into its TextView android:id/message. */
    public static void setView(Context context, int layoutId) {
        sAppContext = context.getApplicationContext();
        sLayoutId = layoutId;
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        // The library needs ToastUtils.init(application) before show, while this stub finds the
        // running Application itself.
        Context context = appContext();
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = new Toast(context);
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(createView(context, text));
        // The Toast keeps the text too (setText puts it into the view's android:id/message).
        toast.setText(text);
        // Gravity and offset are fixed here; the library takes them from the toast style.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp(context, 64));
        sToast = toast;
        toast.show();
    }

    private static View createView(Context context, CharSequence text) {
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(context).inflate(sLayoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) {
                throw new IllegalStateException("toast layout has no TextView with id android:id/message");
            }
            message.setText(text);
            return view;
        }
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setText(text);
        view.setTextColor(sStyle.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 24), dp(context, 12), dp(context, 24), dp(context, 12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(dp(context, 8));
        view.setBackground(background);
        return view;
    }

    private static Context appContext() {
        if (sAppContext == null) {
            try {
                // The running Application, as the framework keeps it for its main thread.
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sAppContext = app;
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no application yet: nothing to show the toast in
            }
        }
        return sAppContext;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
