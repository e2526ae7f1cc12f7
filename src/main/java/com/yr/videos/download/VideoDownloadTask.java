/*
 * Runs on VideoDownloadManager's executor and reports back through manager.progress and
 * manager.end; end is called on every path out of run. progress returning false means the manager
 * has stopped this task, and the task then quits without further work. cancel can come from
 * another thread: it sets a volatile flag and aborts the current OkHttp call, and save and execute
 * check the flag so a stop is seen between reads and between requests. Every request carries the
 * episode's stored headers.
 */
package com.yr.videos.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yr.videos.AppContext;
import com.yr.videos.M3u8Parser;
import com.yr.videos.SettingsStore;
import com.yr.videos.db.bean.DownloadVideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One running episode download of VideoDownloadManager, on its thread. An HLS episode: the
 * playlist (the first stream of a master playlist), each segment into segmentName(n) beside the
 * episode's file (segments already there are kept, so a stopped download goes on where it was),
 * then the local playlist as the episode's file. Progress is in segments. Other episodes go
 * through FileDownloadManager. A 4xx answer means the source expired.
 */
class VideoDownloadTask implements Runnable {

    /**
     * The row object the manager keeps for this download; the manager updates its state and
     * progress under its own lock.
     */
    final DownloadVideoInfo info;
    /**
     * Written by cancel on the manager's side and read on the download thread, hence volatile.
     */
    volatile boolean cancelled;
    /**
     * Set by the manager after submitting; removeTasks waits on it for the thread to release the
     * files.
     */
    volatile Future<?> future;

    private final VideoDownloadManager manager;
    private final Map<String, String> headers;
    /**
     * The request in flight, kept so cancel can abort a blocked read from another thread.
     */
    private volatile Call call;

    VideoDownloadTask(VideoDownloadManager manager, DownloadVideoInfo info) {
        this.manager = manager;
        this.info = info;
        // Headers come from the row's map when present, otherwise parsed from its JSON string; an
        // empty map means no extra headers.
        Map<String, String> header = info.getHeader();
        if (header == null && !TextUtils.isEmpty(info.getStrHeader())) {
            header = new Gson().fromJson(info.getStrHeader(), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        this.headers = header == null ? new HashMap<String, String>() : header;
    }

    /** Stops the download: its request is cancelled and it reports nothing more. */
    void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) current.cancel();
    }

    @Override
    public void run() {
        try {
            File file = new File(info.getFilePath());
            File dir = file.getParentFile();
            // Fails when the folder cannot be made, for example when a plain file already has its
            // name.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            if (info.getHls()) {
                downloadHls(file, dir);
            } else {
                FileDownloadManager.getInstance().download(this, file);
            }
            // Also reached after an early return on a stop; end ignores the call then because
            // cancelled is set.
            manager.end(this, VideoDownloadManager.STATE_DONE);
        } catch (SourceExpiredException e) {
            log(e);
            // Any 4xx marks the source expired; start then clears the address so the next start
            // requests a new one.
            manager.end(this, VideoDownloadManager.STATE_EXPIRED);
        } catch (Exception e) {
            // Failures after a cancel (aborted call, "cancelled") are expected and not logged; end
            // ignores cancelled tasks, so PAUSED applies only to real failures.
            if (!cancelled) log(e);
            manager.end(this, VideoDownloadManager.STATE_PAUSED);
        }
    }

    private void downloadHls(File file, File dir) throws IOException {
        String url = info.getFileUrl();
        String playlist = text(url);
        // For a master playlist the variant's own playlist is fetched and its segments used
        // instead.
        String variant = M3u8Parser.variantUrl(url, playlist);
        if (variant != null) {
            url = variant;
            playlist = text(url);
        }
        List<String> segments = M3u8Parser.segmentUrls(url, playlist);
        // Counts segments already on disk, e.g. 40 of 120 present reports 40/120 before anything
        // is fetched.
        int done = 0;
        for (int i = 0; i < segments.size(); i++) {
            if (new File(dir, M3u8Parser.segmentName(i)).isFile()) done++;
        }
        if (!manager.progress(this, done, segments.size())) return;
        for (int i = 0; i < segments.size(); i++) {
            File segment = new File(dir, M3u8Parser.segmentName(i));
            // A present segment is complete, since save writes to ".tmp" and renames only after
            // the whole body arrived.
            if (segment.isFile()) continue;
            save(segments.get(i), segment, false);
            // Progress counts segments, not bytes; false means stopped, and the local playlist is
            // then not written.
            if (!manager.progress(this, ++done, segments.size())) return;
        }
        // Written through a temporary file, so the episode's file appears only once every segment
        // is present.
        File temp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(M3u8Parser.localPlaylist(url, playlist).getBytes(Charset.forName("UTF-8")));
        }
        if (!temp.renameTo(file)) throw new IOException("cannot write " + file);
    }

    /**
     * Downloads an address into a file (through a temporary file), reporting bytes as progress
     * when asked to.
     */
    void save(String url, File target, boolean byteProgress) throws IOException {
        // FileOutputStream truncates, so a stopped file download restarts its ".tmp" from zero
        // bytes.
        File temp = new File(target.getPath() + ".tmp");
        try (Response response = execute(url); OutputStream out = new FileOutputStream(temp)) {
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // count.
            long total = body.contentLength();
            long done = 0;
            long reported = 0;
            try (InputStream in = body.byteStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked per buffer, so a stop takes effect within one 8 KB read even if the
                    // call was not aborted.
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buffer, 0, read);
                    done += read;
                    // Byte progress is reported at most once per 500 ms, as each report saves the
                    // row and posts to the main thread.
                    if (byteProgress && SystemClock.uptimeMillis() - reported > 500) {
                        reported = SystemClock.uptimeMillis();
                        if (!manager.progress(this, done, total)) throw new IOException("cancelled");
                    }
                }
            }
            // A last report gives the exact byte count once the stream ends.
            if (byteProgress && !manager.progress(this, done, total)) throw new IOException("cancelled");
        }
        // A stop after the body was read leaves the ".tmp" file unrenamed.
        if (cancelled) throw new IOException("cancelled");
        if (!temp.renameTo(target)) throw new IOException("cannot write " + target);
    }

    private String text(String url) throws IOException {
        try (Response response = execute(url)) {
            // Reads the whole playlist into memory as a string.
            return response.body().string();
        }
    }

    private Response execute(String url) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Call current = manager.client.newCall(request.build());
        // Stored before executing so cancel can abort it; the cancelled check after storing covers
        // a cancel that came just before.
        call = current;
        if (cancelled) current.cancel();
        Response response = current.execute();
        if (!response.isSuccessful() || response.body() == null) {
            int code = response.code();
            response.close();
            // Any 4xx, e.g. 403 or 404, means the source expired; 5xx and other codes are ordinary
            // failures that pause the download.
            if (code >= 400 && code < 500) throw new SourceExpiredException("HTTP " + code + " " + url);
            throw new IOException("HTTP " + code + " " + url);
        }
        return response;
    }

    private void log(Exception e) {
        // Logs video_id/episode followed by the exception.
        SettingsStore.getInstance(AppContext.getContext()).log(info.getVideo_id() + "/" + info.getEpisode() + " " + e);
    }

    /** The server no longer has the source. */
    private static class SourceExpiredException extends IOException {
        /**
         * Extends IOException so it passes through the IOException signatures of save and text;
         * run catches it before the general Exception.
         */
        SourceExpiredException(String message) {
            super(message);
        }
    }
}
