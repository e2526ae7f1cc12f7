package com.yr.videos.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the channel menu is laid out, unfolds it from the point it was opened at (the fragment's
 * startX/startY, window coordinates), then stops listening.
 */
class ChannelMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ChannelMenuFragment fragment;
    private final View view;

    ChannelMenuLayoutListener(ChannelMenuFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the unfold runs once, not on every later layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The pivot is in the view's own coordinates, so the view's window position is subtracted:
        // start (540, 100) with the view at (0, 80) gives pivot (540, 20).
        view.setPivotX(fragment.startX - location[0]);
        view.setPivotY(fragment.startY - location[1]);
        // Starts invisible at zero size, then grows to full over 300 ms.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L).start();
    }
}
