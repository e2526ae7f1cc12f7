/*
 * Robolectric tests that reach the timetable screen from the main screen's tracking tab and check
 * its weekday pages, its follow button and a failed load. One Backend, started before the first
 * test and stopped after the last, serves the data to every test. openFromTheTab drives
 * MainActivity, takes the intent it recorded and builds TimetableActivity from that intent. page
 * and names read the list of one day's fragment. Loads are asynchronous, so each check polls with
 * waitFor.
 */
package com.yr.videos.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.azj.ui.activity.ActivityUserBindLogin;
import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.manager.FavoriteManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The timetable, opened from the tracking tab: a page per weekday with the series airing that
 * day, their follow buttons, and a failed load.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableActivityTest {

    /**
     * Shared by every test in the class, so a test that changes its data affects the tests after
     * it.
     */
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
        // Runs before every test, so each test starts from the storage that Ui.resetStorage leaves
        // rather than from earlier tests' sign-ins and follows.
        Ui.resetStorage();
    }

    private static TimetableActivity openFromTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home page's text to appear, so the first load has finished before the tab
        // is switched.
        waitFor(() -> findText(main.getWindow().getDecorView(), "热播电视剧") != null);
        Ui.click(main.findViewById(R.id.azj_main_navigation_tab_layout_02));
        Ui.click(main.findViewById(R.id.layout_time_table));
        // Robolectric only records the started activity, so the test builds TimetableActivity
        // itself from the recorded intent and keeps any extras the tab put on it.
        Intent intent = started(main);
        assertEquals(TimetableActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TimetableActivity.class, intent).setup().get();
    }

    /** The next screen the activity started, past the storage permission request. */
    private static Intent started(Activity activity) {
        Intent intent;
        // Skips recorded intents with no component, such as the permission request. If the queue
        // runs out, the null intent throws NullPointerException and the test fails.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static RecyclerView page(ViewPager pager, int day) {
        // Depends on getItem returning the fragment the pager attached. A fragment's getView is
        // null until its page has been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(day).getView().findViewById(R.id.rv_video_list);
    }

    /** The series names the page of a day shows, space-separated. */
    private static String names(ViewPager pager, int day) {
        RecyclerView list = page(pager, day);
        StringBuilder names = new StringBuilder();
        // Counts only the rows the RecyclerView has laid out as children. An empty list gives "".
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : " ").append(Ui.text(list.getChildAt(i), R.id.tv_video_name));
        }
        return names.toString();
    }

    @Test
    public void eachDayShowsTheSeriesAiringThatDayAndOpensOnToday() {
        TimetableActivity timetable = openFromTheTab();
        ViewPager pager = timetable.findViewById(R.id.vp_timetable);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and adding 5 mod 7 puts Monday at page
        // 0 and Sunday at page 6. For example, Wednesday is 4, and (4+5)%7 = 2.
        assertEquals((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7, pager.getCurrentItem());
        // One expected entry per page, from Monday to Sunday. Pages with two series join them with
        // a space, as names builds them.
        String[] days = {"长街夜行", "长街夜行", "春日便利店", "春日便利店", "硅谷合伙人",
                "深夜食堂物语 歌声与远方", "深夜食堂物语 星空少年团"};
        for (int day = 0; day < 7; day++) {
            // Looks up the tab's label by its day text and clicks the label's parent, the tab view
            // that takes the click.
            Ui.click((View) findText(timetable.findViewById(R.id.timetable_tab_layout), TimetableActivity.DAYS[day]).getParent());
            // The lambda needs an effectively final copy of the loop variable.
            int shown = day;
            waitFor(() -> pager.getCurrentItem() == shown && days[shown].equals(names(pager, shown)));
        }

        // Clicks the second row on the last page, which must open the detail screen with id "401".
        Ui.click(page(pager, 6).getChildAt(1));
        Intent detail = started(timetable);
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("401", detail.getStringExtra("id"));
    }

    /** Signed out the follow button signs in first; signed in it tracks the series. */
    @Test
    public void theFollowButtonTracksTheSeries() {
        TimetableActivity timetable = openFromTheTab();
        ViewPager pager = timetable.findViewById(R.id.vp_timetable);
        // Switches to page 4 directly on the pager instead of through its tab.
        pager.setCurrentItem(4);
        waitFor(() -> "硅谷合伙人".equals(names(pager, 4)));
        // While signed out, the follow button opens the sign-in screen instead of following.
        Ui.click(page(pager, 4).findViewById(R.id.layout_catch_btn));
        assertEquals(ActivityUserBindLogin.class.getName(),
                started(timetable).getComponent().getClassName());

        // After signing in, the same button on the same page follows. The test waits for
        // FavoriteManager to record id "106" before it checks the label.
        ActivityUserBindLoginTest.signIn(backend, "13800008888");
        Ui.click(page(pager, 4).findViewById(R.id.layout_catch_btn));
        waitFor(() -> FavoriteManager.getInstance().isFollowed("106"));
        assertEquals("已追剧", Ui.text(page(pager, 4), R.id.tv_catch_btn));
    }

    @Test
    public void aFailedLoadIsToldOnce() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the activity exists makes its first load fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Built with no intent, unlike in openFromTheTab.
        TimetableActivity timetable = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        waitFor(() -> "时间表加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Lets another second pass so that a repeated toast would have time to appear, which makes
        // the count of one meaningful.
        Ui.settle(1000);
        assertEquals(1, ShadowToast.shownToastCount());
        ViewPager pager = timetable.findViewById(R.id.vp_timetable);
        // The current page has no rows after the failure.
        assertEquals("", names(pager, pager.getCurrentItem()));
    }
}
