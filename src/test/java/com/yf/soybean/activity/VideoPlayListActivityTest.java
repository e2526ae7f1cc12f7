/*
 * Robolectric tests of the play list that the soybean tab opens for its first item. setUp opens
 * the tab, keeps the intent that open(0) returns and builds the activity from it. Each test then
 * drives one of the first row's buttons: praise, share or comments. Results are checked in three
 * places: the texts in the row, the forms the test server recorded for each path, and the intents
 * or clipboard content the activity leaves behind.
 */
package com.yf.soybean.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevik.manager.ViewStatCache;
import com.google.gson.Gson;
import com.js.movie.ShareManager;
import com.yf.soybean.R;
import com.yf.soybean.SoybeanTabCase;
import com.yr.videos.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video's play list, opened from the soybean tab: praise and take the praise back, share, open
 * the comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayListActivityTest extends SoybeanTabCase {

    /**
     * Kept so a test can build a second activity for the same item and see what the server kept.
     */
    private Intent intent;
    private VideoPlayListActivity list;

    @Before
    public void setUp() {
        openTab();
        intent = open(0);
        // setup() takes the activity through create, start and resume, so its list starts loading
        // before any test runs.
        list = Robolectric.buildActivity(VideoPlayListActivity.class, intent).setup().get();
    }

    /** The first row of a play list, once it is shown. */
    private static View firstRow(VideoPlayListActivity list) {
        RecyclerView view = list.findViewById(R.id.play_list_view);
        // The list may still be loading, so this polls until a holder is bound at position 0;
        // reading itemView earlier would throw a NullPointerException.
        waitFor(() -> view.findViewHolderForAdapterPosition(0) != null);
        return view.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The last praise the server received and the last praise stat queued. */
    private static String lastPraise() {
        // Both halves read the newest entry. If nothing was recorded for the path, get(size - 1)
        // throws.
        List<Map<String, String>> forms = recorded("/v4-em/default/thumb-up");
        Map<String, String> form = forms.get(forms.size() - 1);
        List<?> stats = ViewStatCache.getInstance().getViewStats4();
        // Joins the form's id and type with the stat's JSON as "id:type json", so one regex can
        // check the request and the queued stat together.
        return form.get("content_id") + ":" + form.get("type") + " " + new Gson().toJson(stats.get(stats.size() - 1));
    }

    @Test
    public void praiseAndTakingItBackChangeTheCountAndQueueAStat() throws Exception {
        View row = firstRow(list);
        // 230 is the count the test data gives the first row.
        assertEquals("230", text(row, R.id.item_tools_sub_hint_01));

        Ui.click(row.findViewById(R.id.item_tools_sub_01));
        // A praise raises the count by one, selects the button, and sends type 1 with a stat of
        // times 1.
        waitFor(() -> "231".equals(text(row, R.id.item_tools_sub_hint_01)));
        assertTrue(row.findViewById(R.id.item_tools_sub_01).isSelected());
        assertTrue(lastPraise(), lastPraise().matches("101:1 .*\"content_id\":\"101\".*\"times\":\"1\".*"));

        Thread.sleep(600);
        // This second press takes the praise back: type 2 and times -1, with the count back to 230
        // and the button no longer selected.
        Ui.click(row.findViewById(R.id.item_tools_sub_01));
        waitFor(() -> "230".equals(text(row, R.id.item_tools_sub_hint_01)));
        assertFalse(row.findViewById(R.id.item_tools_sub_01).isSelected());
        assertTrue(lastPraise(), lastPraise().matches("101:2 .*\"times\":\"-1\".*"));
    }

    /** Presses the share button of the first row and picks a place from the chooser. */
    private void share(int place) {
        Ui.click(firstRow(list).findViewById(R.id.item_tools_sub_03));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, place, place);
        Ui.settle(0);
    }

    @Test
    public void aShareRaisesTheSavedCountAndTheLinkCanBeCopied() {
        assertEquals("12", text(firstRow(list), R.id.item_tools_sub_hint_03));
        // Place 1, the second entry, starts a system chooser; the text it carries is in the
        // wrapped intent under EXTRA_INTENT.
        share(1);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        String sent = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("content.html?content=101&content_init=e101"));

        // A fresh activity for the same item loads the count again: 13, one more than before the
        // share.
        VideoPlayListActivity again = Robolectric.buildActivity(VideoPlayListActivity.class, intent).setup().get();
        assertEquals("13", text(firstRow(again), R.id.item_tools_sub_hint_03));

        // Place 4 is the copy-link entry; it copies the title in brackets followed by the content
        // link.
        share(4);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【搞笑视频】猫咪第一次见到黄瓜 http://pages.share.example/content.html?content=101&content_init=e101",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Action 0 is the copy action, as in ShareChooser's table, so the app link replaces the
        // earlier clip.
        ShareManager.getInstance().shareApp(list, null, 0);
        assertEquals("快来豆豆搞笑一起乐：http://pages.share.example/app.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theCommentButtonOpensTheVideosDetailPage() {
        // The count is taken before the click, so the stat the click adds is the one at index
        // clicks.
        int clicks = recorded("/stat/column").size();
        Ui.click(firstRow(list).findViewById(R.id.item_tools_sub_02));
        Intent detail = shadowOf(list).getNextStartedActivity();
        ListDetailActivity page = Robolectric.buildActivity(ListDetailActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_video_view).getVisibility());
        waitFor(() -> recorded("/stat/column").size() > clicks);
        // The first column stat recorded after the click must carry column "7".
        assertEquals("7", recorded("/stat/column").get(clicks).get("column"));
    }
}
