/*
 * Robolectric tests drive the favourites screen against one local backend shared by the whole
 * class, with each test signing in as a new phone number so every test has its own account. The
 * helper collect puts a favourite on the server through ApiHelper and then in the device store
 * HVideoHelp, and held reads the server's list back, so each test can compare what the screen, the
 * server and the device hold. open reaches the screen as a user does, through MainActivity's
 * fourth tab and the 我的收藏 entry, then builds ActivityVideoCollection from the captured intent with
 * the network on or off as the offline flag says.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.yr.azj.ui.activity.ActivityUserBindLoginTest;
import com.yr.videos.ApiHelper;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.bean.CollectInfo;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.util.ClickUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourites list (ActivityVideoCollection), opened from the mine tab's 我的收藏: the user's
 * favourites as the server keeps them, an edit mode that selects and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVideoCollectionTest {

    /**
     * Started once in startBackend and stopped in stopBackend, so every test of the class talks to
     * the same server.
     */
    private static Backend backend;
    /**
     * Static because JUnit makes a new instance per test; it numbers the sign-ins, so the first
     * test is 13700004000 and the third 13700004002.
     */
    private static int users;
    /**
     * Set by open, together with list; both are null until a test calls it.
     */
    private ActivityVideoCollection favourites;
    private RecyclerView list;
    /** Whether the list opens off the network. */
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
        // Storage is wiped before the sign-in, so the new user is written to clean storage and not
        // wiped with it.
        Ui.resetStorage();
        // As in a new process, no tap came before (ClickUtils keeps its last one across tests).
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", -1000L);
        // The post-increment gives the next test a different number, so favourites collected here
        // are not seen there.
        ActivityUserBindLoginTest.signIn(backend, "1370000400" + users++);
    }

    /** Favourites a video as the detail page does: on the server, then on the device. */
    private static void collect(String id) {
        // The server request comes first and must finish without error before the device row is
        // written, so a failed request stops the test at this step.
        CollectInfo info = new CollectInfo();
        info.setVideo_id(id);
        TestObserver<SampleResult> done = new TestObserver<>();
        // UNBOUND ties the request to no lifecycle, since no activity exists while favourites are
        // collected.
        ApiHelper.collectVideo(info, AutoDispose.autoDisposable(ScopeProvider.UNBOUND), done);
        waitFor(done::isTerminated);
        done.assertNoErrors();
        SubVBean bean = new SubVBean();
        bean.setV_id(id);
        HVideoHelp.HELP.addSjVidoe(bean);
    }

    /** The ids the server holds as favourites. */
    private static List<Integer> held() {
        // Uses the same API the screen uses, so the ids show what survives a delete on the server.
        TestObserver<List<SubVBean>> list = new TestObserver<>();
        ApiHelper.getVideoCollection(AutoDispose.autoDisposable(ScopeProvider.UNBOUND), list);
        waitFor(list::isTerminated);
        List<Integer> ids = new ArrayList<>();
        // Reads the first emission only; if the request emitted nothing, get(0) throws and the
        // test fails here.
        for (SubVBean bean : list.values().get(0)) ids.add(bean.getV_id());
        return ids;
    }

    /**
     * The main screen is built only to capture the intent its 我的收藏 entry starts, so the favourites
     * screen gets the same extras a real tap gives it.
     */
    private void open() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.click(main.get().findViewById(R.id.azj_main_navigation_tab_layout_04));
        // The mine tab fills in after the tap, so the entry is waited for before it is looked up.
        waitFor(() -> findText(main.get().getWindow().getDecorView(), "我的收藏") != null);
        View item = findText(main.get().getWindow().getDecorView(), "我的收藏");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        Ui.click(item);
        Intent intent = Ui.nextScreen(main.get());
        // The main screen is torn down before the network is set, so the offline switch affects
        // only requests made by the favourites screen.
        main.pause().stop().destroy();
        Ui.network(!offline);
        favourites = Robolectric.buildActivity(ActivityVideoCollection.class, intent).setup().get();
        // The favourites list uses the id of the downloaded-video list layout.
        list = favourites.findViewById(R.id.activity_downloaded_video_video_list);
    }

    private View row(String title) {
        return Ui.row(list, title);
    }

    private void click(int id) {
        Ui.click(favourites.findViewById(id));
    }

    @Test
    public void theFavouritesShowNewestFirstAndOpenTheirPages() {
        collect("101");
        collect("201");
        open();
        // The adapter counts one more item than the two favourites, hence 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && findText(list, "长街夜行") != null);
        // 201 was collected after 101, so 星际归途 on the first row shows newest first.
        assertEquals("星际归途", text(list.getChildAt(0), R.id.item_downloaded_video_title));

        Ui.click(row("长街夜行"));
        Intent detail = shadowOf(favourites).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        // The row sends both values as string extras, the id of the tapped favourite and an index
        // of "1".
        assertEquals("1", detail.getStringExtra("index"));
    }

    @Test
    public void deletingTwoSelectedRemovesThemFromServerAndDevice() {
        collect("101");
        collect("103");
        collect("201");
        open();
        waitFor(() -> findText(list, "长街夜行") != null);
        // Entering edit mode turns the menu into 完成.
        click(R.id.tool_bar_menu);
        assertEquals("完成", text(favourites.getWindow().getDecorView(), R.id.tool_bar_menu));
        // The select button toggles every row: the first press ticks them all and the second
        // clears them, which leaves delete disabled with nothing picked.
        click(R.id.include_video_operate_tool_bar_btn_select);
        assertTrue(row("春日便利店").findViewById(R.id.item_downloaded_video_checker).isSelected());
        click(R.id.include_video_operate_tool_bar_btn_select);
        assertFalse(row("春日便利店").findViewById(R.id.item_downloaded_video_checker).isSelected());
        assertFalse(favourites.findViewById(R.id.include_video_operate_tool_bar_btn_delete).isEnabled());

        // Two ways of picking a row are tried: a tap on the row itself and a tap on its checker.
        Ui.click(row("长街夜行"));
        Ui.click(row("星际归途").findViewById(R.id.item_downloaded_video_checker));
        click(R.id.include_video_operate_tool_bar_btn_delete);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the work queued after the toast run before the list is counted.
        Ui.settle(0);
        // One favourite plus the adapter's extra item.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "春日便利店"));
        assertEquals("[103]", held().toString());
        assertFalse(HVideoHelp.HELP.isExist("101"));
        assertFalse(HVideoHelp.HELP.isExist("201"));
        assertTrue(HVideoHelp.HELP.isExist("103"));
    }

    /** After select-all, unticking one row leaves the others ticked, also those not shown yet. */
    @Test
    public void untickingOneAfterSelectAllLeavesTheRowsNotShownYetTicked() {
        // Ten favourites, so the later rows are not laid out when select-all is pressed.
        String[] ids = {"101", "102", "103", "104", "105", "106", "107", "108", "201", "202"};
        for (String id : ids) collect(id);
        open();
        waitFor(() -> list.getAdapter().getItemCount() == ids.length + 1);
        click(R.id.tool_bar_menu);
        click(R.id.include_video_operate_tool_bar_btn_select);
        // Unticks the first row, the newest favourite, 202.
        Ui.click(list.getChildAt(0).findViewById(R.id.item_downloaded_video_checker));
        // Scrolls to position 9 so that row is bound only after the untick, which shows the
        // selection is kept for rows that had no view yet.
        list.scrollToPosition(ids.length - 1);
        Ui.settle(0);
        View last = list.findViewHolderForAdapterPosition(ids.length - 1).itemView;
        assertTrue(last.findViewById(R.id.item_downloaded_video_checker).isSelected());
    }

    @Test
    public void noFavouritesShowTheEmptyNoticeAndNoEditing() {
        // Nothing is collected, so the fresh account has no favourites and the edit menu stays
        // disabled.
        open();
        waitFor(() -> findText(favourites.getWindow().getDecorView(), "没有收藏的视频") != null);
        assertFalse(favourites.findViewById(R.id.tool_bar_menu).isEnabled());
    }

    @Test
    public void failedRequestsLeaveTheListAndAreAskedForAgain() {
        collect("101");
        // Read by open, so the first load of the list fails.
        offline = true;
        open();
        waitFor(() -> findText(favourites.getWindow().getDecorView(), "数据载入错误，点击重试") != null);
        Ui.network(true);
        // Tapping the error text asks for the list again, this time with the network on.
        click(R.id.tv_loading_name);
        waitFor(() -> findText(list, "长街夜行") != null);

        click(R.id.tool_bar_menu);
        Ui.click(row("长街夜行"));
        // The delete is made while offline, so its request fails after the row was picked.
        Ui.network(false);
        click(R.id.include_video_operate_tool_bar_btn_delete);
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(findText(list, "长街夜行"));
        // The network is restored first because held needs the server; [101] shows the failed
        // delete removed nothing there.
        Ui.network(true);
        assertEquals("[101]", held().toString());
    }
}
