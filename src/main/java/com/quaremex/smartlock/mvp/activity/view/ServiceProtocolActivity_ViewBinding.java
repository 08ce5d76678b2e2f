/*
 * Finds the protocol screen's WebView by id in the activity's window and stores it in the
 * activity's mWebView; unbind clears that field and throws if called a second time.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Binds the protocol screen's WebView; activity_service_protocol must hold the webView id.
 */
public class ServiceProtocolActivity_ViewBinding implements Unbinder {
  private ServiceProtocolActivity target;

  @UiThread
  public ServiceProtocolActivity_ViewBinding(ServiceProtocolActivity target) {
    // Uses the window's decor view, so the id is looked up across the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProtocolActivity_ViewBinding(final ServiceProtocolActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
