/*
 * Tests the subject hall and a subject's page on a 1200dp-tall screen against a shared Backend.
 * open reaches SubjectActivity from MainActivity's "专题" row, setting the network from the offline
 * flag first. list finds the recycler of the visible SubjectFragment, shown counts its items less
 * the footer, and openFirstSubject taps a subject row and builds SubjectDetailActivity from the
 * started Intent. setUp resets storage and the last tap time ClickUtils keeps, so the first tap of
 * a test is not measured against a tap from an earlier one.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.ui.fragment.SubjectFragment;
import com.yr.videos.util.ClickUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subjects: the subject hall (SubjectActivity), opened from the home tab's 专题 tool, with a tab per
 * card paging its subjects 8 at a time, and a subject's page (SubjectDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SubjectActivityTest {

    private static Backend backend;
    private SubjectActivity hall;
    /** Whether the subject hall opens off the network. */
    private boolean offline;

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
        // As in a new process, no tap came before (ClickUtils keeps its last one across tests).
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
    }

    private void open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View screen = main.get().getWindow().getDecorView();
        waitFor(() -> findText(screen, "专题") != null);
        Ui.click(Ui.row(screen, "专题"));
        Intent intent = Ui.nextScreen(main.get());
        // The home screen is torn down before the hall is built, so only one screen is live.
        main.pause().stop().destroy();
        // Set before the hall is built, so with offline true its first load fails.
        Ui.network(!offline);
        hall = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
    }

    /** The list of the tab shown, or null before it is there. */
    private RecyclerView list() {
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            // Only a fragment marked visible to the user and with a view counts; tabs the pager
            // keeps off screen are skipped.
            if (f instanceof SubjectFragment && f.getUserVisibleHint() && f.getView() != null)
                return f.getView().findViewById(R.id.fg_subject_recycle_view);
        }
        return null;
    }

    /** The subjects the tab lists (less the footer). */
    private int shown() {
        // Less the footer row; -1 until the list is there, so waits cannot pass early.
        return list() == null ? -1 : list().getAdapter().getItemCount() - 1;
    }

    private void scrollToEnd() {
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        Ui.settle(0);
    }

    private SubjectDetailActivity openFirstSubject() {
        // Tapping the subject starts its page with the subject as an SjVideo extra; id 1 here.
        Ui.click(Ui.row(list(), "深夜必看悬疑剧"));
        Intent intent = shadowOf(hall).getNextStartedActivity();
        assertEquals(1, ((SjVideo) intent.getSerializableExtra("video")).getId());
        return Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aTabPagesEightSubjectsAtATimeUntilAnEmptyPage() {
        open();
        waitFor(() -> findText(hall.findViewById(R.id.subject_tab_layout), "类型专题") != null);
        // The first page holds 8 subjects; scrolling to the footer loads a second page of 1,
        // making 9.
        waitFor(() -> shown() == 8);
        scrollToEnd();
        waitFor(() -> shown() == 9);
        scrollToEnd();
        assertNotNull(findText(list(), "经典老剧重温"));
        // The next scroll gets an empty page, which gives the no-more toast and leaves the count
        // at 9.
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The footer shows it on the next layout pass.
        waitFor(() -> findText(list(), "没有更多了") != null);
        assertEquals(9, shown());

        // The hall's search icon opens SearchActivity.
        Ui.click(hall.findViewById(R.id.iv_find));
        assertEquals(SearchActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubjectsPageListsItsVideosAndRelatedSubjects() {
        open();
        waitFor(() -> shown() == 8);
        SubjectDetailActivity detail = openFirstSubject();
        View screen = detail.getWindow().getDecorView();
        // Waits until the subject's videos have loaded; the title shows the subject picked.
        waitFor(() -> findText(screen, "雾港侦探") != null);
        assertEquals("深夜必看悬疑剧", text(screen, R.id.title));

        // A video row opens its detail page with id "101".
        Ui.click(Ui.row(screen, "长街夜行"));
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("101", video.getStringExtra("id"));

        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // The last rows are laid out only after scrolling, so the "更多专题" button can be found and
        // tapped.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Ui.settle(0);
        Ui.click(Ui.row(screen, "更多专题"));
        // "更多专题" opens the subject hall.
        assertEquals(SubjectActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A related subject shows in its place.
        Ui.click(Ui.row(screen, "周末追综艺"));
        waitFor(() -> findText(screen, "歌声与远方") != null);
        assertEquals("周末追综艺", text(screen, R.id.title));
    }

    /**
     * A subject's page as the home tab's and the columns' subject buttons open it, by id: a failed
     * load is asked for again, and its banner, titles and related subjects show.
     */
    @Test
    public void aSubjectsPageOpensByItsId() {
        // Opened by the "cid" extra instead of an SjVideo, with no network, so the first load
        // fails with a toast.
        Ui.network(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class).putExtra("cid", "5");
        SubjectDetailActivity detail = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        waitFor(() -> "数据加载错误，点击重试".equals(ShadowToast.getTextOfLatestToast()));
        Ui.network(true);
        // With the network back, tapping the loading view asks again.
        Ui.click(detail.findViewById(R.id.ll_loading));
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> findText(screen, "周末去哪儿") != null);
        for (String text : new String[]{"周末追综艺", "专题影片", "相关专题", "治愈系好剧"}) {
            // The text is passed as the message, so a failure names what is missing.
            assertNotNull(text, findText(screen, text));
        }
    }

    @Test
    public void failedRequestsAreAskedForAgainFromTheirMessages() {
        // The hall opens offline and shows the no-network message; tapping it online loads 8
        // subjects.
        offline = true;
        open();
        waitFor(() -> "网络链接不可用...".equals(text(hall.getWindow().getDecorView(), R.id.tv_loading_name)));
        Ui.network(true);
        Ui.click(hall.findViewById(R.id.ll_loading));
        waitFor(() -> shown() == 8);

        // The subject page opened offline fails the same way as one opened by id, and recovers
        // after a tap online.
        Ui.network(false);
        SubjectDetailActivity detail = openFirstSubject();
        waitFor(() -> "数据加载错误，点击重试".equals(ShadowToast.getTextOfLatestToast()));
        Ui.network(true);
        Ui.click(detail.findViewById(R.id.ll_loading));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "雾港侦探") != null);
    }
}
