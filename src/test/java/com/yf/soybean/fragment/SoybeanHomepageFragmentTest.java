/*
 * Starts from the soybean tab through SoybeanTabCase and checks the feed in three ways. The first
 * test reads adapter row types for the first two pages, checks that the page-2 request was sent,
 * and triggers a refresh that cuts the list back to one page. The second test presses one row of
 * each kind and checks the started activity, its extras and four click stats. The third test
 * leaves for another tab and checks the runtime stat and the field set of the first content stat.
 * The backend is static across the class, so counts are taken before each action.
 */
package com.yf.soybean.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.yf.soybean.R;
import com.yf.soybean.SoybeanTabCase;
import com.yf.soybean.activity.ActivityGossip;
import com.yf.soybean.activity.ListDetailActivity;
import com.yf.soybean.activity.MultiMapActivity;
import com.yf.soybean.activity.VideoPlayListActivity;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yr.videos.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The soybean tab from the start: its tabs and feed, each kind of item drawn by its own row type,
 * paging and pull to refresh, each kind opening its screen, and the stats sent on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class SoybeanHomepageFragmentTest extends SoybeanTabCase {

    /**
     * Takes one field from each form recorded at the path, oldest first, using the inherited
     * recorded(path).
     */
    private static List<String> recorded(String path, String field) {
        List<String> values = new ArrayList<>();
        for (Map<String, String> form : recorded(path)) values.add(form.get(field));
        return values;
    }

    /**
     * from is inclusive and to is exclusive, so rowTypes(0, 5) covers the first page's five rows.
     */
    private List<Integer> rowTypes(int from, int to) {
        List<Integer> types = new ArrayList<>();
        for (int i = from; i < to; i++) types.add(adapter().getItemViewType(i));
        return types;
    }

    @Test
    public void theFeedDrawsEachKindInItsOwnRowAndPagesOn() throws Exception {
        openTab();
        assertNotNull(findText(main.getWindow().getDecorView(), "段子"));
        // video, GIF, text joke, ad row (no ad), MP4 loop
        assertEquals(Arrays.asList(1, 2, 4, 7, 3), rowTypes(0, 5));

        loadNextPage();
        // joke with a cover, joke with a picture grid, video, ad row, text joke
        assertEquals(Arrays.asList(5, 6, 1, 7, 4), rowTypes(5, 10));
        List<String> pages = recorded("/v4-em/content", "content_page");
        // The last content request asked for page 2.
        assertEquals("2", pages.get(pages.size() - 1));

        SwipeRefreshLayout refresh = main.findViewById(R.id.soybean_refresh_layout);
        // mListener is a private field of the support SwipeRefreshLayout. It is called directly
        // because setRefreshing(true) alone does not notify the listener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, so waiting for isRefreshing to turn false proves that the
        // fragment ended the refresh.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Five items means the refresh replaced both pages with a fresh first page.
        waitFor(() -> adapter().getItemCount() == 5 && !refresh.isRefreshing());
    }

    @Test
    public void eachKindOpensItsScreenAndSendsTheClickStat() {
        openTab();
        // A baseline, because earlier tests in the class may already have sent click stats.
        int clicks = recorded("/stat/column").size();

        Intent video = open(0);
        assertEquals(VideoPlayListActivity.class.getName(), video.getComponent().getClassName());
        // The video row starts the play list on item 101 at position 0.
        assertEquals(101, video.getIntExtra("id", 0));
        assertEquals(0, video.getIntExtra("currentPosition", -1));

        Intent pictures = open(1);
        assertEquals(ListDetailActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("201", ((SoybeanContentInfoPlus) pictures.getSerializableExtra("mData")).getId());

        Intent joke = open(2);
        assertEquals(ActivityGossip.class.getName(), joke.getComponent().getClassName());
        assertEquals("301", ((SoybeanContentInfoPlus) joke.getSerializableExtra("key.content.info")).getId());

        loadNextPage();
        // After the second page, rows 5 to 9 are types 5, 6, 1, 7, 4, so position 6 is the joke
        // with a picture grid.
        Intent grid = open(6);
        assertEquals(MultiMapActivity.class.getName(), grid.getComponent().getClassName());
        MultiMapActivity gridPage = Robolectric.buildActivity(MultiMapActivity.class, grid).setup().get();
        assertEquals(3, ((RecyclerView) gridPage.findViewById(R.id.multi_map_list_view)).getAdapter().getItemCount());

        // Four presses (video, pictures, joke, grid) each send one click stat.
        waitFor(() -> recorded("/stat/column").size() == clicks + 4);
        // The stats are sent from background threads, so they may arrive in any order.
        List<String> columns = new ArrayList<>(recorded("/stat/column", "column").subList(clicks, clicks + 4));
        Collections.sort(columns);
        assertEquals(Arrays.asList("5", "6", "8", "9"), columns);
    }

    @Test
    public void leavingTheTabSendsTheTimeSpentAndTheContentStats() {
        // Counted before openTab, because opening the tab itself sends a run stat.
        int runs = recorded("/stat/run").size();
        openTab();
        waitFor(() -> recorded("/stat/run").size() > runs);
        int times = recorded("/stat/runtime").size();
        Ui.settle(2000);

        // Pressing tab 04 leaves the soybean tab (tab 03), which sends the stats.
        Ui.click(main.findViewById(com.yr.videos.R.id.azj_main_navigation_tab_layout_04));
        waitFor(() -> recorded("/stat/runtime").size() > times && !recorded("/stat/content").isEmpty());
        // The list comparison depends on order, so the first content stat must carry these eight
        // fields in this order.
        assertEquals(Arrays.asList("view_json", "play_json", "praise_json", "comment_json", "share_json",
                "click_gif_json", "effect_play_json", "single_gif_praise_json"),
                new ArrayList<>(recorded("/stat/content").get(0).keySet()));
    }
}
