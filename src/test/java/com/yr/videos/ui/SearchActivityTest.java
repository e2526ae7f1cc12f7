/*
 * Tests the search screen under Robolectric against a shared Backend. setUp resets storage, opens
 * MainActivity, waits for the home content, taps the search bar and builds SearchActivity from the
 * Intent that tap started, so each test begins on a fresh search screen with empty history.
 * Helpers type and submit a key, wait until the result rows show given titles, and read the
 * history keys from the adapter. Tests cover the other ways into search, results and their taps,
 * history order, persistence and clearing, the most-searched list, a blank key and a failed
 * request.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.yr.videos.BackendAddress;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.db.bean.SearchKey;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.BaseAdapterAZJ;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, reached from the home tab's search bar: results from the stand-in's catalog, the search
 * history, the most searched videos, and the empty layout.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Static, shared by every test in the class; started once before them and stopped after the
     * last.
     */
    private static Backend backend;
    /**
     * Kept so a test can reach the other entry points from the same home screen.
     */
    private MainActivity main;
    /**
     * Replaced inside a test when the screen is rebuilt to check stored history.
     */
    private SearchActivity search;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens search as a user does: from the search bar of the home tab. */
    @Before
    public void setUp() {
        Ui.resetStorage();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a home row title so the home tab has loaded before its search bar is tapped.
        waitFor(() -> findText(main.getWindow().getDecorView(), "热播电视剧") != null);
        Ui.click(main.findViewById(R.id.fg_tab_search_layout));
        search = Robolectric.buildActivity(SearchActivity.class, next(main)).setup().get();
    }

    /**
     * Each call takes intents off the shadow's queue, so a second call returns a later intent, not
     * the same one.
     */
    private static Intent next(android.app.Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private void search(String key) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(key);
        // Setting the text alone does not search; the button submits the key.
        Ui.click(search.findViewById(R.id.search_btn));
    }

    /** Waits until the result rows show these titles, and no more. */
    private void expectResults(String... titles) {
        // Polls because results load asynchronously; a null list means the result fragment is not
        // there yet.
        waitFor(() -> {
            RecyclerView list = search.findViewById(R.id.fragment_search_result_recycler_view);
            if (list == null) return false;
            List<String> shown = new ArrayList<>();
            // Only laid-out children are read, and rows without a title view, such as the ad and
            // footer rows, are skipped.
            for (int i = 0; i < list.getChildCount(); i++) {
                View title = list.getChildAt(i).findViewById(R.id.item_video_title_view);
                if (title != null) shown.add(Ui.text(list.getChildAt(i), R.id.item_video_title_view));
            }
            // Order and count must match exactly, so expectResults() with no titles waits for a
            // list with no video rows.
            return shown.equals(Arrays.asList(titles));
        });
    }

    /** The keys the history list holds. */
    private List<String> history() {
        RecyclerView list = search.findViewById(R.id.search_history_list);
        List<String> keys = new ArrayList<>();
        // Reads the adapter's items rather than views, so keys count whether laid out or not;
        // every item is cast to SearchKey.
        for (Object key : ((BaseAdapterAZJ<?, ?>) list.getAdapter()).getHolderSet()) keys.add(((SearchKey) key).getKey());
        return keys;
    }

    /** The tracking tab, the subjects page and a channel's depot open search too. */
    @Test
    public void theOtherEntriesOpenSearch() {
        // The second navigation tab has its own search icon, which appears once that tab's page is
        // built.
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_02));
        waitFor(() -> main.findViewById(R.id.iv_search) != null);
        Ui.click(main.findViewById(R.id.iv_search));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());

        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        Ui.click(subjects.findViewById(R.id.iv_find));
        assertEquals(SearchActivity.class.getName(), next(subjects).getComponent().getClassName());

        // openDepot starts VideoDepotActivity for channel 1 with these filters; next(main) picks
        // up that intent.
        NavigationManager.openDepot(main, 1, "电视剧", "0", "全部", "全部");
        VideoDepotActivity depot = Robolectric.buildActivity(VideoDepotActivity.class, next(main)).setup().get();
        Ui.click(depot.findViewById(R.id.iv_find));
        assertEquals(SearchActivity.class.getName(), next(depot).getComponent().getClassName());
    }

    @Test
    public void aKeywordFindsTheMatchingVideosAndAResultOpensItsDetailPage() {
        search("Tom");
        // "Tom" matches these two videos, in this order.
        expectResults("极速追击", "雾港侦探");
        RecyclerView list = search.findViewById(R.id.fragment_search_result_recycler_view);
        // No ad is served: the ad row stays empty; the last row asks for a video.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.azj_advertisement_container).getVisibility());
        // The request row at the end opens WebActivity.
        Ui.click(findText(list, "没有想看的？我要求片"));
        assertEquals(WebActivity.class.getName(), next(search).getComponent().getClassName());

        // The title text sits three levels below the tappable row, so three getParent calls reach
        // the row.
        Ui.click((View) findText(list, R.id.item_video_title_view, "雾港侦探").getParent().getParent().getParent());
        Intent detail = next(search);
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the video id "105" and episode index "1".
        assertEquals("105", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("index"));
    }

    @Test
    public void searchesAreKeptSearchedAgainFromTheHistoryAndCleared() throws Exception {
        search("Tom");
        expectResults("极速追击", "雾港侦探");
        Thread.sleep(500); // SearchFragment drops a search within 500 ms of the last one

        search("江湖");
        expectResults("江湖夜雨");

        // Emptying the box shows the history, the latest first; it is kept across screens.
        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        // Emptying the box shows the default layout, where the history list lives.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_default_layout).getVisibility());
        // A new SearchActivity built without an intent proves the history was stored, not just
        // held in memory; the latest key comes first.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("江湖", "Tom"), history());

        // Tapping a history key fills the box and searches again, and moves that key to the front:
        // "Tom" then "江湖".
        Ui.click((View) findText(search.findViewById(R.id.search_history_list), "Tom").getParent());
        assertEquals("Tom", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        expectResults("极速追击", "雾港侦探");
        assertEquals(Arrays.asList("Tom", "江湖"), history());

        // Clearing empties the list and hides its title.
        Ui.click(search.findViewById(R.id.search_history_clear));
        assertEquals(Collections.emptyList(), history());
        assertEquals(View.GONE, search.findViewById(R.id.search_history_title).getVisibility());
    }

    @Test
    public void theMostSearchedAreShownBeforeSearchingAndOpenTheirVideo() {
        // The most-searched list loads from the backend before any search is made.
        RecyclerView list = search.findViewById(R.id.search_recommend_list);
        waitFor(() -> findText(list, "长街夜行") != null);
        // The row is the title's parent; it shows rank "1" in its number view.
        View first = (View) findText(list, "长街夜行").getParent();
        assertEquals("1", Ui.text(first, R.id.item_number_view));
        assertNotNull(findText(list, "星际归途"));

        Ui.click(first);
        Intent detail = next(search);
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("index"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoResultsShowTheEmptyLayout() {
        // A blank key is refused with a toast, and the result fragment is never created, so its
        // list is absent.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(search.findViewById(R.id.fragment_search_result_recycler_view));

        // A key with no match still shows the empty layout and is kept in history.
        search("不存在的片名");
        waitFor(() -> search.findViewById(R.id.fragment_search_result_empty_layout).getVisibility() == View.VISIBLE);
        expectResults();
        assertEquals(Arrays.asList("不存在的片名"), history());
    }

    @Test
    public void aFailedRequestShowsTheEmptyLayout() {
        // The address is saved so that it can be put back; port 1 on the loopback address refuses
        // connections, so the search request fails.
        String address = System.getProperty(BackendAddress.PROPERTY);
        System.setProperty(BackendAddress.PROPERTY, "http://127.0.0.1:1");
        try {
            search("Tom");
            waitFor(() -> search.findViewById(R.id.fragment_search_result_empty_layout).getVisibility() == View.VISIBLE);
        } finally {
            // Restored in finally, so later tests reach the backend even if the wait above fails.
            System.setProperty(BackendAddress.PROPERTY, address);
        }
        // After the failure no video rows are shown.
        expectResults();
    }
}
