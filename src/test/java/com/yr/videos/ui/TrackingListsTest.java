/*
 * Robolectric tests of the two lists opened from the main screen's tracking tab, the ranking tabs
 * and the picks, run against a Backend shared by the class. The h1000dp qualifier gives a screen
 * 1000dp tall. fromTrackingTab clicks a button on the tab, captures the intent and tears the main
 * screen down. open builds RankActivity from that intent into the rank field, which list, shown
 * and followButton then read. Follow tests check three things: the button label, FavoriteManager's
 * local state and the server's tracked list, which tracked fetches through ApiHelper.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.azj.ui.activity.ActivityUserBindLogin;
import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.videos.ApiHelper;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.manager.FavoriteManager;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The series lists the tracking tab opens: the rankings (RankActivity, five channel tabs) and the
 * picks (CatchTvRecommendActivity). A row's button follows the series, the row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TrackingListsTest {

    private static Backend backend;
    /**
     * Set by open. The helpers list, shown and followButton dereference it, so they need open to
     * have run first.
     */
    private RankActivity rank;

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

    /** The screen the tracking tab's button opens. */
    private static Intent fromTrackingTab(int button) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(main.get().findViewById(R.id.azj_main_navigation_tab_layout_02));
        // Waits for the tracking tab's content before clicking one of its buttons.
        waitFor(() -> findText(main.get().getWindow().getDecorView(), "追剧排行榜") != null);
        Ui.click(main.get().findViewById(button));
        Intent intent = Ui.nextScreen(main.get());
        // Once its intent is captured, the main screen goes through pause, stop and destroy,
        // leaving only the screen built from the intent running.
        main.pause().stop().destroy();
        return intent;
    }

    /** Opens the rankings and waits for the first tab's list. */
    private void open() {
        rank = Robolectric.buildActivity(RankActivity.class, fromTrackingTab(R.id.layout_rank_table)).setup().get();
        // The first tab must list 8 series. shown returns -1 until the fragment's view exists, so
        // the wait covers page creation too.
        waitFor(() -> shown(0) == 8);
    }

    private RecyclerView list(int tab) {
        // The fragments array is indexed by tab position: 0 is the first tab, 2 the third.
        return rank.fragments[tab].getView().findViewById(R.id.rv_video_list);
    }

    /** The series a tab lists (its rows less the footer), -1 before its page exists. */
    private int shown(int tab) {
        // Subtracts 1 for the footer row, so 9 adapter items mean 8 series. A missing view gives
        // -1, which never equals an expected count.
        return rank.fragments[tab].getView() == null ? -1 : list(tab).getAdapter().getItemCount() - 1;
    }

    private View followButton(String name) {
        // Looks only in the first tab's list.
        return Ui.row(list(0), name).findViewById(R.id.layout_catch_btn);
    }

    /** The series the server holds as tracked by the signed-in user. */
    private static List<String> tracked() {
        TestObserver<List<PursueVideoBean>> list = new TestObserver<>();
        ApiHelper.getTrackList(list);
        // isTerminated covers both completion and error. After an error, values() is empty, so
        // get(0) throws and the test fails.
        waitFor(list::isTerminated);
        List<String> ids = new ArrayList<>();
        for (PursueVideoBean track : list.values().get(0)) ids.add(track.getVideo_id());
        return ids;
    }

    @Test
    public void theTabsListEachChannelsSeriesByFollowersAndARowOpensItsPage() {
        open();
        View first = Ui.row(list(0), "春日便利店");
        // The first series shows rank "1" and its follower count text.
        assertEquals("1", text(first, R.id.tv_rank_num));
        assertEquals("15.6万人追", text(first, R.id.tv_tracker_num));

        // Clicks the parent of the label for the third tab (index 2), which must list 2 series.
        Ui.click((View) findText(rank.findViewById(R.id.tab_layout), "韩剧").getParent());
        waitFor(() -> shown(2) == 2);
        assertNotNull(findText(list(2), "首尔检察官"));

        // first is the row captured from tab 0 before the tab switch.
        Ui.click(first);
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));
        // The detail intent carries "index" as well as "id".
        assertEquals("8", detail.getStringExtra("index"));
    }

    @Test
    public void followingSignedOutAsksForSignIn() {
        open();
        Ui.click(followButton("春日便利店"));
        Intent login = shadowOf(rank).getNextStartedActivityForResult().intent;
        assertEquals(ActivityUserBindLogin.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void followThenUnfollowChangesWhatTheServerHolds() {
        ActivityUserBindLoginTest.signIn(backend, "13700001111");
        open();
        View button = followButton("长街夜行");
        Ui.click(button);
        // The label changes right after the click, before the server answers. The waits afterwards
        // check local state and then the server list.
        assertEquals("已追剧", text(button, R.id.tv_catch_btn));
        waitFor(() -> FavoriteManager.getInstance().isFollowed("101"));
        // tracked returns ids as strings, so one tracked series prints as "[101]".
        assertEquals("[101]", tracked().toString());

        Ui.click(button);
        assertEquals("追剧", text(button, R.id.tv_catch_btn));
        waitFor(() -> !FavoriteManager.getInstance().isFollowed("101"));
        assertEquals("[]", tracked().toString());
    }

    /** A series the server no longer has: the follow is refused and the button goes back. */
    @Test
    public void aRefusedFollowIsUndone() {
        ActivityUserBindLoginTest.signIn(backend, "13700002222");
        open();
        View button = followButton("深夜食堂物语");
        // After the list has loaded, changes the id of the catalog's seventh video, so the server
        // no longer holds the series the row shows.
        backend.catalog().getAsJsonArray("videos").get(6).getAsJsonObject().addProperty("id", "999");
        try {
            Ui.click(button);
            waitFor(() -> "追剧失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restores the id in finally even when the wait fails, because the catalog belongs to
            // the class-wide backend and later tests read it.
            backend.catalog().getAsJsonArray("videos").get(6).getAsJsonObject().addProperty("id", "107");
        }
        // Once the follow is refused, the label reverts and the server still tracks nothing for
        // this user.
        assertEquals("追剧", text(button, R.id.tv_catch_btn));
        assertEquals("[]", tracked().toString());
    }

    /** The picks, from the tracking tab of a signed-in user who tracks nothing yet. */
    @Test
    public void thePicksAreFollowedAndUnfollowedAndOpenTheirPages() {
        ActivityUserBindLoginTest.signIn(backend, "13700003333");
        // The button shown on the tracking tab of a user who tracks nothing opens the picks.
        Intent intent = fromTrackingTab(R.id.tv_no_data_btn);
        CatchTvRecommendActivity picks = Robolectric.buildActivity(CatchTvRecommendActivity.class, intent).setup().get();
        RecyclerView list = picks.findViewById(R.id.rv_recommend_list);
        // Waits for 6 items and for a named series to appear, so the rows are bound before one is
        // looked up.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && findText(list, "星空少年团") != null);
        View row = Ui.row(list, "春日便利店");
        View button = row.findViewById(R.id.layout_catch_btn);
        Ui.click(button);
        assertEquals("已追剧", text(button, R.id.tv_catch_btn));
        waitFor(() -> FavoriteManager.getInstance().isFavorite("103"));
        assertEquals("[103]", tracked().toString());
        Ui.click(button);
        assertEquals("追剧", text(button, R.id.tv_catch_btn));
        // Here the unfollow is checked through FavoriteManager's local track list becoming empty,
        // not through the server.
        waitFor(() -> FavoriteManager.getInstance().getTrackList().isEmpty());

        // After two toggles, a click on the row itself opens the detail page for id "103".
        Ui.click(row);
        Intent detail = shadowOf(picks).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));
    }
}
