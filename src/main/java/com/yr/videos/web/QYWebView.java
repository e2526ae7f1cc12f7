package com.yr.videos.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yr.videos.BackendAddress;

/**
 * The app's web view (Tencent X5): scripts and DOM storage on, and every page event handed to
 * one QYWebViewCustomListener. Addresses of the app's servers go through BackendAddress.
 */
public class QYWebView extends WebView {

    /**
     * Null until setOnQYWebViewCustomListener runs; every callback checks it, so page events
     * before then are dropped.
     */
    private QYWebViewCustomListener listener;

    /**
     * What the page holding the web view hears from it.
     */
    public interface QYWebViewCustomListener {

        /** The page finished loading (favicon as the page announced it, or null). */
        void onPageLoaded(WebView view, String url, Bitmap favicon);

        void onProgressChanged(WebView view, int newProgress);

        /** @return true when the listener handled the link itself */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /** A page started (start true) or ended; error is set when it failed. */
        void onPageEvent(WebView view, String url, boolean start, String error);

        void onReceivedTitle(WebView view, String title);

        void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        /** The address that failed to load. */
        void onReceivedUrl(String url);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public QYWebView(Context context) {
        this(context, null);
    }

    public QYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        // Scripts and DOM storage are on from the start; stopWeb and startWeb switch only the
        // scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
    }

    public void setOnQYWebViewCustomListener(QYWebViewCustomListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadUrl(String url) {
        // Only this one-argument loadUrl passes addresses through BackendAddress.resolve before
        // loading.
        super.loadUrl(BackendAddress.resolve(url));
    }

    /** The page is visible again: its scripts run. */
    public void startWeb() {
        getSettings().setJavaScriptEnabled(true);
    }

    /** The page is no longer visible: its scripts stop, so they use no CPU in the background. */
    public void stopWeb() {
        getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScrollChanged(l, t, oldl, oldt);
    }

    private class Client extends WebViewClient {

        /**
         * Kept from onPageStarted because onPageFinished receives no favicon; null when the page
         * announced none.
         */
        private Bitmap favicon;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no listener, or when it returns false, the web view loads the link itself.
            return listener != null && listener.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            this.favicon = favicon;
            if (listener != null) listener.onPageEvent(view, url, true, null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener == null) return;
            // The page-ended event comes before onPageLoaded, so the listener sees loading end
            // first.
            listener.onPageEvent(view, url, false, null);
            listener.onPageLoaded(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener == null) return;
            // A failure is reported as an ended page carrying the error's description, then the
            // failing address on its own.
            listener.onPageEvent(view, failingUrl, false, description);
            listener.onReceivedUrl(failingUrl);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (listener != null) listener.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (listener != null) listener.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            if (listener != null) listener.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (listener != null) listener.onHideCustomView();
        }
    }
}
