/*
 * Robolectric tests of the episode list for one downloaded video, built from an intent with
 * "video_id" 105 and its title. Each test gets cleared storage, a new test backend, Wi-Fi, and
 * episodes 1 and 2 downloaded through DownloadingVideoActivityTest's helper before the activity is
 * built, so the list starts with two rows. The tests play an episode offline, open the page for
 * caching more episodes, and delete an episode with its files. tearDown stops the backend.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yr.azj.ui.VideoCacheActivity;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.media.QyVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static com.yr.videos.ui.OfflineCacheActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The downloaded episodes of one video, as the cache overview opens them ("video_id", "title").
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedVideoActivityTest {

    private Backend backend;
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<DownloadedVideoActivity> controller;
    private DownloadedVideoActivity episodes;

    @Before
    public void setUp() throws Exception {
        Ui.resetStorage();
        // Clears any listener left on the shared player manager before a new player starts.
        GSYVideoManager.instance().setListener(null);
        backend = Backend.start();
        DownloadingVideoActivityTest.network(ConnectivityManager.TYPE_WIFI);
        DownloadingVideoActivityTest.download("1", "2");
        Intent intent = new Intent().putExtra("video_id", "105").putExtra("title", "雾港侦探");
        controller = Robolectric.buildActivity(DownloadedVideoActivity.class, intent).setup();
        episodes = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private View list() {
        return episodes.findViewById(R.id.activity_downloaded_video_video_list);
    }

    @Test
    public void anEpisodePlaysOfflineThroughTheLocalServer() throws Exception {
        // Row titles end with a space after the episode number. tap climbs to the nearest ancestor
        // that has a click listener.
        tap(findText(list(), "雾港侦探 第2集 "));
        Intent intent = shadowOf(episodes).getNextStartedActivity();
        // offline: no connection, and the server no longer has the video
        DownloadingVideoActivityTest.network(-1);
        backend.catalog().getAsJsonArray("videos").remove(4);
        FullPlayActivity player = Robolectric.buildActivity(FullPlayActivity.class, intent).setup().get();
        QyVideoView video = player.findViewById(R.id.vv_full_player);
        // Playback has to start with the network gone, and the local file reports 12,000 ms.
        waitFor(() -> video.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
        assertEquals(12_000, video.getDuration());
        assertNotNull(findText(player.getWindow().getDecorView(), "来源：本地"));
        // mOriginUrl is private in GSYVideoView, so reflection reads the URL the player was
        // handed.
        Field source = GSYVideoView.class.getDeclaredField("mOriginUrl");
        source.setAccessible(true);
        String url = (String) source.get(video);
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+" + StoragePaths.videoCacheDir + "105/2/index\\.m3u8"));
    }

    @Test
    public void moreOpensTheChoicePageForTheOtherEpisodes() {
        tap(findText(list(), "缓存更多剧集"));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda store the intent it polls for, since a lambda can't
        // assign a local variable.
        waitFor(() -> (next[0] = shadowOf(episodes).getNextStartedActivity()) != null);
        assertEquals(VideoCacheActivity.class.getName(), next[0].getComponent().getClassName());
        VideoCacheActivity page = Robolectric.buildActivity(VideoCacheActivity.class, next[0]).setup().get();
        View grid = page.findViewById(R.id.video_cache_recycle);
        // Episode 2 is marked as already cached in the choice grid.
        assertNotNull(findText(grid, "第2集\n已缓存"));
        tap(findText(grid, "第3集"));
        // Tapping episode 3 downloads it, so video 105 ends with three completed episodes.
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("105").size() == 3);
        assertEquals("雾港侦探", DownLoadHelp.HELP.unique("105", "3").getTitle());
    }

    @Test
    public void selectedEpisodesAreDeletedWithTheirFiles() {
        // The shared helper switches the list into edit mode from the toolbar menu.
        DownloadingVideoActivityTest.edit(episodes.findViewById(R.id.tool_bar_menu));
        tap(findText(list(), "雾港侦探 第1集 "));
        // back from the background, still editing
        controller.pause().resume();
        Ui.click(episodes.findViewById(R.id.include_video_operate_tool_bar_btn_delete));
        waitFor(() -> findText(list(), "雾港侦探 第1集 ") == null);
        assertNotNull(findText(list(), "雾港侦探 第2集 "));
        // Only episode 1 was ticked, so its folder is removed while episode 2's playlist file
        // stays.
        assertEquals(1, DownLoadHelp.HELP.loadCompletedALl("105").size());
        assertFalse(new File(StoragePaths.videoCacheDir + "105/1").exists());
        assertTrue(new File(StoragePaths.videoCacheDir + "105/2/index.m3u8").isFile());
    }
}
