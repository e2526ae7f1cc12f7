/*
 * Checks the watch-history screen against two records written before the activity is built, so the
 * list reads them when it is created. The first test covers the list order and the intent a tap on
 * a row starts. The second covers deleting one picked row, then deleting all rows through the
 * select button. Rows are reached by walking up two parents from their title text.
 */
package com.yr.azj.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.db.help.HVideoHelp;
import com.yr.videos.ui.VideoDesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.yr.videos.Ui.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch-history screen (the home tab's history shortcut and the mine tab's history row open
 * it): the videos watched, newest first; a tap goes on with one; picked ones are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {

    private ActivityController<VideoHistoryActivity> controller;
    private VideoHistoryActivity page;

    @Before
    public void setUp() {
        Ui.resetStorage();
        // Inserted second, this record is the newer one, and the first test expects it at the top
        // of the list.
        watched("{id:'101',index:'3',title:'长街夜行'}");
        watched("{id:'102',index:'1',title:'深夜食堂物语'}");
        controller = Robolectric.buildActivity(VideoHistoryActivity.class).setup();
        page = controller.get();
    }

    /** Writes a history record as the player does when a video is left. */
    private static void watched(String video) {
        // Each record is parsed from JSON into MovieResult.MsgInfo and stored with the same two
        // numbers, so only the order of the inserts tells the records apart; the settle lets due
        // main-looper work run before the next insert.
        HVideoHelp.HELP.insert(new Gson().fromJson(video, MovieResult.MsgInfo.class), 600_000, 60_000);
        Ui.settle(10);
    }

    private View screen() {
        return page.getWindow().getDecorView();
    }

    private View row(String title) {
        // This assumes the title TextView sits exactly two levels below the row view; if the item
        // layout nests it differently, clicks go to the wrong view.
        return (View) findText(screen(), title).getParent().getParent();
    }

    @Test
    public void theVideosWatchedShowNewestFirstAndATapGoesOnWithOne() {
        // findViewById returns the first view with this id in the hierarchy, which is the top
        // row's title.
        TextView first = page.findViewById(R.id.item_downloaded_video_title);
        assertEquals("深夜食堂物语", first.getText().toString());
        // The record's index '3' appears in its row as the episode line.
        assertNotNull(findText(row("长街夜行"), "看到第3集"));

        Ui.click(row("长街夜行"));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), intent.getComponent().getClassName());
        // The id and the index reach the detail screen as string extras, taken unchanged from the
        // record.
        assertEquals("101", intent.getStringExtra("id"));
        assertEquals("3", intent.getStringExtra("index"));
    }

    @Test
    public void pickedVideosAreDeletedAndDeletingAllLeavesTheEmptyNote() {
        View delete = page.findViewById(R.id.include_video_operate_tool_bar_btn_delete);
        // With nothing picked, delete stays disabled; ticking a single row's checker enables it.
        assertFalse(delete.isEnabled());
        Ui.click(row("长街夜行").findViewById(R.id.item_downloaded_video_checker));
        assertTrue(delete.isEnabled());
        Ui.click(delete);
        assertNull(findText(screen(), "长街夜行"));
        // Deleting removes the record from the database as well as from the list, leaving only
        // 102.
        assertEquals(1, HVideoHelp.HELP.loadAll().size());

        // The select button picks every row and its label turns to the cancel text. Deleting then
        // empties the database, shows the empty layout and hides the tool bar.
        Ui.click(page.findViewById(R.id.include_video_operate_tool_bar_btn_select));
        assertEquals("取消", Ui.text(screen(), R.id.include_video_operate_tool_bar_btn_select));
        Ui.click(delete);
        assertTrue(HVideoHelp.HELP.loadAll().isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_downloading_video_empty_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.activity_downloaded_video_tool_bar).getVisibility());
    }
}
