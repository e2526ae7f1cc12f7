/*
 * Robolectric tests of the depot page reached from the home tab. setUp clears storage, starts
 * MainActivity, waits for its content, clicks movie_text1, and takes the first started intent that
 * has a component. It then destroys the main activity, builds the depot from that intent, and
 * waits for the first page of 9 videos. shown() reads the inner recycler's item count, or -1 while
 * that recycler doesn't exist yet. The tests cover filtering, paging and pull-to-refresh, an empty
 * result, a refused list, and the info bar with its menu.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The depot (片库) of the recommend channel (every video), opened from the home tab's 片库 button.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDepotActivityTest {

    private static Backend backend;
    private VideoDepotActivity depot;
    private RecyclerView list;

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
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> findText(main.get().getWindow().getDecorView(), "热播电视剧") != null);
        Ui.click(main.get().findViewById(R.id.movie_text1));
        Intent intent;
        do {
            intent = shadowOf(main.get()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        // The main activity is torn down first, so the depot is the only activity running.
        main.pause().stop().destroy();
        depot = Robolectric.buildActivity(VideoDepotActivity.class, intent).setup().get();
        list = depot.findViewById(R.id.depot_recycle_view);
        waitFor(() -> shown() == 9);
    }

    /** The number of videos the list shows. */
    private int shown() {
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // -1 tells "not built yet" apart from an empty list, which is 0.
        return grid == null ? -1 : grid.getAdapter().getItemCount();
    }

    private void pick(String filter) {
        Ui.click(findText(list, filter));
    }

    private void scrollToEnd() {
        // A 100,000 px scroll always reaches the footer, which asks for the next page.
        list.scrollBy(0, 100_000);
        Ui.settle(0);
    }

    @Test
    public void theFilterTabsNarrowTheList() {
        assertEquals("推荐片库", text(depot.getWindow().getDecorView(), R.id.tv_web_title));
        pick("悬疑");
        waitFor(() -> shown() == 3);
        assertNotNull(findText(list, "雾港侦探"));
        pick("韩国");
        // Filters narrow one after another: "悬疑" leaves 3, and "韩国" on top leaves 1.
        waitFor(() -> shown() == 1);
        assertNotNull(findText(list, "首尔检察官"));
    }

    @Test
    public void theFooterPagesOnAndPullingStartsAgain() {
        scrollToEnd();
        // The second page brings the total to 16; a further scroll finds no more and shows both
        // the toast and the footer text.
        waitFor(() -> shown() == 16);
        scrollToEnd();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(findText(list, "已经加载全部"));
        Ui.pull(depot.findViewById(R.id.swipe_layout));
        // Pulling reloads from the first page, back to 9.
        waitFor(() -> shown() == 9);
    }

    @Test
    public void anEmptyPageSaysNothingMatched() {
        pick("悬疑");
        waitFor(() -> shown() == 3);
        // The short list asks for its next page at once; let that end before the next filter.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        pick("日本");
        // An empty filter result shows this toast, clears the list to 0, and shows the empty text
        // in the list.
        waitFor(() -> "未筛选到信息，换个条件试试吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shown());
        assertNotNull(findText(list, "未筛选到信息"));
    }

    /** A list the server refuses ends its loading. */
    @Test
    public void aRefusedListEndsItsLoading() {
        // A copy of the depot's intent with "cid" 99, a value the test server refuses.
        Intent intent = new Intent(depot.getIntent()).putExtra("cid", 99);
        VideoDepotActivity refused = Robolectric.buildActivity(VideoDepotActivity.class, intent).setup().get();
        // The expected toast has an ASCII comma, unlike the empty-filter toast's full-width one.
        waitFor(() -> "未筛选到信息,换个条件试试吧".equals(ShadowToast.getTextOfLatestToast()));
        // Loading ends by hiding the loading view as INVISIBLE.
        assertEquals(View.INVISIBLE, refused.findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void theInfoBarOpensTheFilterMenuAndTheVideosAndSearchOpenTheirPages() {
        scrollToEnd();
        // The next page comes with the bar; let it land before the filter starts the list again.
        waitFor(() -> shown() == 16);
        View bar = depot.findViewById(R.id.menu_info_layout);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        // With no filter picked, the bar reads "全部" for each of its three parts.
        assertEquals("全部 · 全部 · 全部", text(bar, R.id.menu_info_text));

        View item = (View) findText(list, "长街夜行").getParent();
        // The cover opens the detail page with the video's "id", 101 here.
        Ui.click(item.findViewById(R.id.item_video_cover_view));
        Intent detail = shadowOf(depot).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        Ui.click(depot.findViewById(R.id.iv_find));
        assertEquals(SearchActivity.class.getName(), shadowOf(depot).getNextStartedActivity().getComponent().getClassName());

        Ui.click(bar);
        View menu = depot.findViewById(R.id.depot_tab_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        Ui.click(findText(menu, "2022"));
        // The menu's "2022" narrows the list to 2 and closes the menu.
        waitFor(() -> shown() == 2 && menu.getVisibility() != View.VISIBLE);
    }
}
