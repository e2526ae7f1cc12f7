package com.yr.azj.media;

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
        videoView.mDeviceListLayout.setFocusableInTouchMode(true);
        videoView.mDeviceListLayout.setFocusable(true);
        videoView.mDeviceListLayout.requestFocusFromTouch();
        videoView.mDeviceListLayout.requestFocus();
        videoView.mDeviceListLayout.setVisibility(View.VISIBLE);
        videoView.mDeviceListLayout.requestLayout();
    }
}
