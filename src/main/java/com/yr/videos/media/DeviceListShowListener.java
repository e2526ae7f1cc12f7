/*
 * Animator listener that, as a show animation starts, makes the video view's device list
 * focusable, gives it focus, shows it and asks for a new layout.
 */
package com.yr.videos.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DeviceListShowListener extends AnimatorListenerAdapter {
    final QyVideoView videoView;

    DeviceListShowListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Touch-mode focusability must be set first, or requestFocusFromTouch cannot focus the
        // layout.
        videoView.deviceListLayout.setFocusableInTouchMode(true);
        videoView.deviceListLayout.setFocusable(true);
        videoView.deviceListLayout.requestFocusFromTouch();
        videoView.deviceListLayout.requestFocus();
        // Showing it at the start lets the animation be seen from its first frame.
        videoView.deviceListLayout.setVisibility(View.VISIBLE);
        videoView.deviceListLayout.requestLayout();
    }
}
