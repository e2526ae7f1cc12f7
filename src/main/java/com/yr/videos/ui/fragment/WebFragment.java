/*
 * Hosts a web page in a web view, with a loading animation and pull-to-refresh. initAllViews runs
 * once the views are bound: it reads the page address from the arguments built by the two factory
 * methods, attaches a JavaScript bridge and an inner listener, and starts loading. The listener
 * then hides the loading panel when a page loads and decides, link by link, whether the page stays
 * in this view or goes to NavigationManager. Lifecycle callbacks pass resume, pause, start, stop
 * and destroy through to the web view.
 */
package com.yr.videos.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.yr.videos.R;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.util.ColorUtil;
import com.yr.videos.util.Logger;
import com.yr.videos.util.StringUtil;
import com.yr.videos.web.JsBridge;
import com.yr.videos.web.QYWebView;

public class WebFragment extends BaseFragment {
    private static Logger LOG = new Logger(WebFragment.class);
    @BindView(R.id.qy_web)
    protected QYWebView mQyWebView;
    @BindView(R.id.srl_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_loading)
    protected View mLLLoading;
    @BindView(R.id.iv_loading)
    protected ImageView mIvLoading;
    @BindView(R.id.tv_loading_name)
    protected TextView mTvLoadingName;
    private AnimationDrawable mLoadingAnimation;
    private BaseActivity mActivity;
    /**
     * Used only when no arguments are set. A Bundle without the url key replaces it with null, and
     * the initial load is then skipped.
     */
    private String mUrl = "https://www.portal.example?source=2&channel=2";

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstanceWithChannel(String app_id, int channel) {
        Bundle args = new Bundle();
        // The caller's app_id and channel are appended as given; for example, app_id abc and
        // channel 3 end the address with app_id=abc&channel=3.
        args.putString("url", "https://www.portal.example?source=2&app_id=" + app_id + "&channel=" + channel);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_web;
    }

    @Override
    protected void initAllViews() {
        mActivity = ((BaseActivity) getActivity());
        // The loading image's background must be an AnimationDrawable or this cast fails. The
        // animation runs until a page first finishes loading.
        mLoadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
        mLoadingAnimation.start();
        Bundle args = getArguments();
        // Pull-to-refresh stays disabled, so the refresh listener set below fires only if
        // something enables it later.
        mSwipeRefreshLayout.setEnabled(false);
        if (args != null) {
            mUrl = args.getString("url");
        }
        JsBridge bridge = new JsBridge(((BaseActivity) getActivity()), mQyWebView);
        mSwipeRefreshLayout.setColorSchemeColors(ColorUtil.getColor(appContext, R.color.videos_res_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(() -> mQyWebView.loadUrl(mUrl));
        // Page scripts reach the bridge under the name java_qy.
        mQyWebView.addJavascriptInterface(bridge, "java_qy");
        mQyWebView.setOnQYWebViewCustomListener(new WebViewListener(mActivity));
        if (!TextUtils.isEmpty(mUrl)) {
            mQyWebView.loadUrl(mUrl);
        }
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mQyWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mQyWebView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mQyWebView.startWeb();
    }

    @Override
    public void onStop() {
        super.onStop();
        mQyWebView.stopWeb();
        mQyWebView.stopLoading();
    }

    @Override
    public void onDestroy() {
        if (mQyWebView != null) {
            mQyWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls that arrive before the views are bound. Otherwise the page
        // reloads each time the fragment is reported as not visible.
        if (!isVisibleToUser && null != mQyWebView) {
            mQyWebView.reload();
        }
    }

    public class WebViewListener implements QYWebView.QYWebViewCustomListener {
        MainActivity mMainActivity;

        public WebViewListener(BaseActivity activity) {
            // mMainActivity stays null unless the fragment's activity is a MainActivity.
            if (mActivity instanceof MainActivity) {
                mMainActivity = (MainActivity) activity;
            }
        }

        @Override
        public void onPageLoaded(WebView view, String url, Bitmap favicon) {
            // Only the first finished load hides the panel; later loads find it GONE and leave the
            // stopped animation alone.
            if (mLLLoading.getVisibility() == View.VISIBLE) {
                mLoadingAnimation.stop();
                mLLLoading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LOG.infoLog("shouldOverrideUrlLoading :" + url);
            if (!StringUtil.isEmpty(url)) {
                if ("inpage".equalsIgnoreCase(Uri.parse(url).getHost())
                        || mUrl.equalsIgnoreCase(url)) {
                    url = url.replace("inpage/", "");
                    mQyWebView.loadUrl(url);
                } else
                    NavigationManager.open(getActivity(), url);
            }
            // Returning true for every address, empty ones included, keeps the web view from
            // navigating on its own.
            return true;
        }

        @Override
        public void onPageEvent(WebView view, String url, boolean start, String error) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (getActivity() != null) getActivity().setTitle(title);
        }

        @Override
        public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramICustomViewCallback) {
            LOG.infoLog("onShowCustomView");
        }

        @Override
        public void onHideCustomView() {
            LOG.infoLog("onHideCustomView");
        }

        @Override
        public void onReceivedUrl(String error) {

        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {

        }
    }

    /**
     * Call only after the views are bound, since mQyWebView is used without a null check.
     */
    public void reload() {
        mQyWebView.reload();
    }
}
