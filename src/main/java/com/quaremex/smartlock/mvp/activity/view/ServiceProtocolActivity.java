/*
 * Shows the service agreement: a titled screen whose WebView loads the page at
 * Common.Constance.SERVICE_PROTOCOL once data is initialised, with JavaScript turned on.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;

/**
 *
 * @desc : 服务协议
 */
public class ServiceProtocolActivity extends BaseTitleActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Starts the screen from any Context and passes no extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ServiceProtocolActivity.class));
    }

    @Override
    protected void initData() {
        super.initData();
        setActivityTitle(getResources().getString(R.string.label_registerfragment_protocol));
        initWebView();
    }


    private void initWebView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl(Common.Constance.SERVICE_PROTOCOL);
    }

    @Override
    protected int childView() {
        return R.layout.activity_service_protocol;
    }
}
