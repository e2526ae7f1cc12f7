/*
 * Robolectric tests drive the download queue screen against a backend started fresh for each test,
 * with a segment delay set so downloads stay running while a test looks at them and cleared to 0
 * when a test wants them to finish. Episodes of video 105 are queued through the
 * VideoDownloadManager singleton, as the download-choice page does, often before the screen is
 * opened. Each test then checks three places: the row text on screen (state), the record in the
 * DownLoadHelp database (stored) and the files in the episode's cache folder (folder). Taps go
 * through tap, which waits first so the rows' own tap throttle does not drop them.
 */
package com.yr.videos.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.download.VideoDownloadManager;
import com.yr.videos.util.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download queue, from its own intent (the Mine tab's "正在下载" and the cache overview open
 * it): episodes are added as the download-choice page adds them, over a slow network.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadingVideoActivityTest {

    /**
     * Started and stopped around every test, unlike the class-wide backends elsewhere, so changes
     * to its delay or catalogue cannot leak between tests.
     */
    private Backend backend;
    private DownloadingVideoActivity queue;

    @Before
    public void setUp() throws Exception {
        Ui.resetStorage();
        backend = Backend.start();
        // Keeps the first segments slow enough that a running download can be seen and paused.
        backend.segmentDelay = 2000;
        // Wi-Fi by default, so no test meets the mobile-data prompt unless it sets it.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Makes the connection Wi-Fi or mobile (ConnectivityManager.TYPE_*), or none (-1). */
    public static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network, so network(-1) leaves the device with no
        // connection; any other value becomes a connected NetworkInfo of that type.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void add(String... episodes) {
        // Every episode is of video 105 with the same title and type; the last argument is passed
        // as null.
        for (String episode : episodes) VideoDownloadManager.getInstance().add("105", episode, "雾港侦探", "电视剧", null);
    }

    /** Downloads episodes of 雾港侦探 (105) as the download-choice page does, to the end. */
    public static void download(String... episodes) {
        add(episodes);
        // Counts all completed episodes of 105, so it returns once that count reaches the number
        // asked for.
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("105").size() == episodes.length);
    }

    /**
     * Presses a list's "编辑". The app drops a second tap on one view within 500 ms; its memory of
     * the last tap outlives a test (one process, a clock that starts again), so it hears of another
     * view first.
     */
    public static void edit(View menu) {
        // A throwaway view is clicked first so the app's last-tap record names another view, and
        // the tap on menu that follows is not dropped.
        ClickUtils.isFastClick(new View(menu.getContext()));
        Ui.click(menu);
    }

    private void open() {
        queue = Robolectric.buildActivity(DownloadingVideoActivity.class).setup().get();
    }

    private View row(String episode) {
        // Rows are found by their title text, e.g. episode "2" gives "雾港侦探 第2集"; the row is two
        // parents above that text view.
        TextView title = findText(queue.findViewById(R.id.activity_downloading_video_video_list), "雾港侦探 第" + episode + "集");
        return title == null ? null : (View) title.getParent().getParent();
    }

    private String state(String episode) {
        View row = row(episode);
        // Null when the row is not shown, so waitFor conditions written as
        // "text".equals(state(...)) just read false until it appears.
        return row == null ? null : Ui.text(row, R.id.video_load_state);
    }

    /** Taps a row (or a button) as a person would: the rows drop taps less than 100 ms apart. */
    private static void tap(View view) throws InterruptedException {
        // 150 ms is longer than the 100 ms the rows need between taps.
        Thread.sleep(150);
        // The all-start/all-pause button is clicked as it is; any other view is a row, whose tap
        // target is its video_cache_layout.
        Ui.click(view.getId() == R.id.tv_all_down ? view : view.findViewById(R.id.video_cache_layout));
    }

    private static int stored(String episode) {
        // Throws if the episode has no record, so it is called only for episodes already added.
        return DownLoadHelp.HELP.unique("105", episode).getDownloadState();
    }

    private static File folder(String episode) {
        // Segments and the playlist of an episode are written under videoCacheDir/105/<episode>.
        return new File(StoragePaths.videoCacheDir + "105/" + episode);
    }

    @Test
    public void aTapPausesAndResumesADownloadThatShowsItsProgress() throws Exception {
        add("1");
        open();
        ProgressBar bar = (ProgressBar) waitForRow("1").findViewById(R.id.progress_bar);
        // Waits until a third of the progress bar is filled, so the pause below hits a download
        // that has already written segments.
        waitFor(() -> bar.getProgress() >= 33 && "正在缓存".equals(state("1")));

        tap(row("1"));
        waitFor(() -> "已暂停".equals(state("1")));
        assertEquals(VideoDownloadManager.STATE_PAUSED, stored("1"));
        // Pausing keeps the segments already written.
        assertTrue(new File(folder("1"), "0.ts").isFile());

        // With no delay, the resumed download finishes quickly.
        backend.segmentDelay = 0;
        tap(row("1"));
        waitFor(() -> stored("1") == VideoDownloadManager.STATE_DONE);
        // the finished episode leaves the queue
        waitFor(() -> queue.findViewById(R.id.activity_downloading_video_empty_layout).getVisibility() == View.VISIBLE);
        // The playlist file is written once the download is done.
        assertTrue(new File(folder("1"), "index.m3u8").isFile());
    }

    private View waitForRow(String episode) {
        waitFor(() -> row(episode) != null);
        return row(episode);
    }

    @Test
    public void atMostTheChosenNumberRunAndAllPauseAllStart() throws Exception {
        // A longer delay keeps all three downloads unfinished while the limit on simultaneous
        // downloads is changed.
        backend.segmentDelay = 3000;
        add("1", "2", "3");
        open();
        // By default one episode runs and the other two wait.
        waitFor(() -> "正在缓存".equals(state("1")) && "等待缓存...".equals(state("2")) && "等待缓存...".equals(state("3")));
        assertEquals("同时下载：1", Ui.text(queue.getWindow().getDecorView(), R.id.tv_meanwhile_down));

        Ui.click(queue.findViewById(R.id.tv_meanwhile_down));
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals(2, PrefsHelper.getInt("sp_key_meanwhile_down", 1));
        waitFor(() -> "正在缓存".equals(state("1")) && "正在缓存".equals(state("2")) && "等待缓存...".equals(state("3")));

        TextView all = queue.findViewById(R.id.tv_all_down);
        tap(all);
        // The button's label becomes 全部开始 once everything is paused.
        waitFor(() -> "全部开始".equals(all.getText().toString()));
        for (String episode : new String[]{"1", "2", "3"}) {
            assertEquals(VideoDownloadManager.STATE_PAUSED, stored(episode));
            assertEquals("已暂停", state(episode));
        }

        backend.segmentDelay = 0;
        tap(all);
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("105").size() == 3);
    }

    @Test
    public void offWifiATapAsksAndSendsToSettingsUnlessMobileDownloadsAreAllowed() throws Exception {
        add("1");
        // Paused before the switch to mobile, so the tap below is what would restart it.
        VideoDownloadManager.getInstance().pauseAll();
        network(ConnectivityManager.TYPE_MOBILE);
        open();
        tap(waitForRow("1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's settings button opens SettingActivity and leaves the download paused.
        Ui.click(dialog.findViewById(R.id.set_text));
        assertEquals(SettingActivity.class.getName(), shadowOf(queue).getNextStartedActivity().getComponent().getClassName());
        assertEquals(VideoDownloadManager.STATE_PAUSED, stored("1"));

        // With NO_WIFI_DOWN set, the same tap on mobile data starts the download at once.
        PrefsHelper.putBoolean("NO_WIFI_DOWN", true);
        tap(row("1"));
        waitFor(() -> stored("1") == VideoDownloadManager.STATE_DONE);
    }

    @Test
    public void selectedDownloadsAreDeletedWithTheirFiles() {
        add("1", "2");
        open();
        // Episode 1 has written a segment and episode 2 is queued behind it, so the delete hits a
        // download that is running and has files.
        waitFor(() -> new File(folder("1"), "0.ts").isFile() && row("2") != null);
        backend.segmentDelay = 0;
        edit(queue.findViewById(R.id.tool_bar_menu));
        Ui.click(row("1").findViewById(R.id.video_load_check));
        Ui.click(queue.findViewById(R.id.include_video_operate_tool_bar_btn_delete));
        waitFor(() -> row("1") == null);
        assertNull(DownLoadHelp.HELP.unique("105", "1"));
        // Deleting removes both the database record and the episode's folder.
        assertFalse(folder("1").exists());
        // the one left takes the free place
        waitFor(() -> stored("2") == VideoDownloadManager.STATE_DONE);
    }

    @Test
    public void aFailingSegmentMarksTheSourceExpiredAndATapRequestsItAgain() throws Exception {
        add("1");
        // The screen is not open; expiry is detected by the manager on its own.
        waitFor(() -> new File(folder("1"), "0.ts").isFile());
        JsonArray videos = backend.catalog().getAsJsonArray("videos");
        // Removing the fifth entry of the catalogue's videos makes the next segment request fail;
        // the removed element is kept so it can be put back.
        JsonElement video = videos.remove(4);
        waitFor(() -> stored("1") == VideoDownloadManager.STATE_EXPIRED);
        open();
        waitFor(() -> "该影片资源已失效，请观看其他影片".equals(state("1")));

        // Put back at the end of the array, not at index 4.
        videos.add(video);
        backend.segmentDelay = 0;
        tap(row("1"));
        waitFor(() -> stored("1") == VideoDownloadManager.STATE_DONE);
    }

    @Test
    public void downloadsCutOffByAnAppStopWaitAtTheNextStart() throws Exception {
        // A record saved as running with no download behind it stands for an app stopped
        // mid-download.
        DownloadVideoInfo info = new DownloadVideoInfo();
        info.setVideo_id("105");
        info.setEpisode("1");
        info.setTitle("雾港侦探");
        info.setType("电视剧");
        info.setDownloadState(VideoDownloadManager.STATE_RUNNING);
        DownLoadHelp.HELP.save(info);
        // Starting MainActivity is what turns the stale running record into a waiting one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(VideoDownloadManager.STATE_WAITING, stored("1"));

        open();
        assertEquals("等待缓存...", state("1"));
        tap(row("1"));
        waitFor(() -> stored("1") == VideoDownloadManager.STATE_DONE);
    }
}
