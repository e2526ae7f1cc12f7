/*
 * One test drives FullPlayActivity against a class-wide backend, started from an intent whose
 * "bundle" extra carries id "102" and index "3", and waits until the player is playing episode 3.
 * It then switches the favourite on and off through the player's more panel, checking the device
 * store and the server list through VideoDesActivityTest's helpers, asks for episode 5 from the
 * download panel, and leaves by the back arrow. setUp clears the GSY player manager's listener and
 * releases its player, so a player from an earlier test does not carry into this one.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.media.QyVideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.yr.videos.Ui.click;
import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static com.yr.videos.ui.VideoDesActivityTest.serverFavourites;
import static com.yr.videos.ui.VideoDesActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The full-screen episode player, from its own intent ("bundle" with "id" and "index").
 */
@RunWith(RobolectricTestRunner.class)
public class FullPlayActivityTest {

    private static Backend backend;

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
        GSYVideoManager.instance().setListener(null);
        GSYVideoManager.instance().releaseMediaPlayer();
        // On Wi-Fi the player starts without asking first.
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void playsTheEpisodeTogglesTheFavouriteAndReleasesOnBack() {
        signIn(backend);
        Bundle bundle = new Bundle();
        bundle.putString("id", "102");
        bundle.putString("index", "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPlayActivity.class).putExtra("bundle", bundle);
        FullPlayActivity full = Robolectric.buildActivity(FullPlayActivity.class, intent).setup().get();
        QyVideoView player = full.findViewById(R.id.vv_full_player);
        // Both conditions are needed: the player may report playing before it has switched to the
        // episode asked for.
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING && player.currentEpisode == 3);
        assertEquals("山河旧梦第3集", text(player, R.id.title));

        View more = player.findViewById(R.id.video_more_set_view);
        click(player.findViewById(R.id.iv_more));
        click(more.findViewById(R.id.tv_more_collection));
        // The device store is checked first because the server list is read only after the local
        // write is seen.
        waitFor(() -> HVideoHelp.HELP.isExist("102"));
        assertTrue(serverFavourites(full).contains(102));
        click(player.findViewById(R.id.iv_more));
        // With the favourite set, the more panel's entry reads 已收藏.
        assertEquals("已收藏", text(more, R.id.tv_more_collection));
        click(more.findViewById(R.id.tv_more_collection));
        waitFor(() -> !HVideoHelp.HELP.isExist("102"));
        assertFalse(serverFavourites(full).contains(102));

        // An episode picked in the download list is downloaded.
        click(player.findViewById(R.id.iv_down));
        click(findText(player.findViewById(R.id.video_down_list_view), "5"));
        waitFor(() -> {
            DownloadVideoInfo download = DownLoadHelp.HELP.unique("102", "5");
            // The record may not exist yet, hence the null check before its state is read; the
            // test waits for state 3.
            return download != null && download.getDownloadState() == 3;
        });

        // The player's back arrow leaves the page.
        Ui.settle(3_000);
        // The wait before this lets the player run long enough for the episode to be recorded.
        click(player.findViewById(R.id.back));
        assertTrue(full.isFinishing());
        assertFalse(GSYVideoManager.instance().isPlaying());
        // Leaving stores episode index "3" for video 102 in the device store.
        assertEquals("3", HVideoHelp.HELP.loadOneId("102").getIndex());
    }
}
