/*
 * Drives the detail page's player under Robolectric against a Backend server shared by the class.
 * It covers the paste ad before an episode, the insert ad at its trigger second with its daily
 * count, the pause ad, full-screen sharing with the move to the next episode, and the mobile-data
 * prompt. setUp resets storage, the process-wide GSYVideoManager player and the network before
 * each test. It then waits for the cached ad configuration, so ad decisions read it instead of
 * racing its fetch. Time is advanced with Ui.settle, and helpers from VideoDesActivityTest open
 * the page and wait until a given video and episode play.
 */
package com.yr.videos.ui;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.coder.mario.android.lib.utils.PreferenceUtil;
import com.qq.e.comm.TestAd;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.ShareAction;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.VideoDatabase;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.service.VideoPasteADCountDownService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.yr.videos.Ui.click;
import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.settle;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static com.yr.videos.ui.VideoDesActivityTest.open;
import static com.yr.videos.ui.VideoDesActivityTest.player;
import static com.yr.videos.ui.VideoDesActivityTest.waitPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the detail page's player offers besides playing: its ads (paste, insert, pause), sharing
 * and the mobile-data prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Preference group in which PreferenceUtil keeps the insert-ad date and count; the insert test
     * writes and reads it directly.
     */
    private static final String AZJ = "share.preference.group.azj";
    /**
     * Key of today's insert-ad display count; the insert test seeds it at 2 and expects 3 after
     * one display.
     */
    private static final String INSERT_COUNT = "share.preference.key.insert.ad.display.number";

    /**
     * Started once before all tests of the class and stopped once after them, so every test talks
     * to the same server.
     */
    private static Backend backend;
    private Application app;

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
        app = RuntimeEnvironment.getApplication();
        Ui.resetStorage();
        // The manager is a singleton, so a listener or media player left by the previous test
        // would otherwise carry over into this one.
        GSYVideoManager.instance().setListener(null);
        GSYVideoManager.instance().releaseMediaPlayer();
        // Wi-Fi by default, so the mobile-data prompt only appears in the test that switches to
        // mobile.
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
        // The ad configuration the app fetched at its start is cached.
        waitFor(() -> new File(StoragePaths.CACHE_PATH + "azj.cache.group.config", "advertisement").isFile());
    }

    /** Plays episode 1, then picks the episode from the strip: its play starts with the paste ad. */
    private static VideoDesActivity pickAfterTheFirst(String episode, Runnable beforePick) {
        // Episode 1 is awaited first, so the pick is a switch within a page already playing;
        // beforePick runs in between and sets ad sources or flags before that switch.
        VideoDesActivity detail = open("101", "1");
        waitPlaying(detail, "101", 1);
        beforePick.run();
        // The label's parent is clicked because the clickable item is the strip cell, not the text
        // inside it.
        click((View) findText(detail.findViewById(R.id.rv_juji), episode).getParent());
        return detail;
    }

    @Test
    public void aPasteAdPlaysFirstThenItsNoAdWindowRuns() {
        // GDT has no ad; the next source (Pangle) has one.
        VideoDesActivity detail = pickAfterTheFirst("2", () -> TTAdManagerFactory.setTestAd(
                "好物推荐", "限时特惠", backend.url() + "/img/ad.png", "http://ad.example/"));
        QyVideoView player = player(detail);
        View paste = player.findViewById(R.id.fl_paste_ad);
        // The timer starts at 15 while skipping opens after 10 s, which leaves the last 5 s
        // skippable.
        waitFor(() -> paste.getVisibility() == View.VISIBLE && "15".equals(text(paste, R.id.advertisement_timer_view)));
        assertEquals("可在10秒后跳过", text(paste, R.id.advertisement_skip_view));
        // Two seconds into the ad the episode must still be held back.
        settle(2_000);
        assertNotEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Skipping is allowed for the last 5 s.
        settle(9_000);
        click(findText(paste, "点击跳过"));
        QyVideoView playing = waitPlaying(detail, "101", 2);
        assertEquals(View.GONE, paste.getVisibility());
        // Skipping starts the countdown service; its intent is reused below to build the service.
        Intent window = shadowOf(app).getNextStartedService();
        assertEquals(VideoPasteADCountDownService.class.getName(), window.getComponent().getClassName());

        // The window lasts sp_key_no_ad_time seconds.
        PrefsHelper.put("sp_key_no_ad_time", 1);
        ServiceController<VideoPasteADCountDownService> service =
                Robolectric.buildService(VideoPasteADCountDownService.class, window).create();
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing.getCurrentState());
    }

    @Test
    public void theInsertAdShowsAtItsSecondUpToItsDailyCap() {
        // Two of today's three insert ads were shown already.
        PreferenceUtil.putLongSync(app, AZJ, "share.preference.key.insert.ad.display.date",
                System.currentTimeMillis() / 1000 / 60 / 60 / 24);
        PreferenceUtil.putIntSync(app, AZJ, INSERT_COUNT, 2);
        // The paste ad is skipped this once; the ad goes to the insert slot.
        VideoDesActivity detail = pickAfterTheFirst("2", () -> {
            // A one-shot flag: the assertion after the switch checks that the player cleared it
            // once it was used.
            PrefsHelper.putBoolean("sp_key_jump_no_video_ad", true);
            // The queued ad is the one the insert slot shows.
            TestAd.setNext("好物推荐", "限时特惠", backend.url() + "/img/ad.png", "http://ad.example/");
        });
        QyVideoView player = waitPlaying(detail, "101", 2);
        assertFalse(PrefsHelper.getBoolean("sp_key_jump_no_video_ad", true));
        assertEquals(View.GONE, player.findViewById(R.id.fl_paste_ad).getVisibility());
        View inserts = player.findViewById(R.id.vpbad_breakpoint_ads);

        // The opening (2 s) skipped, the configured trigger (6 s) comes 4 s in.
        settle(3_000);
        // Only 3 s in, short of the 4 s trigger.
        assertEquals(View.GONE, inserts.getVisibility());
        // 3 + 1.5 = 4.5 s, past the trigger: the insert shows, playback pauses and the count goes
        // from 2 to 3.
        settle(1_500);
        assertEquals(View.VISIBLE, inserts.getVisibility());
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(3, PreferenceUtil.getIntSync(app, AZJ, INSERT_COUNT, 0));

        click(inserts.findViewById(R.id.azj_advertisement_close));
        assertEquals(View.GONE, inserts.getVisibility());
        // Closing the ad leaves the player paused, so start resumes it.
        click(player.findViewById(R.id.start));
        // The next episode passes the trigger with no ad: today's three were shown.
        settle(7_000);
        waitPlaying(detail, "101", 3);
        // Six seconds into episode 3 is past the 4 s trigger, yet with the count at 3 no ad shows
        // and the count stays 3.
        settle(6_000);
        assertEquals(View.GONE, inserts.getVisibility());
        assertEquals(3, PreferenceUtil.getIntSync(app, AZJ, INSERT_COUNT, 0));
    }

    @Test
    public void thePauseAdShowsOnPause() {
        VideoDesActivity detail = open("101", "1");
        QyVideoView player = waitPlaying(detail, "101", 1);
        // Queued before pausing, so the pause ad has one to show.
        TestAd.setNext("好物推荐", "限时特惠", backend.url() + "/img/ad.png", "http://ad.example/");
        // Clicking start while playing pauses the player, which is what brings up the pause ad.
        click(player.findViewById(R.id.start));
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        View pauseAds = player.findViewById(R.id.vpbad_breakpoint_ads);
        // The container alone is not enough: its first child must be visible too.
        waitFor(() -> pauseAds.getVisibility() == View.VISIBLE
                && ((ViewGroup) pauseAds).getChildAt(0).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFullScreenPlayerSharesAndGoesOn() {
        VideoDesActivity detail = open("101", "1");
        QyVideoView small = waitPlaying(detail, "101", 1);
        click(small.findViewById(R.id.iv_fullscreen));
        // Full screen runs in a separate player returned by getCurPlay, and the share panel
        // belongs to that player.
        QyVideoView player = small.getCurPlay();
        View share = player.findViewById(R.id.fsv_playing_share);

        // A share that fails is told and not recorded.
        ShareAction.failNextShare(new IllegalStateException("网络异常"));
        click(player.findViewById(R.id.iv_more));
        click(player.findViewById(R.id.tv_more_share));
        click(share.findViewById(R.id.tv_share_weixin));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("分享失败"));
        // A failed share writes no row and leaves the panel open, so the user can retry.
        assertEquals(0, shared("101"));
        assertEquals(View.VISIBLE, share.getVisibility());

        // The retry succeeds: one row is recorded, a chooser is started and the panel closes.
        click(share.findViewById(R.id.tv_share_weixin));
        waitFor(() -> shared("101") == 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        assertEquals(View.GONE, share.getVisibility());

        // At the episode's end full screen goes on to the next one, telling so once.
        int toasts = ShadowToast.shownToastCount();
        // Twelve seconds take episode 1 past its end while in full screen.
        settle(12_000);
        waitPlaying(detail, "101", 2);
        assertEquals(1, ShadowToast.shownToastCount() - toasts);
        assertEquals("即将为您播放下一集", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts the rows of the SHARED table for this video, passing the id as a bound argument.
     */
    private static long shared(String videoId) {
        return DatabaseUtils.queryNumEntries(VideoDatabase.get(), VideoDatabase.SHARED, "video_id = ?", new String[]{videoId});
    }

    @Test
    public void onMobileDataThePlayerAsksAndResumesOnWifi() {
        // Set before the page opens, so the player sees mobile data from its very first play.
        Ui.setNetwork(ConnectivityManager.TYPE_MOBILE);
        VideoDesActivity detail = open("101", "1");
        QyVideoView player = player(detail);
        waitFor(() -> findText(player, "您正在使用移动网络，继续播放将消耗流量") != null);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());
        // Still paused 3 s later: on mobile data the player does not start on its own.
        settle(3_000);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player.getCurrentState());

        // Going back to Wi-Fi resumes the same episode, shows a toast and hides the state view.
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
        waitPlaying(detail, "101", 1);
        assertEquals("切换到WIFI，继续为您播放", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, player.findViewById(R.id.video_state_view).getVisibility());
    }
}
