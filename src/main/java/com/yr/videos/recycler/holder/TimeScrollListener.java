package com.yr.videos.recycler.holder;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the depot head's time row is laid out, scrolls it to the selected time (matched by title),
 * then stops listening.
 */
class TimeScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AZJVideoDepotViewHolderHead holder;

    TimeScrollListener(AZJVideoDepotViewHolderHead holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.mTimeScrollLayout == null) return;
        // The listener is removed before scrolling, so later layouts do not pull the row back to
        // the selection.
        holder.mTimeScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The chips must follow the order of getTimeTitles. If nothing matches, or there is no
        // chip at that index, the row stays where it is.
        int index = holder.getTimeTitles().indexOf(holder.selectedTime);
        View chip = index >= 0 ? holder.mTimeLayout.getChildAt(index) : null;
        if (chip != null) {
            holder.mTimeScrollLayout.scrollTo(chip.getLeft(), 0);
        }
    }
}
