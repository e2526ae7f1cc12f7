package com.yr.videos;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler results are delivered on: the main thread.
 */
public final class IoScheduler2 {

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
