package com.yr.videos.ui;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Holds back the subject rows' image loads while the list flings and resumes them once it
 * settles. The rows load through the activity's base context, so the same request manager is
 * paused here.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final SubjectDetailActivity activity;

    RecyclerScrollListener(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Nothing is paused or resumed once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Only a fling pauses; dragging and idle both resume, so images keep loading while a
        // finger moves the list.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(activity.getBaseContext()).pauseRequests();
        } else {
            Glide.with(activity.getBaseContext()).resumeRequests();
        }
    }
}
