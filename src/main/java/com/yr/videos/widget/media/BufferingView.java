/*
 * Spins an image around its centre while loading: startLoading begins an endless 800 ms turn and
 * stopLoading clears it.
 */
package com.yr.videos.widget.media;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The player's buffering indicator: an image that turns while loading.
 */
public class BufferingView extends AppCompatImageView {

    public BufferingView(Context context) {
        super(context);
    }

    public BufferingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading() {
        // A set animation means the spin is already running; starting again would jump it back to
        // 0 degrees.
        if (getAnimation() != null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stopLoading() {
        // Clearing leaves no animation set, so a later startLoading creates a new one.
        clearAnimation();
    }
}
