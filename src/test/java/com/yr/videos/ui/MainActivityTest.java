package com.yr.videos.ui;

import android.content.Intent;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.media.QyVideoView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher shows the five tabs with their content, and a video tapped on the home
 * tab opens its detail page and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared by both tests; the application reads its configs from it when it starts.
     */
    private static Backend backend;
    private MainActivity main;

    /** The backend is up before the application starts, as the app's configs load at its start. */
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
        // On mobile data the player would ask first.
        Ui.setNetwork(android.net.ConnectivityManager.TYPE_WIFI);
        // Built after storage is reset and the network is set, so the start sees both.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View screen() {
        // The decor view holds the whole window, so text on any tab page is found.
        return main.getWindow().getDecorView();
    }

    /** The next screen MainActivity started, past the storage permission request. */
    private Intent nextScreen() {
        Intent intent;
        // Intents with no component are skipped. The result is null once none are left.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void eachTabOpensAndShowsItsContent() {
        waitFor(() -> findText(screen(), "热播电视剧") != null);

        // The number in a tab's id and the selected index differ: 02 gives index 1, 03 gives 3, 04
        // gives 4 and 01 gives 0.
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_02));
        waitFor(() -> findText(screen(), "追剧排行榜") != null && main.getSelectedTabIndex() == 1);

        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_03));
        waitFor(() -> main.getSelectedTabIndex() == 3 && findText(screen(), "推荐") != null);

        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_04));
        waitFor(() -> main.getSelectedTabIndex() == 4 && findText(screen(), "设置") != null);

        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_01));
        waitFor(() -> main.getSelectedTabIndex() == 0 && findText(screen(), "热播电视剧") != null);

        // Tab 00 hosts no page: the host the application config gives it opens its web page.
        waitFor(() -> main.findViewById(R.id.azj_main_navigation_tab_layout_00).getVisibility() == View.VISIBLE);
        // Clicked only once the tab shows.
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_00));
        assertEquals(WebActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aVideoOnTheHomeTabOpensItsDetailPageAndPlays() {
        waitFor(() -> findText(screen(), R.id.item_video_title_view, "长街夜行") != null);
        // Title and cover are siblings in the item, so the cover is found through the title's
        // parent.
        View item = (View) findText(screen(), R.id.item_video_title_view, "长街夜行").getParent();
        Ui.click(item.findViewById(R.id.item_video_cover_view));

        Intent intent = nextScreen();
        assertEquals(VideoDesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("id"));
        // A started intent is only recorded, so the detail page is built from it here.
        VideoDesActivity detail = Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();

        waitFor(() -> findText(detail.getWindow().getDecorView(), "长街夜行") != null);
        QyVideoView player = detail.findViewById(R.id.vv_player);
        waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING);
    }
}
