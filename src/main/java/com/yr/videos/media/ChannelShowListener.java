/*
 * Animator listener that, as a show animation starts, makes the video view's channel list
 * focusable, gives it focus, shows it and asks for a new layout.
 */
package com.yr.videos.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ChannelShowListener extends AnimatorListenerAdapter{
    final QyVideoView videoView;

    ChannelShowListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Touch-mode focusability must be set first, or requestFocusFromTouch cannot focus the
        // layout.
        videoView.channelListLayout.setFocusableInTouchMode(true);
        videoView.channelListLayout.setFocusable(true);
        videoView.channelListLayout.requestFocusFromTouch();
        videoView.channelListLayout.requestFocus();
        // Showing it at the start lets the animation be seen from its first frame.
        videoView.channelListLayout.setVisibility(View.VISIBLE);
        videoView.channelListLayout.requestLayout();
    }
}
