package com.yr.videos.recycler.holder;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the depot head's genres row is laid out, scrolls it to the selected genre (matched by id),
 * then stops listening.
 */
class GenresScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final AZJVideoDepotViewHolderHead holder;

    GenresScrollListener(AZJVideoDepotViewHolderHead holder) {
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        if (holder.mGenresScrollLayout == null) return;
        // The listener is removed before scrolling, so later layouts do not pull the row back to
        // the selection.
        holder.mGenresScrollLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The chips must follow the order of getGenreIds. If nothing matches, or there is no chip
        // at that index, the row stays where it is.
        int index = holder.getGenreIds().indexOf(holder.selectedGenre);
        View chip = index >= 0 ? holder.mGenresLayout.getChildAt(index) : null;
        if (chip != null) {
            holder.mGenresScrollLayout.scrollTo(chip.getLeft(), 0);
        }
    }
}
