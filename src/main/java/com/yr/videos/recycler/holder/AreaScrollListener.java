package com.yr.videos.recycler.holder;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the depot head's area row is laid out, scrolls it to the selected area (matched by title),
 * then stops listening.
 */
class AreaScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AZJVideoDepotViewHolderHead holder;

    AreaScrollListener(AZJVideoDepotViewHolderHead holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.mAreaScrollLayout == null) return;
        // The listener is removed before scrolling, so later layouts do not pull the row back to
        // the selection.
        holder.mAreaScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The chips must follow the order of getAreaTitles. If nothing matches, or there is no
        // chip at that index, the row stays where it is.
        int index = holder.getAreaTitles().indexOf(holder.selectedArea);
        View chip = index >= 0 ? holder.mAreaLayout.getChildAt(index) : null;
        if (chip != null) {
            holder.mAreaScrollLayout.scrollTo(chip.getLeft(), 0);
        }
    }
}
