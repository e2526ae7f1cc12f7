/*
 * Robolectric tests that open VideoDesActivity by intent and drive its text panels, player, watch
 * history, lock, favourites, tracking and tool buttons against a Backend shared by the class.
 * Before each test, storage is reset, the GSYVideoManager player is detached and released, and the
 * network is set to Wi-Fi. Playback is checked three ways: the player's state, its current
 * episode, and the URL it opened, read by reflection. Ui.settle lets time pass for timed behaviour
 * such as an episode ending or a stream stalling. The static helpers open, waitPlaying, url,
 * signIn and serverFavourites have package access and can be called from other tests.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yr.azj.ui.VideoCacheActivity;
import com.yr.azj.ui.activity.ActivityUserBindLogin;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.bean.UserResult;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.manager.FavoriteManager;
import com.yr.videos.manager.UserManager;
import com.yr.videos.media.QyVideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.yr.videos.Ui.click;
import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail page and its player, from the page's own intent ("id", "index") against the backend
 * stand-in: what it shows, playing, the watch history, the lock, favourites and tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDesActivityTest {

    private static Backend backend;
    /**
     * A static counter, so every signIn call in the run uses a new mobile number and so a new
     * user.
     */
    private static int mobiles;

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
        // The player manager outlives a test's application: drop the last test's player.
        GSYVideoManager.instance().setListener(null);
        GSYVideoManager.instance().releaseMediaPlayer();
        // Each test starts on Wi-Fi whatever network type an earlier test left set.
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    static VideoDesActivity open(String id, String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDesActivity.class).putExtra("id", id);
        // A null index leaves the extra out, so the page has to choose the episode itself.
        // resumesFromTheWatchHistory relies on this.
        if (index != null) intent.putExtra("index", index);
        return Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();
    }

    static QyVideoView player(VideoDesActivity detail) {
        return detail.findViewById(R.id.vv_player);
    }

    /** Waits until the page's player (or its full-screen copy) plays the episode. */
    static QyVideoView waitPlaying(VideoDesActivity detail, String id, int episode) {
        QyVideoView player = player(detail);
        // getCurPlay is read on each poll, so the full-screen copy counts once it has taken over.
        // Both the state and the episode number must match.
        waitFor(() -> player.getCurPlay().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                && player.getCurPlay().currentEpisode == episode);
        // For id "101" and episode 12, the URL must contain "/media/101/12/".
        assertTrue(url(player).contains("/media/" + id + "/" + episode + "/"));
        return player.getCurPlay();
    }

    /** The address the player (or its full-screen copy) opened. */
    static String url(QyVideoView player) {
        try {
            // mOriginUrl is a private field declared on GSYVideoView, so it is looked up on that
            // class and opened with setAccessible. A reflection failure becomes an AssertionError
            // that fails the test.
            java.lang.reflect.Field field = GSYVideoView.class.getDeclaredField("mOriginUrl");
            field.setAccessible(true);
            return String.valueOf(field.get(player.getCurPlay()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new user in with an SMS code, as the sign-in page does. */
    static void signIn(Backend backend) {
        // %08d zero-pads the counter, so the first call gives "139" followed by "00000001", an
        // 11-digit number.
        String mobile = String.format("139%08d", ++mobiles);
        // A one-element array lets the anonymous subscriber set a flag the enclosing method can
        // read.
        boolean[] sent = {false};
        ApiHelper.sendSmsCode(mobile, "1", new BaseSubscriber<SampleResult>() {
            @Override
            public void onNext(SampleResult result) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        // Uses the code the backend issued for this number, so the send above must have completed
        // first.
        ApiHelper.signIn(mobile, backend.smsCode(mobile), null, new BaseSubscriber<UserResult>() {
            @Override
            public void onNext(UserResult result) {
                UserManager.getInstance().saveUser(result);
            }
        });
        // The call returns only once saveUser has marked the user as signed in.
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    /** The signed-in user's favourites on the server, by video id. */
    static List<Integer> serverFavourites(BaseActivity screen) {
        List<Integer> ids = new ArrayList<>();
        boolean[] done = {false};
        // autoDispose ties the request to the screen's lifecycle, so the screen passed in must
        // still be alive.
        ApiHelper.getVideoCollection(screen.autoDispose(), new BaseSubscriber<List<SubVBean>>() {
            @Override
            public void onNext(List<SubVBean> list) {
                for (SubVBean bean : list) ids.add(bean.getV_id());
                // done is set only in onNext, after all ids have been added.
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return ids;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheVideoItsPanelsAndRecommendations() {
        VideoDesActivity detail = open("101", "2");
        View page = detail.getWindow().getDecorView();
        // The title appearing marks the detail data as loaded.
        waitFor(() -> findText(page, R.id.tv_title, "长街夜行") != null);
        assertEquals("更新至12集", text(page, R.id.tv_clarity));
        assertEquals("8.7", text(page, R.id.tv_grade));
        assertEquals("大陆", text(page, R.id.tv_country));
        assertEquals("电视剧", text(page, R.id.tv_type));
        assertTrue(text(page, R.id.tv_video_des).startsWith("旧城区接连发生怪事"));

        click(detail.findViewById(R.id.tv_video_des_expand));
        View description = detail.findViewById(R.id.video_description_dialog);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(text(description, R.id.tv_description_dialog_description).startsWith("旧城区接连发生怪事"));
        // The back press closes the open description panel and leaves the page in place.
        detail.onBackPressed();
        assertEquals(View.GONE, description.getVisibility());

        // The episode panel lists the 12 episodes out; a pick plays it.
        click(detail.findViewById(R.id.ll_juji_btn));
        View episodes = detail.findViewById(R.id.video_episode_dialog);
        assertEquals(View.VISIBLE, episodes.getVisibility());
        // Gives the episode panel time to lay out its items before "12" is looked up.
        Ui.settle(100);
        click(findText(episodes, "12"));
        assertEquals(View.GONE, episodes.getVisibility());
        waitPlaying(detail, "101", 12);

        // A recommendation opens that video's page.
        View recommended = (View) findText(page, R.id.item_video_title_view, "山河旧梦").getParent();
        click(recommended.findViewById(R.id.item_video_cover_view));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        recommended = (View) findText(page, R.id.item_video_title_view, "江湖夜雨").getParent();
        click(recommended.findViewById(R.id.item_video_cover_view));
        assertEquals("202", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));

        // A recommended app is downloaded and handed to the installer.
        click(detail.findViewById(R.id.aav_ad_app1));
        // The installer is started from the application, not the activity, after an asynchronous
        // download. peek waits without consuming, so the next get returns that same intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void playsEpisodesOnPickAndOneAfterAnother() {
        VideoDesActivity detail = open("101", "2");
        waitPlaying(detail, "101", 2);

        // A tap on the strip plays that episode.
        View strip = detail.findViewById(R.id.rv_juji);
        click((View) findText(strip, "4").getParent());
        waitPlaying(detail, "101", 4);

        // At its end (12 s of media) the next one starts.
        Ui.settle(12_000);
        waitPlaying(detail, "101", 5);
    }

    @Test
    public void switchesClarityAndSource() {
        VideoDesActivity detail = open("201", "1");
        QyVideoView small = waitPlaying(detail, "201", 1);
        // The best clarity plays first (HD of HD, SHD and SD); full screen offers the others.
        assertTrue(url(small).contains("/HD.m3u8"));
        // Going full screen moves playback to a copy, so later checks go through getCurPlay.
        click(small.findViewById(R.id.iv_fullscreen));
        QyVideoView player = small.getCurPlay();
        assertEquals("高清", text(player, R.id.tv_clarity));
        click(player.findViewById(R.id.tv_clarity));
        View sources = player.findViewById(R.id.ll_media_controller_channel);
        synchronized (backend) {
            // The backend held, the stream stalls: after 10 s the player offers another source.
            click(findText(player.findViewById(R.id.select_clarity_view), "标清"));
            Ui.settle(10_000);
            assertEquals(View.VISIBLE, sources.getVisibility());
        }
        // Once the lock is released the backend answers again, and the SD stream plays on the same
        // full-screen player.
        waitFor(() -> url(player).contains("/SD.m3u8") && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertEquals("标清", text(player, R.id.tv_clarity));
        assertEquals("来源：线路1", text(player, R.id.tv_source));

        click(sources);
        // Gives the channel list time to lay out before "通道2" is looked up.
        Ui.settle(500);
        click(findText(player.findViewById(R.id.rv_channel_list), "通道2"));
        // Picking the second channel adds source=2 to the URL.
        waitFor(() -> url(player).contains("source=2") && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertEquals("来源：线路2", text(player, R.id.tv_source));
    }

    @Test
    public void resumesFromTheWatchHistory() {
        VideoDesActivity detail = open("102", "3");
        waitPlaying(detail, "102", 3);
        Ui.settle(4_000);
        // Finishing the page writes the watch history that the next lines read.
        detail.finish();
        HVideoBean history = HVideoHelp.HELP.loadOneId("102");
        assertEquals("3", history.getIndex());
        // The opening (2 s) was skipped, then 4 s played.
        assertTrue(history.getP_index() >= 6_000);

        VideoDesActivity again = open("102", null);
        QyVideoView player = waitPlaying(again, "102", 3);
        // Reopened with no index, the page resumes at the saved episode and at least at the saved
        // position.
        assertTrue(player.getCurrentPositionWhenPlaying() >= history.getP_index());
    }

    @Test
    public void aLockedVideoPlaysOnlyOnceCollected() {
        VideoDesActivity detail = open("204", "1");
        waitFor(() -> findText(detail.getWindow().getDecorView(), "该视频暂不支持播放") != null);
        // After another second the locked video still has not started.
        Ui.settle(1_000);
        assertFalse(player(detail).isInPlayingState());

        signIn(backend);
        // Signed in, collecting the video adds it to local history, and after that a fresh page
        // plays it.
        click(detail.findViewById(R.id.video_detail_tools_collection));
        waitFor(() -> HVideoHelp.HELP.isExist("204"));
        detail.finish();

        waitPlaying(open("204", "1"), "204", 1);
    }

    @Test
    public void favouritesAfterSigningIn() {
        VideoDesActivity detail = open("101", "1");
        View collect = detail.findViewById(R.id.video_detail_tools_collection);
        waitPlaying(detail, "101", 1);

        click(collect);
        // While signed out, collecting opens sign-in for a result and shows the prompt toast.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ActivityUserBindLogin.class.getName(), login.intent.getComponent().getClassName());
        assertEquals("登入后即可加入收藏哦~", toast());

        signIn(backend);
        click(collect);
        waitFor(() -> HVideoHelp.HELP.isExist("101"));
        assertTrue(collect.isSelected());
        assertEquals("已加入收藏", toast());
        // The server lists favourites as integer ids, so the check uses 101, not "101".
        assertTrue(serverFavourites(detail).contains(101));

        click(collect);
        waitFor(() -> !HVideoHelp.HELP.isExist("101"));
        assertFalse(collect.isSelected());
        assertFalse(serverFavourites(detail).contains(101));
    }

    @Test
    public void aRefusedFavouriteIsUndone() {
        VideoDesActivity detail = open("101", "1");
        View collect = detail.findViewById(R.id.video_detail_tools_collection);
        waitPlaying(detail, "101", 1);
        signIn(backend);
        // The session has run out on the server.
        PrefsHelper.putString("sp_key_user_token", "expired");

        click(collect);
        waitFor(() -> "加入收藏失败".equals(toast()));
        assertFalse(collect.isSelected());
        assertFalse(HVideoHelp.HELP.isExist("101"));
    }

    @Test
    public void tracksTrailersOnly() {
        VideoDesActivity film = open("201", "1");
        waitPlaying(film, "201", 1);
        // For video 201 the tracking row is hidden. For 101 it is shown and toggles.
        assertEquals(View.GONE, film.findViewById(R.id.video_detail_track_layout).getVisibility());

        VideoDesActivity detail = open("101", "1");
        waitPlaying(detail, "101", 1);
        signIn(backend);
        View track = detail.findViewById(R.id.video_detail_track_layout);
        click(track);
        // The hint text follows FavoriteManager's state in each direction.
        waitFor(() -> FavoriteManager.getInstance().isFavorite("101"));
        assertEquals("已追剧", text(detail.getWindow().getDecorView(), R.id.video_detail_track_hint));

        click(track);
        waitFor(() -> !FavoriteManager.getInstance().isFavorite("101"));
        assertEquals("追剧", text(detail.getWindow().getDecorView(), R.id.video_detail_track_hint));
    }

    @Test
    public void anUnknownVideoShowsTheReloadLayoutAndRefreshRetries() {
        // Id 999 is not in the catalog, so the page shows its reload layout.
        VideoDesActivity detail = open("999", "1");
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "数据加载失败，点击重试") != null);

        // The video comes out; a tap on the layout loads it.
        JsonObject video = backend.catalog().getAsJsonArray("videos").get(0).getAsJsonObject().deepCopy();
        video.addProperty("id", 999);
        video.addProperty("title", "新片上线");
        backend.catalog().getAsJsonArray("videos").add(video);
        try {
            // A tap on the reload layout retries the load and now finds the added video.
            click(detail.findViewById(R.id.ll_loading));
            waitFor(() -> findText(page, R.id.tv_title, "新片上线") != null);
            waitPlaying(detail, "999", 1);
        } finally {
            backend.catalog().getAsJsonArray("videos").remove(video);
        }
    }

    @Test
    public void toolsOpenTheirPages() {
        VideoDesActivity detail = open("101", "1");
        waitPlaying(detail, "101", 1);

        click(detail.findViewById(R.id.video_detail_tools_download));
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cache = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(VideoCacheActivity.class.getName(), cache.intent.getComponent().getClassName());
        // Caching is started for a result with request code 12031, and the intent carries all 12
        // episodes of video 101.
        assertEquals(12031, cache.requestCode);
        assertEquals(12, cache.intent.getParcelableArrayListExtra("EpisodeList").size());

        click(detail.findViewById(R.id.video_detail_tools_feedback));
        // Feedback opens WebActivity, and the more-subject row opens SubjectActivity.
        assertEquals(WebActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail.findViewById(R.id.rl_more_subject));
        assertEquals(SubjectActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
