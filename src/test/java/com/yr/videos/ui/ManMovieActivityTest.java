/*
 * One Robolectric test of the column page, built with "col" vip_movie and a title, on a
 * 1200dp-tall screen where the end-of-list text is found without scrolling. With a backend shared
 * by the class, it waits for a section to load, checks the title bar, and taps the subject entry
 * to see which page it opens.
 */
package com.yr.videos.ui;

import android.content.Intent;
import android.view.View;

import com.yr.videos.R;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.yr.videos.Ui.findText;
import static com.yr.videos.Ui.text;
import static com.yr.videos.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A column page, as the home tab's and the channel menu's column entries open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ManMovieActivityTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheColumnsCardsAndTheirButtonsWork() {
        // Storage is cleared inside the test because the class has no per-test setup.
        Ui.resetStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManMovieActivity.class)
                .putExtra("col", "vip_movie").putExtra("title", "精选影院");
        ManMovieActivity column = Robolectric.buildActivity(ManMovieActivity.class, intent).setup().get();
        View screen = column.getWindow().getDecorView();
        // The section title shows once the column's cards have loaded.
        waitFor(() -> findText(screen, "高分剧集") != null);
        assertEquals("精选影院", text(screen, R.id.tv_web_title));
        assertNotNull(findText(screen, "星际归途"));
        assertNotNull(findText(screen, "已经到底了"));

        // The "专题" label isn't clickable itself; its parent entry is.
        Ui.click((View) findText(screen, "专题").getParent());
        Intent subject = shadowOf(column).getNextStartedActivity();
        assertEquals(SubjectDetailActivity.class.getName(), subject.getComponent().getClassName());
        // The subject entry opens its detail page with "cid" "1".
        assertEquals("1", subject.getStringExtra("cid"));
    }
}
