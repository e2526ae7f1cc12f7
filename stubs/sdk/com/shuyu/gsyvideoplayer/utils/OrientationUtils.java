package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's OrientationUtils: turns the player's activity between portrait and
 * landscape, by click (resolveByClick, backToProtVideo) and, while enabled, with the device's
 * orientation sensor.
 */
public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener sensor;
    private boolean enable = true;
    private boolean land;

    /**
     * The player argument is ignored here; GSY's keeps it and switches its full-screen button icon
     * on each turn.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        sensor = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 230 && rotation <= 310) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation >= 50 && rotation <= 130) {
                    turn(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        setEnable(true);
    }

    private void turn(int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            land = orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(orientation);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            sensor.enable();
        } else {
            sensor.disable();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    /** Turns to landscape, or back to portrait if already landscape. */
    public void resolveByClick() {
        land = !land;
        activity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back to portrait if in landscape.
     *
     * @return how long the turn takes (ms), 0 when nothing turned
     */
    public int backToProtVideo() {
        if (!land) {
            return 0;
        }
        land = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        sensor.disable();
    }
}
