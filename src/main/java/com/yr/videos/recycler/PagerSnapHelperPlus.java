/*
 * Pager-style snapping that also reports scroll state changes together with the adapter position
 * of the page last chosen as the snap target. calculateDistanceToFinalSnap records that position
 * whenever a target is measured. The scroll listener added in attachToRecyclerView then forwards
 * each state change, with the recorded value, to the SnapStateListener. The listener is read at
 * callback time, so it can be set before or after attaching.
 */
package com.yr.videos.recycler;

import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PagerSnapHelperPlus extends PagerSnapHelper {

    public interface SnapStateListener {
        void onSnapScrolled(@Nullable RecyclerView recyclerView, int positonSnap, int newState);
    }

    private SnapStateListener listener;
    /**
     * Stays NO_POSITION (-1) until a first snap target is measured, so any callback before that
     * receives -1.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {

        int[] out = super.calculateDistanceToFinalSnap(layoutManager, targetView);

        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        int adapterPosition = param.getViewAdapterPosition();
        if (this.snapPosition != adapterPosition) {
            this.snapPosition = adapterPosition;
        }

        return out;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new ScrollStateListener());
        }
    }

    private class ScrollStateListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PagerSnapHelperPlus.this.listener != null) {
                PagerSnapHelperPlus.this.listener.onSnapScrolled(recyclerView, PagerSnapHelperPlus.this.snapPosition, newState);
            }
        }
    }

    public void setListener(SnapStateListener listener) {
        this.listener = listener;
    }
}
