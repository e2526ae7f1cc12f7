/*
 * Stores a display title per download id and, when notifyComplete is called, posts a
 * low-importance notification on the "download" channel showing that title, or the file's name
 * when no title was stored.
 */
package com.yr.videos.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.yr.videos.AppContext;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells the user a Downloader download has completed, with a status-bar notification under the
 * title the download was started with.
 */
public class DownloadHelper {

    /**
     * Keyed by download id (the URL). It is a concurrent map because setTitle runs on Downloader's
     * worker thread. Entries stay for the life of the process.
     */
    private static final Map<String, String> TITLES = new ConcurrentHashMap<>();

    static void setTitle(String id, String title) {
        // A null title is skipped, since ConcurrentHashMap rejects null values; notifyComplete
        // then falls back to the file name.
        if (title != null) TITLES.put(id, title);
    }

    public static void notifyComplete(DownloadObserver observer, String id, String path) {
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // Channels exist only from Android 8.0 (API 26); creating the same channel id again is
        // allowed, so this may run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        String title = TITLES.containsKey(id) ? TITLES.get(id) : new File(path).getName();
        // The id's hash is the notification id, so a second completion of the same URL replaces
        // the earlier notification.
        manager.notify(id.hashCode(), new NotificationCompat.Builder(context, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText("下载完成")
                .setAutoCancel(true)
                .build());
    }
}
