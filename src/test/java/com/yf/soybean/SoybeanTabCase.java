package com.yf.soybean;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yf.soybean.adapter.SoybeanHomepageAdapter;
import com.yr.videos.Ui;
import com.yr.videos.backend.Backend;
import com.yr.videos.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import static com.yr.videos.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the soybean tests: the backend stand-in, up before the application starts, and the
 * soybean tab (tab 03) as a user reaches it: the app started, the tab pressed, its first feed
 * ("推荐") loaded, its rows pressed.
 */
public abstract class SoybeanTabCase {

    protected static Backend backend;
    protected MainActivity main;
    protected RecyclerView feed;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** The forms the soybean servers received at the path, oldest first. */
    protected static List<Map<String, String>> recorded(String path) {
        return backend.soybean().recorded(path);
    }

    protected void openTab() {
        // Each test starts without anything an earlier test saved.
        Ui.resetStorage();
        // The player of an earlier test's app is gone with that app.
        GSYVideoManager.instance().setListener(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(com.yr.videos.R.id.azj_main_navigation_tab_layout_03));
        // The feed view appears only once the tab's fragment is up, so its existence is checked
        // before its rows.
        waitFor(() -> main.findViewById(R.id.soybean_content_view) != null
                && ((RecyclerView) main.findViewById(R.id.soybean_content_view)).getChildCount() > 0);
        feed = main.findViewById(R.id.soybean_content_view);
    }

    protected SoybeanHomepageAdapter adapter() {
        return (SoybeanHomepageAdapter) feed.getAdapter();
    }

    /** Brings the feed's row into view and presses it; returns the screen it started. */
    protected Intent open(int position) {
        // A row that is off screen has no view holder, so the feed is scrolled to it first.
        feed.scrollToPosition(position);
        waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null);
        View row = feed.findViewHolderForAdapterPosition(position).itemView;
        Ui.click(row);
        Intent intent;
        // Started intents come out oldest first, and those with no component are skipped. Returns
        // null if no explicit intent was started.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Scrolls to the end of the feed and waits for the next page. */
    protected void loadNextPage() {
        // The count is taken before the scroll, so a page that arrives at once still counts as
        // growth.
        int count = adapter().getItemCount();
        feed.scrollToPosition(count - 1);
        waitFor(() -> adapter().getItemCount() > count);
    }
}
