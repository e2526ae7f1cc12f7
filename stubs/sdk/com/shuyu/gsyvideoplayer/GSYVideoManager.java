package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager, the one media player the player views share.
 * Nothing is decoded or drawn: it keeps the playback state. prepare() finds the duration (an HLS
 * playlist, over http(s) with OkHttp or from a file, is read and its #EXTINF durations summed;
 * other media are asked of MediaMetadataRetriever) and then reports onPrepared on the main looper,
 * or onError if the source can't be read. While started, the position advances with the clock;
 * reaching the duration reports onAutoCompletion (or starts over when looping).
 */
public class GSYVideoManager {

    /** Id of the full-screen player view that startWindowFullscreen puts over the activity. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private Handler handler;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;
    private String playTag = "";
    private int playPosition = -22;

    /**
     * releaseMediaPlayer bumps this, so a prepare answer whose token no longer matches belongs to
     * an older source and is dropped.
     */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long duration;
    private long basePosition;
    private long startedAt;
    private final Runnable completion = this::onReachedEnd;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Leaves full screen if a full-screen player is showing in the context's activity.
     *
     * @return whether it did (the back press is used up)
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View full = activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID);
        if (full == null) {
            return false;
        }
        GSYMediaPlayerListener last = instance().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        }
        return true;
    }

    /** Stops playback and tells the view that had it. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener current = instance().listener();
        if (current != null) {
            current.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public void setListener(GSYMediaPlayerListener value) {
        listener = value == null ? null : new WeakReference<>(value);
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setLastListener(GSYMediaPlayerListener value) {
        lastListener = value == null ? null : new WeakReference<>(value);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Opens a source; onPrepared or onError follows on the main looper. */
    public void prepare(final String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        this.looping = looping;
        final int token = generation;
        final Map<String, String> head = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        Thread reader = new Thread(() -> {
            long found;
            try {
                found = readDuration(url, head);
            } catch (Exception e) {
                main().post(() -> {
                    GSYMediaPlayerListener current = listener();
                    if (token == generation && current != null) {
                        // These two codes are used whatever failed, unlike the library, which
                        // passes on the real player's what and extra.
                        current.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                    }
                });
                return;
            }
            final long length = found;
            main().post(() -> {
                GSYMediaPlayerListener current = listener();
                if (token == generation) {
                    duration = length;
                    prepared = true;
                    if (current != null) {
                        current.onPrepared();
                    }
                }
            });
        }, "GSYVideoManager-prepare");
        reader.setDaemon(true);
        reader.start();
    }

    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            main().removeCallbacks(completion);
        }
    }

    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        // This is clamped to 0..duration when the duration is known, so seekTo(90000) on a 60000
        // ms source gives 60000. While paused it only moves basePosition, and scheduleEnd posts
        // nothing.
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        // The position is basePosition plus the uptime since start or the last seek, so base 5000,
        // started 2000 ms ago, gives 7000, capped at the duration. The library asks the real
        // player instead.
        long position = basePosition + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** The duration in ms; 0 while preparing or when the source does not tell it. */
    public long getDuration() {
        return duration;
    }

    public void releaseMediaPlayer() {
        generation++;
        main().removeCallbacks(completion);
        prepared = false;
        playing = false;
        duration = 0;
        basePosition = 0;
    }

    private void scheduleEnd() {
        main().removeCallbacks(completion);
        if (playing && duration > 0) {
            // The end fires once the remaining time has passed: a duration of 60000 at position
            // 45000 posts after 15000 ms.
            main().postDelayed(completion, duration - getCurrentPosition());
        }
    }

    private void onReachedEnd() {
        if (!playing) {
            return;
        }
        // Looping restarts the clock at 0 here, where the library sets looping on the real player.
        if (looping) {
            basePosition = 0;
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        basePosition = duration;
        playing = false;
        GSYMediaPlayerListener current = listener();
        if (current != null) {
            current.onAutoCompletion();
        }
    }

    private Handler main() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private long readDuration(String url, Map<String, String> headers) throws IOException {
        boolean remote = url.startsWith("http://") || url.startsWith("https://");
        String path = Uri.parse(url).getPath();
        if (path != null && path.toLowerCase().endsWith(".m3u8")) {
            String playlist = remote ? fetch(url, headers) : readFile(url);
            // A master playlist lists variant streams: the first one is read instead.
            if (playlist.contains("#EXT-X-STREAM-INF")) {
                String variant = firstUri(playlist);
                if (variant == null) {
                    throw new IOException("empty master playlist " + url);
                }
                String variantUrl = variant.contains("://") ? variant : remote
                        ? URI.create(url).resolve(variant).toString()
                        : new File(localFile(url).getParentFile(), variant).getPath();
                playlist = remote ? fetch(variantUrl, headers) : readFile(variantUrl);
            }
            return sumExtinf(playlist);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(url, headers);
            } else {
                retriever.setDataSource(localFile(url).getPath());
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0, which leaves the position uncapped and schedules no
            // end.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            throw new IOException("can't open " + url, e);
        } finally {
            retriever.release();
        }
    }

    private String fetch(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    private static File localFile(String url) {
        return new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
    }

    private static String readFile(String url) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(localFile(url)))) {
            return source.readUtf8();
        }
    }

    private static String firstUri(String playlist) {
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                return line;
            }
        }
        return null;
    }

    private static long sumExtinf(String playlist) throws IOException {
        if (!playlist.startsWith("#EXTM3U")) {
            throw new IOException("not an HLS playlist");
        }
        double seconds = 0;
        for (String line : playlist.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma >= 0 ? value.substring(0, comma) : value);
            }
        }
        // Seconds are summed as doubles and rounded to ms, so three #EXTINF:9.009 lines give
        // 27.027 s, or 27027 ms. The library takes the duration from the player.
        return Math.round(seconds * 1000);
    }
}
