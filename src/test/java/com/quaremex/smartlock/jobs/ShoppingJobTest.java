/*
 * Exercises the shop screen, which holds a WebView. The first test reaches it from the logged-in
 * home screen through ShoppingActivity.show and checks the page URL and JavaScript setting. The
 * second opens the screen directly and hands its WebViewClient a synthetic link request, before
 * and after a matching package is installed in Robolectric's package manager. JobSteps supplies
 * the login and the teardown.
 */
package com.quaremex.smartlock.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.ShoppingActivity;
import com.quaremex.smartlock.start.AppRunner;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop page (from the drawer menu). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobTest {
    /**
     * An app link with a custom scheme; it is passed to the client and compared as is.
     */
    private static final String JD_APP_LINK = "openapp.jdmobile://virtual?params=%7B%22category%22%3A%22jump%22%7D";

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        JobSteps.close(app);
    }

    @Test
    public void theShopPageIsLoaded() {
        MainActivity2 main = JobSteps.logIn(app, "13900000671", "abcd1234");
        ShoppingActivity.show(main);
        Activity screen = app.follow(5000);
        assertTrue(screen instanceof ShoppingActivity);
        WebView page = screen.findViewById(R.id.webView);
        // The page loads the shop URL constant, with JavaScript switched on.
        assertEquals(Common.Constance.SERVICE_SHOPPING, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aJdAppLinkOpensTheJdAppOnlyWhenItIsInstalled() {
        // Opened directly without a login, since only the WebViewClient's link handling is under
        // test.
        Activity screen = app.open(ShoppingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        WebView page = screen.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Before the package is installed, the client still reports the link as handled but starts
        // nothing, so the link is neither loaded in the page nor handed off.
        assertTrue(client.shouldOverrideUrlLoading(page, request(JD_APP_LINK)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once a package of that name exists in the shadow package manager, the same link starts
        // an ACTION_VIEW intent whose data is the unchanged link.
        PackageInfo jd = new PackageInfo();
        jd.packageName = "com.jingdong.app.mall";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(jd);
        assertTrue(client.shouldOverrideUrlLoading(page, request(JD_APP_LINK)));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(JD_APP_LINK, open.getDataString());
    }

    /** The request the page makes when the user taps a link. */
    private static WebResourceRequest request(String url) {
        // A minimal top-level GET request with a user gesture, no redirect and no headers; only
        // getUrl depends on the argument.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
