/*
 * Drives casting end to end under Robolectric. A shared Backend serves the catalog and media, and
 * a LocalRenderer records the commands and transport state a network renderer would receive. setUp
 * resets storage, the process-wide video player, the network, the renderer and the device list,
 * then wires ClingUpnpService so that binding it returns its binder. pickTheRenderer walks from
 * the detail page through the full-screen player's cast button to the device list, and returns the
 * Intent that starts ProjectionActivity. Each test builds ProjectionActivity from that Intent and
 * checks what reached the renderer.
 */
package com.yr.videos.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.media.QyVideoView;
import com.yr.videos.projection.entity.DlnaDeviceManager;
import com.yr.videos.projection.service.ClingUpnpService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import dlna.LocalRenderer;

import static com.yr.videos.Ui.click;
import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static com.yr.videos.ui.VideoDesActivityTest.open;
import static com.yr.videos.ui.VideoDesActivityTest.waitPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting, from the playing video's player: the renderer found on the network is picked and the
 * casting page plays, pauses, goes on and stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectionActivityTest {

    /**
     * Static, so one backend serves every test in the class; it is started once before the first
     * test and stopped after the last.
     */
    private static Backend backend;
    /**
     * LocalRenderer.get() is used for every test instance, so the renderer's recorded state is
     * cleared in setUp rather than by a new object.
     */
    private final LocalRenderer tv = LocalRenderer.get();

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
        // GSYVideoManager is a singleton, so a listener or player left by an earlier test would
        // otherwise carry into this one.
        GSYVideoManager.instance().setListener(null);
        GSYVideoManager.instance().releaseMediaPlayer();
        Ui.setNetwork(ConnectivityManager.TYPE_WIFI);
        // The first test compares the renderer's whole command list, so commands recorded by an
        // earlier test must be gone.
        tv.reset();
        DlnaDeviceManager.getInstance().setDevices(null);
        // Binding the cast service gets the service's own binder, as the system would give it.
        Application app = RuntimeEnvironment.getApplication();
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        // The shadow maps this component name to the given binder, so a bindService call for
        // ClingUpnpService connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                service.onBind(null));
    }

    /** The full-screen player's cast button lists the renderer; picking it opens the casting page. */
    private Intent pickTheRenderer() {
        // open and waitPlaying come from VideoDesActivityTest: video "101", episode "1", waiting
        // until the small player is playing.
        VideoDesActivity detail = open("101", "1");
        QyVideoView small = waitPlaying(detail, "101", 1);
        click(small.findViewById(R.id.iv_fullscreen));
        // Going full screen plays in another player instance; getCurPlay returns it, and its
        // buttons are used from here on.
        QyVideoView player = small.getCurPlay();
        click(player.findViewById(R.id.iv_projection));
        View devices = player.findViewById(R.id.rv_device_list);
        // The device list fills asynchronously as the renderer is found, so wait until its
        // friendly name is shown before tapping it.
        waitFor(() -> findText(devices, LocalRenderer.FRIENDLY_NAME) != null);
        click(findText(devices, LocalRenderer.FRIENDLY_NAME));
        // Picking the renderer finishes the detail page and starts ProjectionActivity with the
        // current episode (index "1") and the 12-episode list.
        assertTrue(detail.isFinishing());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProjectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((MovieResult) intent.getSerializableExtra("VideoResult")).getMsg().getIndex());
        assertEquals(12, intent.getParcelableArrayListExtra("EpisodeList").size());
        return intent;
    }

    @Test
    public void castsPlaysPausesGoesOnAndStops() {
        ProjectionActivity cast = Robolectric.buildActivity(ProjectionActivity.class, pickTheRenderer()).setup().get();
        View page = cast.getWindow().getDecorView();
        assertEquals(LocalRenderer.FRIENDLY_NAME, text(page, R.id.tv_device_name));
        assertEquals("长街夜行第1集", text(page, R.id.tv_title));
        // Casting runs asynchronously: wait until the renderer reports PLAYING, then check that it
        // got episode 1's HD playlist.
        waitFor(() -> LocalRenderer.PLAYING.equals(tv.getTransportState()));
        assertTrue(tv.getCurrentUri().contains("/media/101/1/HD.m3u8"));

        // While playing, the start button pauses, so the renderer moves to PAUSED_PLAYBACK.
        click(cast.findViewById(R.id.iv_video_start));
        waitFor(() -> LocalRenderer.PAUSED_PLAYBACK.equals(tv.getTransportState()));

        // Next sends episode 2 as a new URI and plays it, and the page title follows.
        click(cast.findViewById(R.id.iv_video_next));
        waitFor(() -> LocalRenderer.PLAYING.equals(tv.getTransportState()));
        assertEquals("长街夜行第2集", text(page, R.id.tv_title));

        click(cast.findViewById(R.id.iv_close_icon));
        waitFor(() -> LocalRenderer.STOPPED.equals(tv.getTransportState()));
        assertTrue(cast.isFinishing());
        // The %d is filled with 1 and 2 below; the exact list proves the order set URI, Play,
        // Pause, set URI, Play, Stop, with no extra command.
        String episode = "http://video-host.example:82/media/101/%d/HD.m3u8?source=1";
        assertEquals(Arrays.asList("SetAVTransportURI " + String.format(episode, 1), "Play", "Pause",
                "SetAVTransportURI " + String.format(episode, 2), "Play", "Stop"), tv.getCommands());
    }

    @Test
    public void aRendererGoneFromTheNetworkFailsToCast() {
        Intent intent = pickTheRenderer();
        // The renderer is switched off after it was picked but before the casting page starts, so
        // the first request to it fails.
        tv.setOn(false);
        Robolectric.buildActivity(ProjectionActivity.class, intent).setup();
        waitFor(() -> "投屏失败：503 设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was recorded, so no command was accepted by the switched-off renderer.
        assertTrue(tv.getCommands().isEmpty());
    }
}
