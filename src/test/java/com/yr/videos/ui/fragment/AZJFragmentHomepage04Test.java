/*
 * Checks the mine tab of MainActivity against Backend. Each test builds MainActivity on Wi-Fi with
 * fresh storage; openMine clicks the tab button and waits for the settings entry. tap climbs from
 * a text to its nearest clickable ancestor. nextScreen drains started intents past those with no
 * component unless they are share choosers, so each assertion sees the screen the tap started. The
 * history test plays an episode in a separate detail activity, leaves it, and checks that the row
 * lists it and that reopening resumes at or past the reached position.
 */
package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.ShareAction;
import com.yr.azj.ui.VideoHistoryActivity;
import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.ui.ActivityVideoCollection;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.OfflineCacheActivity;
import com.yr.videos.ui.SettingActivity;
import com.yr.videos.ui.TrackListActivity;
import com.yr.videos.ui.VideoDesActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (tab 04) from the start: the header signed out and in, the entries, the watch
 * history row, sharing the app; and the tracked series on the tracking tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AZJFragmentHomepage04Test {

    private static Backend backend;
    /**
     * Kept so tests can pause and resume MainActivity, which makes the tab refresh what it shows.
     */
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
        Ui.resetStorage();
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private void openMine() {
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_04));
        // The settings entry shows that the tab has been rendered.
        waitFor(() -> findText(screen(), "设置") != null);
    }

    /** Taps the row or entry showing this text. */
    private void tap(String text) {
        View view = findText(screen(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        Ui.click(view);
    }

    /** The next screen MainActivity started, past the storage permission request. */
    private Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null && !Intent.ACTION_CHOOSER.equals(intent.getAction()));
        return intent;
    }

    private String nextScreenName() {
        return nextScreen().getComponent().getClassName();
    }

    /** The videos of the history row. */
    private RecyclerView historyRow() {
        // The title's grandparent is the whole row, which holds the list of videos.
        return (RecyclerView) ((View) findText(screen(), "观看历史").getParent().getParent())
                .findViewById(R.id.item_recycler_view);
    }

    @Test
    public void theHeaderPromptsToSignInAndShowsTheUserOnceSignedIn() {
        openMine();
        assertNotNull(findText(screen(), "点击登录"));

        ActivityUserBindLoginTest.signIn(backend, "13800001313");
        // Pausing and resuming makes the tab read the newly signed-in user.
        controller.pause().resume();
        Ui.settle(0);
        assertNotNull(findText(screen(), R.id.item_nickname_view, "用户1313"));
        assertNull(findText(screen(), "点击登录"));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // As on a device: a screen the manifest doesn't declare can't be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openMine();
        tap("我的收藏");
        assertEquals(ActivityVideoCollection.class.getName(), nextScreenName());
        tap("我的缓存");
        assertEquals(OfflineCacheActivity.class.getName(), nextScreenName());
        tap("我的追剧");
        assertEquals(TrackListActivity.class.getName(), nextScreenName());
        tap("观看历史");
        assertEquals(VideoHistoryActivity.class.getName(), nextScreenName());
        tap("设置");
        Intent settings = nextScreen();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        assertNotNull(findText(page.getWindow().getDecorView(), "清除缓存"));
    }

    @Test
    public void beforeAnythingIsWatchedTheHistoryRowIsEmpty() {
        openMine();
        assertEquals(0, historyRow().getAdapter().getItemCount());
    }

    @Test
    public void theHistoryRowShowsWhatWasWatchedAndATapGoesOnWithIt() {
        waitFor(() -> findText(screen(), "热播电视剧") != null);
        Intent intent = new Intent(main, VideoDesActivity.class).putExtra("id", "101").putExtra("index", "1");
        ActivityController<VideoDesActivity> detail = Robolectric.buildActivity(VideoDesActivity.class, intent).setup();
        QyVideoView player = detail.get().findViewById(R.id.vv_player);
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        // Five seconds of play give a position later than the start.
        Ui.settle(5_000);
        long reached = player.getCurrentPositionWhenPlaying();
        detail.get().onBackPressed();
        // Back and then the full end of the lifecycle, so the detail page saves its history before
        // the tab reads it.
        detail.pause().stop().destroy();

        controller.pause().resume();
        openMine();
        waitFor(() -> findText(historyRow(), "长街夜行") != null);
        assertNotNull(findText(historyRow(), "看到第1集"));
        Ui.click((View) findText(historyRow(), "长街夜行").getParent());
        Intent again = nextScreen();
        assertEquals(VideoDesActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("101", again.getStringExtra("id"));

        VideoDesActivity resumed = Robolectric.buildActivity(VideoDesActivity.class, again).setup().get();
        QyVideoView player2 = resumed.findViewById(R.id.vv_player);
        waitFor(() -> player2.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        // Resuming at or past the reached position shows playback goes on instead of restarting.
        assertTrue(player2.getCurrentPositionWhenPlaying() >= reached);
    }

    @Test
    public void sharingTheAppReportsHowItWent() {
        openMine();
        tap("分享好友");
        Ui.clickInPopup(R.id.share_dialog_weixin);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful share also starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, nextScreen().getAction());

        // Only the next share fails, so the QQ attempt reports failure.
        ShareAction.failNextShare(new IllegalStateException("微信未安装"));
        tap("分享好友");
        Ui.clickInPopup(R.id.share_dialog_qq);
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backClosesTheShareSheetAndStaysOnTheTab() {
        openMine();
        tap("分享好友");
        assertTrue(Ui.popup().isShowing());
        // Back closes the open sheet first and leaves the activity running.
        main.onBackPressed();
        Ui.settle(1000);
        assertFalse(Ui.popup().isShowing());
        assertFalse(main.isFinishing());
    }
}
