/*
 * onCreate starts one countdown and gives it the service itself, and onDestroy cancels it. The
 * timer field is the only state. Later start requests change nothing, because onStartCommand
 * defers to Service and never restarts the countdown.
 */
package com.yr.videos.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.yr.videos.util.Logger;

/**
 * The sleep timer: 20 minutes after it starts, playback stops (TickCountDownTimer). Nothing in
 * the program starts it: no screen offers a sleep timer.
 */
public class TimerService extends Service {
    Logger logger = new Logger(TimerService.class);

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        startTimer(1200);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTimer(long times){
        // Seconds become milliseconds here. startTimer(1200) gives 1,200,000 ms with a tick every
        // 60,000 ms, which is about 20 ticks.
        countDownTimer = new TickCountDownTimer(TimerService.this, times * 1000, 60 * 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
