/*
 * Opens the home tab's channel menu in MainActivity and checks its grid and where each pick leads.
 * Each test builds its own MainActivity, waits for home content and destroys the activity
 * afterwards. pick opens the menu, clicks a channel's cell and checks that the menu closed. Most
 * picks start a screen that nextScreen reads past intents with no component, while one pick
 * switches the home pager instead.
 */
package com.yr.videos.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.ui.MainActivity;
import com.yr.videos.ui.ManMovieActivity;
import com.yr.videos.ui.SortActivity;
import com.yr.videos.ui.VideoDepotActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel menu, opened from the home tab's all-channels button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ChannelMenuFragmentTest {

    private static Backend backend;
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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The menu's channels are checked only after home content has loaded.
        waitFor(() -> findText(screen(), "热播电视剧") != null);
    }

    @After
    public void tearDown() {
        // Each test builds its own MainActivity, so each one is torn down here.
        controller.pause().stop().destroy();
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private View menu() {
        return main.findViewById(R.id.fg_home_channel_container);
    }

    private void pick(String title) {
        Ui.click(main.findViewById(R.id.iv_all_channel));
        waitFor(() -> findText(menu(), title) != null);
        // The cell, not its text, takes the click.
        Ui.click((View) findText(menu(), title).getParent());
        Ui.settle(0);
        // The title is gone once the menu has closed.
        assertNull(findText(menu(), title));
    }

    private Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    @Test
    public void theMenuShowsTheChannelsInThreeColumnsAndTheArrowClosesIt() {
        Ui.click(main.findViewById(R.id.iv_all_channel));
        waitFor(() -> findText(menu(), "猜你喜欢") != null);
        RecyclerView grid = menu().findViewById(R.id.menu_recycle);
        // 12 channels in 3 columns make 4 rows.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        Ui.click(menu().findViewById(R.id.tool_bar_arrow));
        assertNull(findText(menu(), "猜你喜欢"));
    }

    @Test
    public void aPickOpensItsTargetAndClosesTheMenu() {
        pick("剧集");
        Intent depot = nextScreen();
        assertEquals(VideoDepotActivity.class.getName(), depot.getComponent().getClassName());
        // The series channel passes cid 1, its title and a serialized area map.
        assertEquals(1, depot.getIntExtra("cid", -1));
        assertEquals("剧集", depot.getStringExtra("title"));
        assertNotNull(depot.getSerializableExtra("area_map"));

        pick("精选影院");
        assertEquals(ManMovieActivity.class.getName(), nextScreen().getComponent().getClassName());

        pick("排行榜");
        assertEquals(SortActivity.class.getName(), nextScreen().getComponent().getClassName());

        pick("综艺");
        // This channel starts no screen: it moves the home pager to page 3, so nextScreen is not
        // called.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.fg_home_view_pager)).getCurrentItem());
    }
}
