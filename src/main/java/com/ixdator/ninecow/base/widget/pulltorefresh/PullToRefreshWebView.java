/*
 * Wraps a WebView in the pull-to-refresh frame of PullToRefreshBase and forwards settings,
 * clients, page loads and JavaScript bridges to it, so callers seldom need getRefreshableView.
 * Each forwarder reaches the inner view through getRefreshableView.
 */
package com.ixdator.ninecow.base.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes the usual WebView calls on to the inner WebView. The refresh ends when the caller calls
 * onRefreshComplete(), e.g. from onPageFinished.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        // Built with the frame's context and attributes, so the web view reads the same XML tag as
        // the frame.
        return new WebView(context, attrs);
    }

    public WebSettings getSettings() {
        return getRefreshableView().getSettings();
    }

    public void setWebViewClient(WebViewClient client) {
        getRefreshableView().setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        getRefreshableView().setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        getRefreshableView().loadUrl(url);
    }

    public void addJavascriptInterface(Object object, String name) {
        // The object and name go unchanged to the inner WebView; they take effect from the next
        // page load.
        getRefreshableView().addJavascriptInterface(object, name);
    }
}
