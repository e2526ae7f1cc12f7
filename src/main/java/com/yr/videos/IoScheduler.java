package com.yr.videos;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler background work runs on.
 */
public final class IoScheduler {

    public static Scheduler get() {
        return Schedulers.io();
    }
}
