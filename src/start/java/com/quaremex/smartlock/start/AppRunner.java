/*
 * Keeps one local BackendServer and one SntpServer per JVM and points the app at them through
 * system properties. Robolectric controllers open activities, and mOpened and mCovered track which
 * screen is on top and which ones are stopped. follow, run and until each repeat idle and then a
 * 20 ms sleep, so the main looper and real worker threads both make progress. idle calls settle,
 * which destroys finished screens and resumes the top one. close ends everything and waits for
 * late replies.
 */
package com.quaremex.smartlock.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.server.BackendServer;
import com.quaremex.smartlock.server.SntpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric the way a phone would: the backend stand-in on this machine, the
 * activities the app starts opened one after another, the main looper and the app's worker threads
 * given time. The start and the tests share it.
 */
public final class AppRunner {
    /**
     * Static, so every runner in the JVM shares one pair; only the synchronized server() writes
     * them.
     */
    private static BackendServer sServer;
    private static SntpServer sSntp;

    /**
     * Every controller ever opened, in order; the newest one not yet destroyed is the top screen.
     */
    private final List<ActivityController<? extends Activity>> mOpened = new ArrayList<>();
    /** The opened screens another one covers, paused and stopped as the system stops them. */
    private final Set<ActivityController<? extends Activity>> mCovered = new HashSet<>();

    /**
     * The backend stand-in, started once for the whole JVM; the app's Network and its Qiniu uploads are pointed at it.
     * The time server stand-in (SntpServer, for NtpClient) starts beside it.
     */
    public static synchronized BackendServer server() {
        // The synchronized check lets only one caller start the servers.
        if (sServer == null) {
            try {
                sServer = new BackendServer().start();
                sSntp = new SntpServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
            // Set once both are running; NtpClient reads the ntp properties on each request, so
            // its time queries go to the local server.
            System.setProperty("smartlock.server", sServer.url());
            System.setProperty("smartlock.qiniu", sServer.qiniuUpHost());
            System.setProperty("smartlock.ntp.host", sSntp.host());
            System.setProperty("smartlock.ntp.port", String.valueOf(sSntp.port()));
        }
        return sServer;
    }

    /** The time server stand-in the app's NtpClient asks. */
    public static synchronized SntpServer sntp() {
        // Calling server() first makes sure sSntp has been set.
        server();
        return sSntp;
    }

    public AppRunner() {
        // Makes sure the properties exist before any activity is opened.
        server();
    }

    /** Opens an activity as the system would, created, started and resumed over the one it covers, which stops. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> covered = top();
        // add returns false for a screen that is already covered, so it is paused and stopped only
        // once.
        if (covered != null && mCovered.add(covered)) {
            covered.pause().stop();
        }
        // setup drives create, start and resume, so the activity is showing when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    /**
     * Lets the app run until it starts another activity or the time is up, then opens it.
     * Returns null when it started none.
     */
    @SuppressWarnings("unchecked")
    public Activity follow(long timeoutMs) {
        // A timeout of 0 returns null without running anything.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            // getNextStartedActivity takes the intent off the queue, so each screen opens once and
            // intents without a component are dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (isScreen(next)) {
                try {
                    // The started intent itself is passed on, so its extras reach the new
                    // activity.
                    return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // A real sleep gives worker threads time to post their results.
            pause(20);
        }
        return null;
    }

    /** Runs what the main looper holds, and lets worker threads post more, for the given time. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The do-while makes at least one pass even for 0 ms, and the last idle runs what was
        // posted during the final sleep.
        do {
            idle();
            pause(20);
        } while (System.currentTimeMillis() < end);
        idle();
    }

    /** Waits, running the main looper, until the condition holds; false when the time ran out. */
    public boolean until(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            // Checked only right after idle, so the condition sees what the main looper has just
            // done.
            if (condition.getAsBoolean()) {
                return true;
            }
            pause(20);
        }
        return false;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    private ActivityController<? extends Activity> top() {
        // Searches from the newest; a finishing screen that has not been destroyed still counts as
        // the top.
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            if (!mOpened.get(i).get().isDestroyed()) {
                return mOpened.get(i);
            }
        }
        return null;
    }

    /**
     * Destroys the screens the app has finished, as the system does (their presenters leave EventBus, their polls
     * stop), and resumes the screen that is on top again, unless the app has started another one to cover it (a system
     * dialog, such as a permission request, is not shown here and covers nothing).
     */
    private void settle() {
        for (ActivityController<? extends Activity> controller : mOpened) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                destroy(controller);
            }
        }
        ActivityController<? extends Activity> top = top();
        // peek leaves the intent on the queue for follow, so while a screen start is pending the
        // top stays covered until follow opens the new one.
        if (top != null && mCovered.contains(top)
                && !isScreen(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())) {
            mCovered.remove(top);
            // restart then resume mirrors onRestart, onStart and onResume for a screen that comes
            // back.
            top.restart().resume();
        }
    }

    /** Whether a started intent names a screen of the app, which the runner opens; a system dialog names none. */
    private static boolean isScreen(Intent intent) {
        // Only an explicit intent with a component counts.
        return intent != null && intent.getComponent() != null;
    }

    /** Ends a screen: paused and stopped first unless a covering screen has stopped it already. */
    private void destroy(ActivityController<? extends Activity> controller) {
        // A true remove means the screen was covered and already stopped, so pause and stop are
        // skipped.
        if (!mCovered.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Puts the interrupt status back instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // getVisibility is the view's own flag, so returning here skips the whole subtree of an
        // INVISIBLE or GONE view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                // Empty text falls back to the hint, which is what an empty field shows.
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, each parent before its children and the children in index order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1 pixel, because createBitmap rejects a zero size, as before layout.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Closes every activity this runner opened, then lets the answers to requests still on their way
     * arrive (NetManager sends a request a second after it is asked to), so that they land in this
     * test and not in the next one, where they would find no session.
     */
    public void close() {
        boolean opened = !mOpened.isEmpty();
        // Each screen not yet destroyed is ended in lifecycle order.
        for (ActivityController<? extends Activity> controller : mOpened) {
            if (!controller.get().isDestroyed()) {
                destroy(controller);
            }
        }
        mOpened.clear();
        // The wait happens only when something was opened; closing an unused runner returns at
        // once.
        if (opened) {
            run(2000);
        }
    }
}
