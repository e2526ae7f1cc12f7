package com.yr.videos.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * While VideoDepotActivity's filter head is scrolled out of sight, shows the info bar with the
 * filters in use (tapping it opens the filter menu); back at the top, hides the bar and the menu.
 */
class DepotScrollListener extends RecyclerView.OnScrollListener {

    private final VideoDepotActivity activity;

    DepotScrollListener(VideoDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With another layout manager, or either bar missing, scrolling changes nothing.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                || activity.mMenuInfoLayout == null || activity.mMenuLayout == null) return;
        // Position 0 is the filter head. An empty list gives -1 and also counts as being at the
        // top.
        boolean headShown = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= 0;
        if (headShown) {
            activity.mMenuInfoLayout.setVisibility(View.INVISIBLE);
            activity.mMenuLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // The text is rebuilt only while the menu is hidden; with the menu open, the info bar is
        // left as it is.
        if (activity.mMenuLayout.getVisibility() != View.VISIBLE) {
            // An unset filter shows as "全部". Genre "喜剧" with no area or time gives "喜剧 · 全部 · 全部".
            activity.mMenuInfo.setText(TextUtils.join(" · ", new String[]{
                    text(activity.genresTitle), text(activity.areaTitle), text(activity.timeTitle)}));
            activity.mMenuInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private static String text(String title) {
        return TextUtils.isEmpty(title) ? "全部" : title;
    }
}
