/*
 * Robolectric tests of the cache overview, reached as a user reaches it: open() builds
 * MainActivity, switches to the fourth navigation tab, taps "我的缓存", and builds
 * OfflineCacheActivity from the started intent. Each test first gets cleared storage, a new
 * backend, Wi-Fi and two downloaded episodes of video 105, so the overview has one finished video
 * row. The tests add a paused queue entry, delete the video, or tick a row across pause and
 * resume. tap is package-visible and is also used by DownloadedVideoActivityTest.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.VideoDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cache overview, from the Mine tab's "我的缓存": a row per downloaded video and one for the
 * downloads in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheActivityTest {

    private Backend backend;
    private ActivityController<OfflineCacheActivity> controller;
    private OfflineCacheActivity overview;

    @Before
    public void setUp() throws Exception {
        Ui.resetStorage();
        backend = Backend.start();
        DownloadingVideoActivityTest.network(ConnectivityManager.TYPE_WIFI);
        DownloadingVideoActivityTest.download("1", "2");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Presses the row (or entry) that shows this text. */
    static void tap(View text) {
        View view = text;
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        Ui.click(view);
    }

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_04));
        waitFor(() -> findText(main.getWindow().getDecorView(), "我的缓存") != null);
        tap(findText(main.getWindow().getDecorView(), "我的缓存"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(OfflineCacheActivity.class, intent).setup();
        overview = controller.get();
    }

    private View list() {
        return overview.findViewById(R.id.activity_downloaded_video_video_list);
    }

    @Test
    public void eachVideoShowsItsEpisodesAndTheQueueHasARow() {
        VideoDownloadManager.getInstance().add("101", "3", "长街夜行", "电视剧", null);
        // Pausing keeps the new download in the queue, so the overview shows its in-progress row.
        VideoDownloadManager.getInstance().pauseAll();
        open();
        // The video row counts its two downloaded episodes as "2个文件".
        waitFor(() -> findText(list(), "2个文件") != null);
        tap(findText(list(), "雾港侦探"));
        Intent episodes = shadowOf(overview).getNextStartedActivity();
        assertEquals(DownloadedVideoActivity.class.getName(), episodes.getComponent().getClassName());
        assertEquals("105", episodes.getStringExtra("video_id"));
        assertEquals("雾港侦探", episodes.getStringExtra("title"));

        assertNotNull(findText(list(), "长街夜行"));
        // The in-progress row opens the downloading page rather than an episode list.
        tap(findText(list(), "正在缓存"));
        assertEquals(DownloadingVideoActivity.class.getName(),
                shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeletedVideoLosesAllItsEpisodesAndFiles() {
        open();
        DownloadingVideoActivityTest.edit(overview.findViewById(R.id.tool_bar_menu));
        // With edit mode on, select and then delete remove 105, the only finished video.
        Ui.click(overview.findViewById(R.id.include_video_operate_tool_bar_btn_select));
        Ui.click(overview.findViewById(R.id.include_video_operate_tool_bar_btn_delete));
        waitFor(() -> findText(list(), "雾港侦探") == null);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.activity_downloaded_video_empty_layout).getVisibility());
        assertTrue(DownLoadHelp.HELP.loadCompletedALl("105").isEmpty());
        // The video's whole cache folder is gone along with its database entries.
        assertFalse(new File(StoragePaths.videoCacheDir + "105").exists());
    }

    @Test
    public void aRowTickedBeforeThePageWentToTheBackgroundStaysTicked() {
        VideoDownloadManager.getInstance().add("106", "1", "硅谷合伙人", "电视剧", null);
        // A second finished video gives the list two rows, so the ticked one can be told apart.
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("106").size() == 1);
        open();
        DownloadingVideoActivityTest.edit(overview.findViewById(R.id.tool_bar_menu));
        tap(findText(list(), "雾港侦探"));
        // The pause and resume stand for a trip to the background; the tick must survive it.
        controller.pause().resume();
        Ui.settle(100);
        View row = findText(list(), "雾港侦探");
        while (row.findViewById(R.id.item_downloaded_video_checker) == null) row = (View) row.getParent();
        assertTrue(row.findViewById(R.id.item_downloaded_video_checker).isSelected());
    }
}
