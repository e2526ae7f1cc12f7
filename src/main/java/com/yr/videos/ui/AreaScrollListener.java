package com.yr.videos.ui;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Once the selected area chip of VideoDepotActivity's filter menu is laid out, scrolls its row to
 * it, then stops listening.
 */
class AreaScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final VideoDepotActivity activity;
    private final TextView chip;

    AreaScrollListener(VideoDepotActivity activity, TextView chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at the first layout, so it never undoes a later scroll by the
        // user.
        chip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // If the menu row is gone, nothing scrolls.
        if (activity.mAreaMenuRecycle != null) {
            activity.mAreaMenuRecycle.scrollTo(chip.getLeft(), 0);
        }
    }
}
