package com.yr.videos.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.yr.videos.manager.NavigationManager;

/**
 * What the app's web pages may call, as the "java_qy" object: opening a link the way a tap on it
 * in the app does.
 */
public class JsBridge {

    private final Activity activity;
    private final QYWebView webView;

    public JsBridge(Activity activity, QYWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Opens a web page, an app intent ("intent:...") or another link, from the page's script. */
    @JavascriptInterface
    public void open(String url) {
        // Script calls do not arrive on the main thread, so navigation is posted through the web
        // view to run on the main thread.
        webView.post(() -> NavigationManager.open(activity, url));
    }
}
