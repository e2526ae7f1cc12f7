/*
 * Shows a list of media items that other code hands in through setData. The list is drawn by a
 * ScheduleAdapter built with this fragment, and item animations are set to zero duration.
 */
package com.yr.videos.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.bean.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class SchedulePagerFragment extends BaseFragment {
    @BindView(R.id.rv_video_list)
    protected RecyclerView rvVideoList;

    /**
     * Filled in place by setData and never replaced, so anything that holds this list sees the new
     * items.
     */
    List<MediaInfo> mediaList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_schedule_page_fragment;
    }

    @Override
    protected void initAllViews() {
        // Turn off item animations
        rvVideoList.getItemAnimator().setChangeDuration(0);
        rvVideoList.getItemAnimator().setRemoveDuration(0);
        rvVideoList.getItemAnimator().setMoveDuration(0);
        rvVideoList.getItemAnimator().setAddDuration(0);
        // Nested scrolling lets the list scroll together with a scrolling parent view.
        rvVideoList.setNestedScrollingEnabled(true);
        rvVideoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvVideoList.setAdapter(new ScheduleAdapter(this));
    }

    /**
     * Replaces the contents. A null or empty argument leaves the list empty. Data set before the
     * views exist is kept, and the adapter reads it once it is created.
     */
    public void setData(List<MediaInfo> mediaList) {
        this.mediaList.clear();
        if (mediaList != null && !mediaList.isEmpty()) this.mediaList.addAll(mediaList);
        if (rvVideoList != null && rvVideoList.getAdapter() != null)
            rvVideoList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Redraws the current items without changing the list.
     */
    public void refreshList() {
        if (rvVideoList != null && rvVideoList.getAdapter() != null)
            rvVideoList.getAdapter().notifyDataSetChanged();
    }

}
