package com.yr.azj.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GuideHideListener extends AnimatorListenerAdapter{
    final QyVideoView videoView;

    GuideHideListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        videoView.mGuideView.setVisibility(View.GONE);
    }
}
