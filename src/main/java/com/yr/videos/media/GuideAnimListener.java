/*
 * Hides the player's guide view once the animation it listens to ends, whether the animation
 * finishes or is cancelled.
 */
package com.yr.videos.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GuideAnimListener extends AnimatorListenerAdapter{
    final QyVideoView videoView;

    GuideAnimListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        videoView.guideView.setVisibility(View.GONE);
    }
}
