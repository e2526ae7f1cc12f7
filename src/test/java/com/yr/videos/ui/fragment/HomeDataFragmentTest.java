package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yr.azj.ui.VideoHistoryActivity;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.event.HomeDataCurrentEvent;
import com.yr.videos.ui.DownloadingVideoActivity;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.OfflineCacheActivity;
import com.yr.videos.ui.SearchActivity;
import com.yr.videos.ui.SortActivity;
import com.yr.videos.ui.SubjectActivity;
import com.yr.videos.ui.TimetableActivity;
import com.yr.videos.ui.VideoDepotActivity;
import com.yr.videos.ui.WebActivity;
import com.yr.videos.util.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab from the start: channel tabs and their pages of boxes, the boxes' buttons, the
 * shortcuts, pull to refresh and the cached recommend page. A tall screen lays every box out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeDataFragmentTest {

    private static Backend backend;
    private JsonObject catalog;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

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
        catalog = backend.catalog().deepCopy();
        Ui.resetStorage();
        start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        for (String key : catalog.keySet()) backend.catalog().add(key, catalog.get(key));
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> findText(screen(), "热播电视剧") != null);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private ViewPager pager() {
        return main.findViewById(R.id.fg_home_view_pager);
    }

    /** The channel page at this position of the pager. */
    private HomePagerFragment page(int position) {
        HomeDataFragment home = (HomeDataFragment) main.getFragmentByIndex(0).getChildFragmentManager().getFragments().get(0);
        return (HomePagerFragment) home.pageHolder.fragments.get(position);
    }

    private Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private String nextScreenName() {
        Intent intent = nextScreen();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Scrolls the recommend page's list to this row (-1: the last, below the ad slot). */
    private void scrollRecommendTo(int position) {
        RecyclerView list = page(0).mRecyclerView;
        list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        Ui.settle(0);
    }

    private void tab(String channel) {
        Ui.click((View) findText(main.findViewById(R.id.fg_home_tab_layout), channel).getParent());
    }

    /** The row of the page's list (a box, or a tool of a box) showing this text. */
    private static View row(View page, String text) {
        View view = findText(page, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void channelTabsShowTheirPagesOfBoxes() {
        assertEquals(5, pager().getAdapter().getCount());
        View recommend = page(0).getView();
        assertNotNull(recommend.findViewById(R.id.azj_banner_layout));
        for (String text : new String[]{"时间表", "热播电视剧", "院线大片"}) {
            assertNotNull(text, findText(recommend, text));
        }
        scrollRecommendTo(-1);
        assertNotNull(findText(recommend, "查看全部专题"));

        tab("电视剧");
        assertEquals(1, pager().getCurrentItem());
        waitFor(() -> findText(page(1).getView(), "完结好剧") != null);
        Ui.click(findText(page(1).getView(), "悬疑"));
        Intent depot = nextScreen();
        assertEquals(VideoDepotActivity.class.getName(), depot.getComponent().getClassName());
        assertEquals(1, depot.getIntExtra("cid", -1));
        assertEquals("电视剧", depot.getStringExtra("title"));
        assertEquals("1", depot.getStringExtra("genres_key"));
    }

    @Test
    public void eachButtonGoesWhereItsJumpTypeSays() {
        Ui.click(row(screen(), "院线大片").findViewById(R.id.fg_item_enter_lyt));
        Intent depot = nextScreen();
        assertEquals(VideoDepotActivity.class.getName(), depot.getComponent().getClassName());
        assertEquals(2, depot.getIntExtra("cid", -1));

        Ui.click(row(screen(), "精选影院"));
        assertEquals("vip_movie", nextScreen().getStringExtra("col"));

        Ui.click(row(screen(), "排行榜"));
        assertEquals(SortActivity.class.getName(), nextScreenName());

        scrollRecommendTo(-1);
        Ui.click(row(screen(), "查看全部专题"));
        assertEquals(SubjectActivity.class.getName(), nextScreenName());
        scrollRecommendTo(0);

        // jump_card: the channel of that card.
        Ui.click(row(screen(), "热播电视剧").findViewById(R.id.fg_item_enter_lyt));
        Ui.settle(0);
        assertEquals(1, pager().getCurrentItem());

        tab("动漫");
        waitFor(() -> findText(page(4).getView(), "福利") != null);
        Ui.click(row(page(4).getView(), "福利"));
        Intent web = nextScreen();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.portal.example/welfare", web.getStringExtra(WebActivity.EXTRA_URL));

        Ui.click(row(page(4).getView(), "影视助手"));
        assertEquals("开始下载影视助手", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshPagesThroughTheBoxesVideos() {
        RecyclerView grid = row(screen(), "热播电视剧").findViewById(R.id.rv_video_data);
        assertEquals(3, grid.getAdapter().getItemCount());
        Ui.click(row(screen(), "热播电视剧").findViewById(R.id.fg_item_refresh_lyt));
        Ui.settle(0);
        assertNotNull(findText(grid, "深夜食堂物语"));
        assertNull(findText(grid, "长街夜行"));
        // Only whole pages are shown: the third would need 9 videos of 8, so it starts again.
        Ui.click(row(screen(), "热播电视剧").findViewById(R.id.fg_item_refresh_lyt));
        Ui.settle(0);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertNotNull(findText(grid, "长街夜行"));
    }

    @Test
    public void aJumpCardFromAnotherTabShowsTheHomeTabAtThatChannel() {
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_02));
        assertEquals(1, main.getSelectedTabIndex());
        EventBus.getDefault().post(new HomeDataCurrentEvent(2));
        Ui.settle(0);
        assertEquals(0, main.getSelectedTabIndex());
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // As on a device: a screen the manifest doesn't declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.click(main.findViewById(R.id.fg_tab_search_layout));
        assertEquals(SearchActivity.class.getName(), nextScreenName());
        Ui.click(main.findViewById(R.id.fg_tab_down_load));
        assertEquals(DownloadingVideoActivity.class.getName(), nextScreenName());
        Ui.click(main.findViewById(R.id.fg_tab_file));
        assertEquals(OfflineCacheActivity.class.getName(), nextScreenName());
        Ui.click(main.findViewById(R.id.fg_tab_history));
        assertEquals(VideoHistoryActivity.class.getName(), nextScreenName());
    }

    @Test
    public void pullToRefreshShowsNewerCardsAndKeepsThemWhenNothingIsNewer() {
        JsonObject box = backend.catalog().getAsJsonObject("cards").getAsJsonArray("0").get(2).getAsJsonObject();
        box.addProperty("title", "今日热播");
        backend.catalog().addProperty("cards_ts", backend.catalog().get("cards_ts").getAsLong() + 1);
        SwipeRefreshLayout swipe = page(0).getView().findViewById(R.id.fg_rec_home_swipe_refresh);

        Ui.pull(swipe);
        waitFor(() -> findText(screen(), "今日热播") != null && !swipe.isRefreshing());

        Ui.pull(swipe);
        waitFor(() -> "已是最新数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(findText(screen(), "今日热播"));
    }

    /** Newer boxes: the banner shows their videos, a button without a title gives way, a tool without filters leads on. */
    @Test
    public void newerBoxesShowTheirBannerAndLeadWhereTheirPartsSay() {
        JsonObject cards = backend.catalog().getAsJsonObject("cards");
        cards.getAsJsonArray("0").get(0).getAsJsonObject().getAsJsonArray("videos").remove(0);
        JsonObject left = new JsonObject();
        left.addProperty("title", "");
        left.addProperty("type", "jump_card");
        left.addProperty("jump_cid", 1);
        cards.getAsJsonArray("0").get(3).getAsJsonObject().add("botton_left", left);
        JsonObject tool = new JsonObject();
        tool.addProperty("type", "jump_timetable");
        tool.addProperty("name", "时间表");
        cards.getAsJsonArray("1").get(1).getAsJsonObject().getAsJsonArray("tools").set(0, tool);
        backend.catalog().addProperty("cards_ts", backend.catalog().get("cards_ts").getAsLong() + 1);
        SwipeRefreshLayout swipe = page(0).getView().findViewById(R.id.fg_rec_home_swipe_refresh);
        TextView bannerTitle = page(0).getView().findViewById(R.id.banner_title_view);
        Ui.pull(swipe);
        waitFor(() -> !swipe.isRefreshing() && "星际归途".equals(bannerTitle.getText().toString()));

        Ui.click(row(screen(), "院线大片").findViewById(R.id.fg_item_enter_lyt));
        assertEquals(2, nextScreen().getIntExtra("cid", -1));

        tab("电视剧");
        waitFor(() -> findText(page(1).getView(), "时间表") != null);
        // As in a new process, no tap came before (ClickUtils keeps its last one across tests).
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        Ui.click(findText(page(1).getView(), "时间表"));
        assertEquals(TimetableActivity.class.getName(), nextScreenName());
    }

    @Test
    public void aFailedHomeRequestKeepsTheCachedCards() {
        controller.pause().stop().destroy();
        backend.catalog().getAsJsonObject("cards").remove("0");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        String failed = main.getString(R.string.data_error_pop);
        waitFor(() -> page(0) != null && page(0).getView() != null
                && failed.equals(((TextView) page(0).getView().findViewById(R.id.tv_loading_name)).getText().toString()));
        assertNotNull(findText(page(0).getView(), "热播电视剧"));
    }
}
