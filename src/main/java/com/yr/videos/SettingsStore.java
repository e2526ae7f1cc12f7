package com.yr.videos;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The video downloader's settings: its own folder and its log flag. With the flag on, the
 * downloader logs each step to logcat and to download.log in the folder.
 */
public final class SettingsStore {

    private static SettingsStore instance;

    /**
     * volatile so that settings made on one thread are seen by the downloader's threads.
     */
    private volatile String folder;
    private volatile boolean flag;

    /**
     * The context is not used; one shared instance is made on the first call.
     */
    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) instance = new SettingsStore();
        return instance;
    }

    public SettingsStore setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public SettingsStore setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** Logs a downloader step when the flag is on. */
    public void log(String message) {
        if (!flag) return;
        Log.d("VideoDownloader", message);
        // Without a folder, messages go to logcat only.
        if (folder == null) return;
        File file = new File(folder, "download.log");
        file.getParentFile().mkdirs();
        // Opened in append mode for each message, so the file keeps every run's lines; nothing
        // here trims it.
        try (Writer out = new FileWriter(file, true)) {
            // SimpleDateFormat is not thread-safe, so a new one is made for each message.
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + message + "\n");
        } catch (IOException e) {
            Log.w("VideoDownloader", "cannot write " + file, e);
        }
    }
}
