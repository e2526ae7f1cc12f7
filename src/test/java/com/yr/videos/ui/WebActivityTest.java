/*
 * Exercises WebActivity on the feedback page without a real browser engine. open builds the
 * activity and takes the WebView inside QYWebView. load plays the engine's part: it fetches the
 * last loaded URL over HTTP and calls the page-started, title and page-finished callbacks the
 * activity registered. The tests then check the loading view and title, how
 * shouldOverrideUrlLoading routes links, the java_qy script interface, and the leave prompt with
 * its ad. next skips started intents with no component, so only screen starts are compared.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.qq.e.comm.TestAd;
import com.yr.videos.AdShowCounter;
import com.yr.videos.AppConstants;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.advertisement.AdConfigManager;
import com.yr.videos.backend.Backend;
import com.yr.videos.web.JsBridge;
import com.yr.videos.web.QYWebView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.popup;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages from the start: the feedback page opened from a video's detail page loads in the web
 * screen, its links load in place or open through the app, its script reaches the app through
 * "java_qy", and leaving asks first. The engine (the system WebView under X5, which only records
 * what it is told here) is played by the test: it fetches the page from the stand-in and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static Backend backend;
    /**
     * Set by open and used by load and next; every test must call open first.
     */
    private WebActivity web;
    private WebView engine;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() {
        Ui.resetStorage();
    }

    private void open(Intent intent) {
        web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The engine is taken as child 0 of QYWebView; the activity loads its URLs into that view.
        engine = (WebView) ((QYWebView) web.findViewById(R.id.qy_web)).getChildAt(0);
    }

    private void openFeedback() {
        open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, AppConstants.FEEDBACK_PAGE));
    }

    /** As the engine does: fetches the page it was told to load, then reports its title and the end. */
    private String load() throws IOException {
        ShadowWebView shadow = shadowOf(engine);
        String url = shadow.getLastLoadedUrl();
        // A blocking fetch on the test thread of the exact URL the activity asked the engine to
        // load.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Same order as a real engine: started, then title, then finished; the loading view only
        // hides on the finish call.
        shadow.getWebViewClient().onPageStarted(engine, url, null);
        // The match stays within one line, since '.' does not cross line breaks.
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        // Skipped when the page has no title, so the toolbar keeps whatever title it had.
        if (title.find()) shadow.getWebChromeClient().onReceivedTitle(engine, title.group(1));
        shadow.getWebViewClient().onPageFinished(engine, url);
        // Returned so tests can pull links and script calls out of the page.
        return html;
    }

    private Intent next() {
        Intent intent;
        do {
            // Intents with no component are passed over; the result is null once none are left.
            intent = shadowOf(web).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void theFeedbackPageOpensFromADetailPageAndShowsLoadingUntilLoaded() throws IOException {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), VideoDesActivity.class).putExtra("id", "101");
        VideoDesActivity des = Robolectric.buildActivity(VideoDesActivity.class, detail).setup().get();
        Ui.click(des.findViewById(R.id.video_detail_tools_feedback));
        Intent intent = shadowOf(des).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Opened from the exact intent the detail page started, so the URL extra is the one the
        // detail page set.
        open(intent);
        assertEquals(backend.url() + "/h5/feedback.html", shadowOf(engine).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_loading).getVisibility());
        load();
        assertEquals(View.GONE, web.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("意见反馈", Ui.text(web.getWindow().getDecorView(), R.id.tv_web_title));
    }

    @Test
    public void inpageLinksLoadInPlaceOthersOpenThroughTheAppAndThePageScriptReachesTheApp() throws IOException {
        openFeedback();
        String html = load();
        Matcher inpage = Pattern.compile("href=\"(http://inpage/[^\"]*)\"").matcher(html);
        assertTrue(inpage.find());
        // True means the client handled the link itself; the in-page address is rewritten to the
        // Backend page and loaded in the same view.
        assertTrue(shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, inpage.group(1)));
        assertEquals(backend.url() + "/h5/qiupian.html", shadowOf(engine).getLastLoadedUrl());
        html = load();
        assertEquals("求片", Ui.text(web.getWindow().getDecorView(), R.id.tv_web_title));

        // A link outside the in-page form starts another WebActivity with the URL in EXTRA_URL.
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "http://www.portal.example/welfare");
        assertEquals("http://www.portal.example/welfare", next().getStringExtra(WebActivity.EXTRA_URL));

        // Captures the argument of the first java_qy.open('...') call in the page.
        Matcher script = Pattern.compile("java_qy\\.open\\('([^']*)'\\)").matcher(html);
        assertTrue(script.find());
        ((JsBridge) shadowOf(engine).getJavascriptInterface("java_qy")).open(script.group(1));
        // Lets queued work run before the started screen is checked.
        Ui.settle(0);
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void leavingAsksFirstWithAnAdWhoseShowIsCounted() throws IOException {
        // The leave prompt places an ad, so the ad config must be loaded first.
        waitFor(() -> AdConfigManager.getInstance().getConfig() != null);
        openFeedback();
        load();
        // A queued ad with no image and no link.
        TestAd.setNext("离开", "广告", null, null);
        web.onBackPressed();
        waitFor(() -> popup() != null && findText(popup().getContentView(), "确定要离开当前页面吗？") != null);
        waitFor(() -> popup().getContentView().findViewById(R.id.azj_advertisement_gdt_container).getVisibility() == View.VISIBLE);
        // For the H5 placement, slot 0 was shown exactly once.
        assertEquals(Collections.singletonMap(0, 1), AdShowCounter.getInstance().getCounts("H5"));

        // The left button keeps the page; the toolbar arrow asks again; the right button leaves.
        Ui.clickInPopup(R.id.application_exit_warning_btn_l);
        assertFalse(popup().isShowing() || web.isFinishing());
        Ui.click(web.findViewById(R.id.tool_bar_arrow));
        assertTrue(popup().isShowing());
        Ui.clickInPopup(R.id.application_exit_warning_btn_r);
        assertTrue(web.isFinishing());
    }
}
