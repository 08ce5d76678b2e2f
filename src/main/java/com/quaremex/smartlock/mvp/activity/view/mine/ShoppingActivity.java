/*
 * Shows a mall web page in a WebView under the title 商城. Each onResume recreates the loading
 * popup, installs a fresh WebViewClient and settings, and reloads the start address from
 * Common.Constance.SERVICE_SHOPPING. The client passes some navigations to the system. Links
 * starting with "openapp" go to an external app only when checkPackage finds a certain package
 * installed, and one download address opens outside the WebView. onPageFinished dismisses the
 * loading popup if it is showing. The back key steps back through the WebView history before it
 * leaves the screen.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

@BindEventBus
public class ShoppingActivity extends BaseTitleActivity {


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    private Handler handler = new Handler();
    protected EasyPopup mLoadingPop;
    /**
     * Shows the loading popup on the UI thread, or creates it if missing; onDestroy removes any
     * pending post of this runnable from handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mLoadingPop) {
                        if (!loadingIsShow()) {
                            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        initLoading();
                    }
                }
            });
        }
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, ShoppingActivity.class));
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("商城");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The popup is recreated on every resume, replacing the previous instance before the page
        // loads.
        initLoading();

        initWebView();
    }

    /**
     * 加载网页
     */
    private void initWebView() {

        // A new client is installed on each resume; it decides which navigations stay inside the
        // WebView.
        mWebView.setWebViewClient(new WebViewClient() {

            /**
             * 网页内容被点击触发
             * @param view
             * @param event
             * @return
             */
            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                LogUtil.d("L-WL", "initWebView 网页事件 点击：");
                return super.shouldOverrideKeyEvent(view, event);
            }

            /**
             * 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
             * 则应该在这个函数的返回值里返回true，否则什么都不做 或者返回false
             * @param view
             * @param request
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtil.d("L-WL", "initWebView shouldOverrideUrlLoading:");
                // This exact address is checked first and left to default handling, so it never
                // reaches the checks below.
                if ("https://wqs.jd.com/downloadApp/downloadAppIOSMPage.html?channel=jd-m&M_sourceFrom=dp".equals(url)) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                // Links with this scheme are always reported as handled; they become a VIEW intent
                // only when the package is installed, and otherwise the tap does nothing.
                if (url.startsWith("openapp")) {
                    boolean isPackage = checkPackage();
                    if (isPackage) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                    return true;
                }
                // This download address goes to whichever app handles VIEW for it and is never
                // loaded inside the WebView.
                if ("https://apk.360buyimg.com/jdmobile/jd-mxz.apk".equals(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }

                // The default request-based implementation forwards to the string-based overload
                // below, so every address reaching this line is loaded explicitly in this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * 在当前WebView中加载链接
             * @param view
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every address arriving here, including those from the super calls above, is
                // loaded in this same WebView and reported as handled.
                view.loadUrl(url);
                LogUtil.d("L-WL", "initWebView shouldOverrideUrlLoading url:");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d("L-WL", "initWebView onPageStarted:");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.d("L-WL", "initWebView onPageFinished:");
                // loadingIsShow dereferences mLoadingPop, which initLoading in onResume sets
                // before this client is installed.
                if (loadingIsShow()) {
                    mLoadingPop.dismiss();
                }
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//启用js
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式
        webSetting.setDomStorageEnabled(true); //开启 DOM storage API 功能
        // Loading the start address on every resume means a return to this screen restarts from
        // the first page.
        mWebView.loadUrl(Common.Constance.SERVICE_SHOPPING);
    }

    /**
     * 检查京东是否安装
     *
     * @return
     */
    public boolean checkPackage() {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception becomes the false result; GET_UNINSTALLED_PACKAGES also matches a package
            // that was removed but kept its data.
            getPackageManager().getApplicationInfo("com.jingdong.app.mall", PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


    /**
     * 初始化等待框
     */
    @Override
    protected void initLoading() {
        // The popup is fixed at 100 by 100 dp, with no background dim, and can be dismissed by an
        // outside touch; Glide then loads the animated image into it.
        mLoadingPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_loading)
                .setWidth((int) Ui.dipToPx(getResources(), 100))
                .setHeight((int) Ui.dipToPx(getResources(), 100))
                .setBackgroundDimEnable(false)
                .setFocusAndOutsideEnable(true)
                .apply();
        ImageView loadingGif = mLoadingPop.findViewById(R.id.iv_loading);
        RequestOptions options = new RequestOptions().fitCenter();
        Glide.with(this)
                .asGif()
                .load(R.drawable.gif_loading)
                .apply(options)
                .into(loadingGif);
    }


    @Override
    protected boolean loadingIsShow() {
        // initLoading must have run first, because mLoadingPop is null before then.
        return mLoadingPop.isShowing();
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes any pending post of runnable before the activity goes away.
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * WebView中逐级返回：
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is no earlier page does
        // the activity handle the key and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            // 返回键退回
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int childView() {
        // Content layout placed under BaseTitleActivity's title; it must contain webView and
        // root_main.
        return R.layout.activity_webview;
    }
}
