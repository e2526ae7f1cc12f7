/*
 * Tests SortActivity on an 800dp-tall screen against a shared Backend. Each test opens the
 * rankings as a user does: MainActivity loads, its "排行榜" row is tapped, and after the home screen
 * is torn down the started Intent builds SortActivity, with the network set from the offline flag.
 * Because the backend is shared, setUp deep-copies its catalog and tearDown puts each saved key
 * back, so catalog edits made by a test do not reach the next one. Helpers find the page for the
 * pager's current tab, count its list less the footer, switch tabs, tap filter chips and read a
 * row's trend icon.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.ui.fragment.VideoSortFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sorted rankings (SortActivity), opened from the home tab's 排行榜 tool: a tab per ranking,
 * 15 videos a page, filter chips, trend icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SortActivityTest {

    private static Backend backend;
    /**
     * Copy of the backend catalog taken before each test; tearDown puts its keys back.
     */
    private JsonObject catalog;
    private SortActivity sort;
    /** Whether the rankings open off the network. */
    private boolean offline;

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
        // deepCopy, so edits made later to the live catalog do not change the saved copy.
        catalog = backend.catalog().deepCopy();
        Ui.resetStorage();
    }

    @After
    public void tearDown() {
        // add replaces the value of each saved key with the copy taken in setUp.
        for (String key : catalog.keySet()) backend.catalog().add(key, catalog.get(key));
    }

    private void open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> findText(main.get().getWindow().getDecorView(), "排行榜") != null);
        Ui.click(Ui.row(main.get().getWindow().getDecorView(), "排行榜"));
        Intent intent = Ui.nextScreen(main.get());
        // The home screen is torn down before the rankings are built, so only one screen is live.
        main.pause().stop().destroy();
        // Set before SortActivity is built, so with offline true its first request already fails.
        Ui.network(!offline);
        sort = Robolectric.buildActivity(SortActivity.class, intent).setup().get();
    }

    /** The page of the ranking shown. */
    private View page() {
        ViewPager pager = sort.findViewById(R.id.vp_sort_fragments);
        for (Fragment f : sort.getSupportFragmentManager().getFragments()) {
            // Matching the CARD_POSITION argument with the pager's current item picks the shown
            // page, since the pager may keep neighbouring pages alive.
            if (f instanceof VideoSortFragment && f.getArguments().getInt("CARD_POSITION") == pager.getCurrentItem())
                return f.getView();
        }
        return null;
    }

    private RecyclerView list() {
        return page().findViewById(R.id.rv_subjects);
    }

    /** The videos the page lists, -1 before it has any. */
    private int shown() {
        // Item count less the footer, e.g. 15 videos plus footer = 16 items gives 15; -1 until the
        // page and adapter exist, so waits cannot pass early.
        return page() == null || list().getAdapter() == null ? -1 : list().getAdapter().getItemCount() - 1;
    }

    private void tab(String title) {
        waitFor(() -> findText(sort.findViewById(R.id.sort_tab_layout), title) != null);
        // The tab's text is tapped through its parent view.
        Ui.click((View) findText(sort.findViewById(R.id.sort_tab_layout), title).getParent());
    }

    private void filter(String key) {
        Ui.click(Ui.row(page().findViewById(R.id.rv_filters), key));
    }

    private void scrollToEnd() {
        // Scrolling to the last item, the footer, asks for the next page; settle(0) lets the
        // scroll take effect.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        Ui.settle(0);
    }

    private static int trendIcon(View row) {
        // The shadow tells which drawable resource the icon was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.item_video_trend_view)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTotalRankingPagesOnUntilAShortPage() {
        open();
        tab("总榜");
        // The total ranking's first page holds 15 videos, ranked from 1 with trend icons up or
        // down.
        waitFor(() -> shown() == 15 && findText(list(), "星际归途") != null);
        View top = Ui.row(list(), "星际归途");
        assertEquals("1", text(top, R.id.item_video_rank_view));
        assertEquals(R.drawable.rank_icon_up, trendIcon(top));
        assertEquals(R.drawable.rank_icon_down, trendIcon(Ui.row(list(), "山河旧梦")));
        Ui.click(top);
        Intent detail = shadowOf(sort).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("id"));

        scrollToEnd();
        // The second page adds one video (16 in all); a page shorter than 15 ends the paging, and
        // the footer says so.
        waitFor(() -> shown() == 16);
        scrollToEnd();
        assertNotNull(findText(list(), "熊猫小侠"));
        assertNotNull(findText(list(), "没有更多了"));
    }

    @Test
    public void aFilterChipNarrowsTheList() {
        open();
        // The first tab lists 8 videos; the "悬疑" chip narrows them to 3.
        waitFor(() -> shown() == 8);
        filter("悬疑");
        waitFor(() -> shown() == 3 && findText(list(), "雾港侦探") != null);
        assertNull(findText(list(), "春日便利店"));
    }

    /**
     * An empty first page (status 1) says so; after a last page of exactly 15, the empty page
     * ends the paging.
     */
    @Test
    public void emptyPagesSaySoOrEndThePaging() {
        // The first card's type is changed to one with no videos, so its first page is empty;
        // removing one video leaves the total ranking at exactly 15.
        backend.catalog().getAsJsonArray("sort_cards").get(0).getAsJsonObject().addProperty("type", "纪录片");
        backend.catalog().getAsJsonArray("videos").remove(15);
        open();
        waitFor(() -> page() != null && "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", text(page(), R.id.tv_loading_name));

        tab("总榜");
        // After the one full page of 15, the next request returns nothing, so paging ends with a
        // toast and the count stays 15.
        waitFor(() -> shown() == 15);
        scrollToEnd();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, shown());
    }

    /** The rankings or a filter asked for off the network fail; a tap on the message asks again. */
    @Test
    public void failedRequestsAreAskedForAgainFromTheirMessages() {
        // The rankings open with no network, so the first load fails with the tap-to-retry
        // message.
        offline = true;
        open();
        waitFor(() -> "数据加载失败,点击重试...".equals(text(sort.getWindow().getDecorView(), R.id.tv_loading_name)));
        Ui.network(true);
        // With the network back, tapping the message loads the 8 videos.
        Ui.click(sort.findViewById(R.id.ll_loading));
        waitFor(() -> shown() == 8);
        Ui.network(false);
        // A chip chosen offline fails with another message on the page; retrying online shows its
        // 2 videos.
        filter("爱情");
        waitFor(() -> "网络不可用，点击重试".equals(text(page(), R.id.tv_loading_name)));
        Ui.network(true);
        Ui.click(page().findViewById(R.id.ll_loading));
        waitFor(() -> shown() == 2 && findText(list(), "东京追光者") != null);
    }
}
