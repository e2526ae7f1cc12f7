package com.js.movie;

import com.yr.videos.IoScheduler2;

import io.reactivex.Scheduler;

/**
 * The scheduler soybean results are delivered on: the main thread.
 */
public final class UiSchedulers {

    public static Scheduler mainThread() {
        return IoScheduler2.get();
    }
}
