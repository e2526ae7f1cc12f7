package com.yr.videos.ui;

import com.yr.videos.recycler.holder.AZJVideoDepotViewHolderHead;

/**
 * A pick in VideoDepotActivity's filter head: the activity takes the new filter, marks it in its
 * own filter menu and loads the list again from page 1.
 */
class AdapterItemListener implements AZJVideoDepotViewHolderHead.OnFilterChangeListener {

    private final VideoDepotActivity activity;

    AdapterItemListener(VideoDepotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenreSelected(String id, String type) {
        // The fields, the adapter key and the menu all change before the reload, so the refresh
        // reads the new filter and the head and menu agree.
        activity.genresId = id;
        activity.genresTitle = type;
        activity.getDepotAdapter().setGenresKey(id);
        activity.refreshGenresSelection();
        reload();
    }

    @Override
    public void onAreaSelected(String area) {
        activity.areaTitle = area;
        activity.getDepotAdapter().setAreaKey(area);
        activity.refreshAreaSelection();
        reload();
    }

    @Override
    public void onTimeSelected(String time) {
        activity.timeTitle = time;
        activity.getDepotAdapter().setTimeKey(time);
        activity.refreshTimeSelection();
        reload();
    }

    private void reload() {
        if (activity.swipeRefreshLayout != null) {
            // The spinner is set by hand because calling onRefresh directly is not a pull gesture.
            // setRefreshing does not call onRefresh itself.
            activity.swipeRefreshLayout.setRefreshing(true);
        }
        activity.onRefresh();
    }
}
