/*
 * Animator listener that hides the video view's channel list once a hide animation ends, then
 * passes the end event on to an optional wrapped listener.
 */
package com.yr.videos.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ChannelHideListener extends AnimatorListenerAdapter {
    final QyVideoView videoView;
    final AnimatorListenerAdapter listenerAdapter;

    ChannelHideListener(QyVideoView videoView, AnimatorListenerAdapter listenerAdapter) {
        this.videoView = videoView;
        this.listenerAdapter = listenerAdapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the layout's space, unlike GONE.
        videoView.channelListLayout.setVisibility(View.INVISIBLE);

        // The wrapped listener may be null.
        if (null != listenerAdapter)
            listenerAdapter.onAnimationEnd(animation);
    }
}
