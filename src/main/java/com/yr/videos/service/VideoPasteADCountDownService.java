/*
 * Waits once for a delay read in seconds from the sp_key_no_ad_time preference, defaulting to 120.
 * When the service is destroyed, it sets the sp_key_is_play_video_spread_ist_tail preference to
 * true. onCreate and every onStartCommand call startCountDown, and each call drops any pending
 * delay before scheduling a new one. The latest start therefore decides when CountDownObserver
 * fires on the main thread.
 */
package com.yr.videos.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.yr.videos.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VideoPasteADCountDownService extends Service {

    private CompositeDisposable disposables;

    @Override
    public void onCreate() {
        super.onCreate();
        startCountDown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCountDown();
        return super.onStartCommand(intent, flags, startId);
    }

    public void startCountDown() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            disposables.clear();
        }
        int time = PrefsHelper.getInt("sp_key_no_ad_time", 120);
        // A stored time of 0 skips the delay and runs the destroy path at once, which sets the
        // flag and stops the service.
        if (time == 0) {
            onDestroy();
        } else {
            // An interval with an initial delay of time seconds, limited by take(1), gives a
            // single emission. With the default of 120 it fires once after two minutes.
            Disposable disposable = Observable.interval(time, 0L, TimeUnit.SECONDS).take(1L).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribeWith(createObserver());
            disposables.add(disposable);
        }
    }

    private DisposableObserver<Object> createObserver() {
        return new CountDownObserver(VideoPasteADCountDownService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsHelper.putBoolean("sp_key_is_play_video_spread_ist_tail", true);
        // disposables is not null here, because the startCountDown call in onCreate created it.
        disposables.clear();
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
