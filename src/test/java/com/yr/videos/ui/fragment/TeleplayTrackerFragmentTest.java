package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yr.azj.ui.activity.ActivityUserBindLogin;
import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.ui.CatchTvRecommendActivity;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.RankActivity;
import com.yr.videos.ui.SearchActivity;
import com.yr.videos.ui.SubjectDetailActivity;
import com.yr.videos.ui.TrackListActivity;
import com.yr.videos.ui.VideoDepotActivity;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.ui.WebActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tracking tab (tab 02) from the start: its boxes and banner, the first-visit guide, the
 * user's tracked series, its buttons and entries, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class TeleplayTrackerFragmentTest {

    private static Backend backend;
    private JsonObject columns;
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
        GSYVideoManager.instance().setListener(null);
        columns = backend.catalog().getAsJsonObject("columns").deepCopy();
        Ui.resetStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> findText(screen(), "热播电视剧") != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.catalog().add("columns", columns);
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void openTab() {
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_02));
        waitFor(() -> main.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
    }

    /** Presses the view showing this text; returns the screen it opened, past permission requests. */
    private Intent open(String text, Class<?> screen) {
        Ui.click(findText(screen(), text));
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theTabShowsItsBoxesAndTheGuideUntilClosed() {
        openTab();
        for (String title : new String[]{"本周必追", "正在更新", "好剧推荐"}) {
            assertNotNull(title, findText(screen(), R.id.tv_position_title, title));
        }
        assertNotNull(findText(main.findViewById(R.id.azj_banner_layout), "长街夜行"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_guide).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.layout_time_table).getVisibility());

        Ui.click(main.findViewById(R.id.iv_guide));
        assertEquals(View.GONE, main.findViewById(R.id.layout_guide).getVisibility());
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        Ui.pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.GONE, main.findViewById(R.id.layout_guide).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_time_table).getVisibility());
    }

    /** Signed out the button signs in; signed in with nothing tracked it opens the recommendations. */
    @Test
    public void withNothingTrackedTheButtonLeadsOn() {
        openTab();
        assertNotNull(findText(screen(), "登录后可以同步您的追剧"));
        open("登录", ActivityUserBindLogin.class);

        ActivityUserBindLoginTest.signIn(backend, "13800006666");
        waitFor(() -> findText(screen(), "您还没有追剧，去看看推荐吧") != null);
        open("看看推荐", CatchTvRecommendActivity.class);
    }

    @Test
    public void aSeriesTrackedOnItsDetailPageShowsOnTheTab() {
        ActivityUserBindLoginTest.signIn(backend, "13800007777");
        openTab();
        View item = (View) findText(screen(), R.id.item_video_title_view, "硅谷合伙人").getParent();
        Ui.click(item.findViewById(R.id.item_video_cover_view));
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        VideoDesActivity detail = Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.video_detail_track_layout).getVisibility() == View.VISIBLE);
        Ui.click(detail.findViewById(R.id.video_detail_track_layout));

        View mine = main.findViewById(R.id.rv_my_videos);
        waitFor(() -> findText(mine, R.id.item_video_title_view, "硅谷合伙人") != null);
        assertEquals(View.GONE, main.findViewById(R.id.layout_no_data).getVisibility());
        open("更多", TrackListActivity.class);
    }

    @Test
    public void eachButtonOpensItsTarget() {
        openTab();
        Ui.click(main.findViewById(R.id.iv_guide));
        open("追剧排行榜", RankActivity.class);
        open("搜索", SearchActivity.class);
        open("看看追剧推荐", CatchTvRecommendActivity.class);
        assertEquals(1, open("电视剧片库", VideoDepotActivity.class).getIntExtra("cid", -1));
        assertEquals("2", open("治愈系好剧", SubjectDetailActivity.class).getStringExtra("cid"));
        assertEquals("http://www.portal.example/welfare",
                open("追剧福利", WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));

        // 换一换 moves the shown two of 正在更新 (长街夜行, 硅谷合伙人) behind the others.
        View box = (View) findText(screen(), "正在更新").getParent();
        Ui.click(findText(box, "换一换"));
        Ui.settle(100);
        assertNotNull(findText(box, R.id.item_video_title_view, "深夜食堂物语"));
        assertNull(findText(box, R.id.item_video_title_view, "长街夜行"));

        // jump_card: the home tab shows that channel.
        Ui.click(findText(screen(), "更多电视剧"));
        waitFor(() -> main.getSelectedTabIndex() == 0);
        Ui.settle(0);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.fg_home_view_pager)).getCurrentItem());
    }

    /** A banner of one video shows it; a button with a title but no type does nothing. */
    @Test
    public void aOneVideoBannerShowsAndAnUntypedButtonDoesNothing() {
        JsonArray boxes = backend.catalog().getAsJsonObject("columns").getAsJsonArray("zhuiju");
        JsonArray one = new JsonArray();
        one.add(101);
        boxes.get(0).getAsJsonObject().add("videos", one);
        boxes.get(2).getAsJsonObject().getAsJsonObject("botton_left").remove("type");
        openTab();
        assertNotNull(findText(main.findViewById(R.id.azj_banner_layout), "长街夜行"));

        Ui.click(main.findViewById(R.id.iv_guide));
        Ui.click(findText(screen(), "治愈系好剧"));
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            assertNull(intent.getComponent());
        }
    }

    @Test
    public void aFailedLoadEndsTheLoadingWithNoBoxes() {
        backend.catalog().getAsJsonObject("columns").remove("zhuiju");
        openTab();
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
        assertNull(findText(screen(), "本周必追"));
        assertNotNull(findText(screen(), "追剧排行榜"));
    }
}
