/*
 * The shared setUp resets storage and clears the player listener. It starts the backend, reports
 * Wi-Fi, opens the detail page of item 105, waits for its title and presses download. It then
 * checks that VideoCacheActivity was started and builds it from that intent, keeping the
 * controller so tests can pause and resume the page. The first test downloads one episode by a
 * plain tap and two more through edit mode, then checks each folder on disk. The second test
 * switches to mobile data and checks the dialog that sends the user to settings, the NO_WIFI_DOWN
 * preference that allows the download, and the toast for an episode already downloaded.
 */
package com.yr.azj.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yr.videos.PrefsHelper;
import com.yr.videos.R;
import com.yr.videos.StoragePaths;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.ui.DownloadingVideoActivityTest;
import com.yr.videos.ui.SettingActivity;
import com.yr.videos.ui.VideoDesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The download-choice page, from the detail page's download button: picked episodes become
 * downloads fetched into the storage folder.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheActivityTest {

    private Backend backend;
    private ActivityController<VideoCacheActivity> controller;
    private VideoCacheActivity page;

    @Before
    public void setUp() throws Exception {
        // Earlier tests' downloads and preferences would otherwise change what the page lists and
        // allows.
        Ui.resetStorage();
        GSYVideoManager.instance().setListener(null);
        backend = Backend.start();
        // Wi-Fi is set before the page opens, so taps in the first test download without the
        // mobile-data dialog.
        DownloadingVideoActivityTest.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent().putExtra("id", "105");
        VideoDesActivity detail = Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();
        waitFor(() -> findText(detail.getWindow().getDecorView(), "雾港侦探") != null);
        Ui.click(detail.findViewById(R.id.video_detail_tools_download));
        Intent[] next = new Intent[1];
        // The started intent is assigned inside the wait, so the test keeps the one it saw. A
        // second getNextStartedActivity call would return the next intent instead.
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(VideoCacheActivity.class.getName(), next[0].getComponent().getClassName());
        controller = Robolectric.buildActivity(VideoCacheActivity.class, next[0]).setup();
        page = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private View episode(int index) {
        // Matches the episode label exactly, so it finds a row only while the row shows no status
        // line under its label.
        return findText(page.findViewById(R.id.video_cache_recycle), "第" + index + "集");
    }

    @Test
    public void pickedEpisodesDownloadIntoTheStorageFolder() {
        // Tapped before edit mode, this starts the download of episode 1 directly, which is why
        // three downloads complete below.
        Ui.click(episode(1));
        Ui.click(page.findViewById(R.id.iv_edit));
        Ui.click(episode(2));
        Ui.click(episode(3));
        // The button counts only the episodes picked in edit mode, 2 and 3.
        assertEquals("缓存(2)", Ui.text(page.getWindow().getDecorView(), R.id.video_cache_down_btn));
        Ui.click(page.findViewById(R.id.video_cache_down_btn));
        // 3 = episode 1 from the plain tap + episodes 2 and 3 from the picked batch.
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("105").size() == 3);
        for (String episode : new String[]{"1", "2", "3"}) {
            // Joined with a bare "105/", so the path depends on videoCacheDir ending with a
            // separator.
            File folder = new File(StoragePaths.videoCacheDir + "105/" + episode);
            String[] files = folder.list();
            // File.list gives no fixed order, so the names are sorted before comparing. A missing
            // folder gives null here and the test fails with an exception.
            Arrays.sort(files);
            assertEquals("[0.ts, 1.ts, 2.ts, index.m3u8]", Arrays.toString(files));
        }
        // back on the page, the episodes show as downloaded
        controller.pause().resume();
        Ui.settle(0);
        assertNotNull(findText(page.findViewById(R.id.video_cache_recycle), "第3集\n已缓存"));
    }

    @Test
    public void offWifiItAsksAndSendsToSettingsUnlessMobileDownloadsAreAllowed() {
        DownloadingVideoActivityTest.network(ConnectivityManager.TYPE_MOBILE);
        Ui.click(episode(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Off Wi-Fi without the preference, the tap opens a dialog, and its positive button goes
        // to SettingActivity.
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SettingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // No download record exists for episode 1, so the dialog blocked the download.
        assertNull(DownLoadHelp.HELP.unique("105", "1"));

        PrefsHelper.putBoolean("NO_WIFI_DOWN", true);
        Ui.click(episode(1));
        // Only episode 1 was tapped, so exactly one download completes.
        waitFor(() -> DownLoadHelp.HELP.loadCompletedALl("105").size() == 1);
        // an episode already downloaded is not listed again
        Ui.click(findText(page.findViewById(R.id.video_cache_recycle), "第1集\n缓存中"));
        assertEquals("该集已缓存", ShadowToast.getTextOfLatestToast());
    }
}
