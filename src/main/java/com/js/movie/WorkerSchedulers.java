package com.js.movie;

import com.yr.videos.IoScheduler;

import io.reactivex.Scheduler;

/**
 * The scheduler soybean requests run on.
 */
public final class WorkerSchedulers {

    public static Scheduler background() {
        return IoScheduler.get();
    }
}
