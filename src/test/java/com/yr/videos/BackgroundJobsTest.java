/*
 * Covers background work against a Backend started once for the class. It checks the network state
 * NetworkChangeReceiver keeps after MainActivity starts and the NetworkEvent it posts on a later
 * change. It checks the start, upgrade and view statistics that show up in backend.stats(), and
 * that TimerService stops GSY playback. Time moves with Ui.settle, which advances the main looper
 * clock, so the twenty-minute timer needs no real wait.
 */
package com.yr.videos;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.event.NetworkEvent;
import com.yr.videos.broadcast.NetworkChangeReceiver;
import com.yr.videos.service.TimerService;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.SubjectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.yr.videos.Ui.settle;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's background jobs: the network watch the main screen starts, the statistics sent to the
 * server, and the sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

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
    }

    /**
     * Unlike Ui.setNetwork, this only sets the active network and sends no broadcast; the caller
     * sends it when needed.
     */
    private static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Hears the network events, as the downloads page does. */
    public static class Listener {
        /**
         * Events are kept in posting order, so the test can count what arrived after registration.
         */
        final List<NetworkEvent> events = new ArrayList<>();

        @Subscribe
        public void onNetEvent(NetworkEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aNetworkChangeAfterTheStartIsKeptAndPosted() {
        // Setting Wi-Fi before MainActivity starts means the receiver reads WIFI once setup
        // completes.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(NetworkChangeReceiver.WIFI, NetworkChangeReceiver.networkState);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // Mobile data is kept as OTHER. The listener was registered after start, so only this
            // change counts, and it must post exactly one event.
            setNetwork(ConnectivityManager.TYPE_MOBILE);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // settle(0) lets the main looper deliver the broadcast the line above queued.
            settle(0);
            assertEquals(NetworkChangeReceiver.OTHER, NetworkChangeReceiver.networkState);
            assertEquals(1, listener.events.size());
        } finally {
            // The default bus is process-wide, so the listener is unregistered even when an
            // assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    private static List<String> stats(String kind, String field) {
        // Keeps the records whose "stat" equals kind and returns their values for field, in the
        // order the server holds them.
        return backend.stats().stream().filter(s -> kind.equals(s.get("stat")))
                .map(s -> s.get(field)).collect(Collectors.toList());
    }

    @Test
    public void theStartTheUpgradeAndTheViewsReachTheServer() {
        // The server keeps records across the class's tests, so launches are counted from the
        // number already present.
        int launches = stats("start", "start_data").size();
        // A stored last version of 0.9 makes the start report an upgrade from 0.9.
        PrefsHelper.put("sp_ket_last_app_version", "0.9");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> stats("upgrade", "version").contains("0.9") && stats("start", "start_data").size() == launches + 1);
        String start = stats("start", "start_data").get(launches);
        // The first launch report is a JSON array whose first entry carries runtime 0; the
        // assertion message shows the whole report on failure.
        assertTrue(start, start.startsWith("[{") && start.contains("\"runtime\":0"));

        main.pause();
        // Pausing the main screen and opening SubjectActivity must send a view record with
        // video_type 7.
        Robolectric.buildActivity(SubjectActivity.class).setup();
        waitFor(() -> stats("view", "video_type").contains("7"));
        // Going on to another screen is no new launch.
        assertEquals(launches + 1, stats("start", "start_data").size());
    }

    @Test
    public void theSleepTimerStopsPlaybackAfterTwentyMinutes() {
        GSYVideoManager player = GSYVideoManager.instance();
        player.prepare(backend.url() + "/media/101/1/HD.m3u8", null, true);
        // Playback starts only once the stream from the backend has a known duration.
        waitFor(() -> player.getDuration() > 0);
        player.start();
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class).create();

        // After 19 minutes the player is still playing. After 61 s more, 20 min 1 s in all, it has
        // stopped and the service has stopped itself.
        settle(19 * 60_000);
        assertTrue(player.isPlaying());
        settle(61_000);
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
    }
}
