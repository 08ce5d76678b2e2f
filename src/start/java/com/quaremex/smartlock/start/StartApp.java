/*
 * Drives the whole app under Robolectric with native graphics. It opens LaunchActivity, then on
 * each pass lets the app run, saves a PNG of the current activity, prints its class and visible
 * texts, and follows on to the next activity started. The walk stops when follow finds none.
 */
package com.quaremex.smartlock.start;

import android.app.Activity;

import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the backend stand-in on 127.0.0.1, then the app from its
 * Application and LaunchActivity; each screen it reaches is printed (activity, visible texts) and
 * saved as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner app = new AppRunner();
        System.out.println("backend stand-in at " + AppRunner.server().url());
        Activity screen = app.open(LaunchActivity.class, null);
        for (int n = 1; screen != null; n++) {
            app.run(1500);
            // Screens are numbered in the order reached, so the files sort as
            // 1-LaunchActivity.png, 2-…, each named after the activity's simple class name.
            File png = AppRunner.screenshot(screen, new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("screen " + n + ": " + screen.getClass().getName());
            System.out.println("  texts: " + AppRunner.visibleTexts(screen));
            System.out.println("  picture: " + png.getPath());
            // follow is given up to 20000 to find the next screen; a null from it ends the loop,
            // after which the app is closed.
            screen = app.follow(20000);
        }
        app.close();
    }
}
