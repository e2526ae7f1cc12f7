/*
 * Shows a short toast with the application context from any thread; a call off the main thread
 * reposts itself to the main looper. The overloads that take a Context ignore it.
 */
package com.yr.videos.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.yr.videos.AppContext;

/**
 * Short toasts from any thread.
 */
public class ToastUtil {

    public static void show(final String message) {
        // Comparing loopers decides whether the toast can be made right here or must go through
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            // The reposted call runs on the main thread, so it takes the first branch.
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void show(Context context, String message) {
        show(message);
    }

    public static void showToast(Context context, String message) {
        show(message);
    }
}
