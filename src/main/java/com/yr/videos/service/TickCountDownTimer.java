package com.yr.videos.service;

import android.os.CountDownTimer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * TimerService's countdown: logs the minutes left at each tick; when the time is up it stops
 * playback and the service.
 */
class TickCountDownTimer extends CountDownTimer {

    private final TimerService service;

    TickCountDownTimer(TimerService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes round up: 60001 ms logs 2 min, 60000 ms logs 1, and 1 ms logs 1.
        service.logger.infoLog("timer: " + (millisUntilFinished + 59999) / 60000 + " min left");
    }

    @Override
    public void onFinish() {
        service.logger.infoLog("timer: finished");
        // Playback is released before the service stops, so no video keeps playing once the time
        // is up.
        GSYVideoManager.releaseAllVideos();
        service.stopSelf();
    }
}
