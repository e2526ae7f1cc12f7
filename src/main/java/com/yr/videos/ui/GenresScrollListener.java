package com.yr.videos.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the selected genre chip of VideoDepotActivity's filter menu is laid out, scrolls its row to
 * it, then stops listening.
 */
class GenresScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final VideoDepotActivity activity;
    private final TextView chip;

    GenresScrollListener(VideoDepotActivity activity, TextView chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before scrolling so the row jumps to the chip on the first layout only, never
        // again on later layouts.
        chip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.mGenresMenuRecycle != null) {
            activity.mGenresMenuRecycle.scrollTo(chip.getLeft(), 0);
        }
    }
}
