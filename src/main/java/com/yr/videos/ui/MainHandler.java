package com.yr.videos.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * MainActivity's main-thread handler; MainActivity clears its queue in onDestroy.
 */
class MainHandler extends Handler {

    MainHandler(MainActivity activity) {
        // Tied to the main looper, so every posted message runs on the UI thread.
        super(Looper.getMainLooper());
    }
}
