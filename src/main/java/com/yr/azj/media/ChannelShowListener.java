package com.yr.azj.media;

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
        videoView.mChannelListLayout.setFocusableInTouchMode(true);
        videoView.mChannelListLayout.setFocusable(true);
        videoView.mChannelListLayout.requestFocusFromTouch();
        videoView.mChannelListLayout.requestFocus();
        videoView.mChannelListLayout.setVisibility(View.VISIBLE);
        videoView.mChannelListLayout.requestLayout();
    }
}
