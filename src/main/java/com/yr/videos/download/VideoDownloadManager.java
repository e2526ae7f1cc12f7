package com.yr.videos.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.yr.videos.ApiHelper;
import com.yr.videos.AppContext;
import com.yr.videos.BackendAddress;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.PrefsHelper;
import com.yr.videos.SettingsStore;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.event.DownEvent;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.db.help.DownLoadHelp;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The video download engine. It downloads episodes (rows of DownLoadHelp) into their folders: an
 * HLS episode as its playlist's segments plus a local index.m3u8 (VideoDownloadTask), any other as
 * one file (FileDownloadManager). At most the "同时下载" number of downloads (sp_key_meanwhile_down,
 * 1-3) run at once; the others wait in the order they were started. A download without an address
 * is first requested from the server (ApiHelper.parseVideo) in the clarity chosen in Settings
 * ("quality"). States are stored as DownLoadHelp keeps them: 0 running, 1 paused, 2 source expired,
 * 3 done, 5 waiting, 6 requesting; progress is current/count. Listeners hear a download under its
 * address on the main thread; the download lists are told to reload (DownEvent) when a download gets
 * its address or ends.
 */
public class VideoDownloadManager {

    /**
     * These are the numbers stored in DownLoadHelp rows; 4 is not used here.
     */
    public static final int STATE_RUNNING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_EXPIRED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_WAITING = 5;
    public static final int STATE_REQUESTING = 6;

    /**
     * Replaced by getInstance when the application context changes.
     */
    private static VideoDownloadManager instance;

    /**
     * Shared by every VideoDownloadTask. With BackendAddress added, every request goes through
     * that interceptor.
     */
    final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(new BackendAddress())
            .build();
    /**
     * A cached pool gives each running download its own thread; maxConcurrent is enforced by
     * startNext, not by the pool. The threads are daemons, so they do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "VideoDownload");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Requesting or running downloads, by video_id/episode. */
    private final Map<String, VideoDownloadTask> active = new LinkedHashMap<>();
    /**
     * Queue in start order. setMaxConcurrent puts demoted downloads at the front.
     */
    private final LinkedList<DownloadVideoInfo> waiting = new LinkedList<>();
    /**
     * dispatch reads this on the main thread without the lock, so it is concurrent.
     */
    private final Map<String, VideoDownloadListener> listeners = new ConcurrentHashMap<>();
    private int maxConcurrent;
    private final Context application;

    private VideoDownloadManager(Context application) {
        this.application = application;
        // Stored values outside 1-3 are clamped, e.g. 0 becomes 1 and 5 becomes 3.
        maxConcurrent = limit(PrefsHelper.getInt("sp_key_meanwhile_down", 1));
    }

    /** @return the engine of the running application (a new application starts with none running) */
    public static synchronized VideoDownloadManager getInstance() {
        Context application = AppContext.getContext();
        // Contexts are compared by identity. The old engine's tasks are cancelled so they stop
        // writing rows and files.
        if (instance == null || instance.application != application) {
            if (instance != null) instance.stopAll();
            instance = new VideoDownloadManager(application);
        }
        return instance;
    }

    private synchronized void stopAll() {
        for (VideoDownloadTask task : active.values()) task.cancel();
        active.clear();
        waiting.clear();
    }

    /**
     * Adds an episode to the downloads, in the folder chosen in Settings, and starts it.
     *
     * @return false when the episode is already among the downloads
     */
    public synchronized boolean add(String videoId, String episode, String title, String type, String picUrl) {
        // One row per video_id and episode; a second add of the same episode changes nothing.
        if (DownLoadHelp.HELP.unique(videoId, episode) != null) return false;
        DownloadVideoInfo info = new DownloadVideoInfo();
        info.setVideo_id(videoId);
        info.setEpisode(episode);
        info.setTitle(title);
        info.setType(type);
        info.setPicUrl(picUrl);
        // the usual kind; set again once the address is known
        info.setHls(true);
        info.setDownloadState(STATE_WAITING);
        DownLoadHelp.HELP.save(info);
        start(info);
        return true;
    }

    /**
     * Starts (or queues) a download that is not running. One whose source expired is requested
     * anew; the files it has are kept.
     */
    public synchronized void start(DownloadVideoInfo info) {
        String key = key(info);
        VideoDownloadTask running = active.get(key);
        // A running download and a queued one are each listed once, by key. Nothing is queued
        // twice.
        DownloadVideoInfo listed = running != null ? running.info : findWaiting(key);
        if (listed != null) {
            // already going: the caller's row shows its state again
            info.setDownloadState(listed.getDownloadState());
            dispatch(listed, false);
            return;
        }
        DownloadVideoInfo task = DownLoadHelp.HELP.unique(info.getVideo_id(), info.getEpisode());
        // Unknown rows and finished downloads are left as they are.
        if (task == null || task.getDownloadState() == STATE_DONE) return;
        // Clearing the address makes startNext ask the server again; the folder and its segments
        // stay.
        if (task.getDownloadState() == STATE_EXPIRED) task.setFileUrl(null);
        task.setDownloadState(STATE_WAITING);
        info.setDownloadState(STATE_WAITING);
        waiting.add(task);
        DownLoadHelp.HELP.save(task);
        dispatch(task, false);
        startNext();
    }

    /** Continues a waiting download: the same as start. */
    public void resume(DownloadVideoInfo info) {
        start(info);
    }

    /** Stops a running or waiting download; it keeps what it has. */
    public synchronized void pause(DownloadVideoInfo info) {
        String key = key(info);
        // Removed and cancelled under the lock. The task's thread may still be finishing a read,
        // but its later progress or end calls change nothing.
        VideoDownloadTask running = active.remove(key);
        DownloadVideoInfo task;
        if (running != null) {
            running.cancel();
            task = running.info;
        } else {
            task = findWaiting(key);
            if (task != null) waiting.remove(task);
            else task = DownLoadHelp.HELP.unique(info.getVideo_id(), info.getEpisode());
        }
        // A download that already finished is not turned back into paused.
        if (task == null || task.getDownloadState() == STATE_DONE) return;
        task.setDownloadState(STATE_PAUSED);
        info.setDownloadState(STATE_PAUSED);
        DownLoadHelp.HELP.save(task);
        dispatch(task, false);
        startNext();
    }

    /** Pauses every running and waiting download. */
    public synchronized void pauseAll() {
        // Works on a copy because pause changes waiting and active while it runs.
        List<DownloadVideoInfo> all = new ArrayList<>(waiting);
        for (VideoDownloadTask task : active.values()) all.add(task.info);
        for (DownloadVideoInfo info : all) pause(info);
    }

    /** Starts every unfinished download of the list. */
    public synchronized void startAll(List<DownloadVideoInfo> infos) {
        for (DownloadVideoInfo info : infos) start(info);
    }

    /**
     * Drops the downloads (their rows and files are deleted by the caller): stops them and waits
     * a moment for their threads to let go of the files.
     */
    public void removeTasks(List<DownloadVideoInfo> infos) {
        // The futures are waited on outside the lock. Task threads need the lock for progress and
        // end, so waiting inside it would hold them until each wait timed out.
        List<Future<?>> stopping = new ArrayList<>();
        synchronized (this) {
            for (DownloadVideoInfo info : infos) {
                String key = key(info);
                VideoDownloadTask running = active.remove(key);
                if (running != null) {
                    running.cancel();
                    if (running.future != null) stopping.add(running.future);
                }
                DownloadVideoInfo queued = findWaiting(key);
                if (queued != null) waiting.remove(queued);
                // Listeners are kept by address, so a row with no address has none to remove.
                if (info.getFileUrl() != null) listeners.remove(info.getFileUrl());
            }
            startNext();
        }
        for (Future<?> future : stopping) {
            try {
                // At most 2 s per stopped task; a task still running after that is left going.
                future.get(2, TimeUnit.SECONDS);
            } catch (Exception ignored) {
                // stopped or still stopping
            }
        }
    }

    /** @return the number of downloads requesting or running */
    public synchronized int getRunningCount() {
        return active.size();
    }

    /** Sets how many downloads run at once (1-3); the latest started above it wait again. */
    public synchronized void setMaxConcurrent(int max) {
        maxConcurrent = limit(max);
        List<VideoDownloadTask> running = new ArrayList<>(active.values());
        // Demotes from the latest started. With A, B and C running and max set to 1, C and then B
        // are put first, so the queue starts B, C, then the earlier waiting ones.
        for (int i = running.size() - 1; i >= maxConcurrent; i--) {
            VideoDownloadTask task = running.get(i);
            active.remove(key(task.info));
            task.cancel();
            task.info.setDownloadState(STATE_WAITING);
            waiting.addFirst(task.info);
            DownLoadHelp.HELP.save(task.info);
            dispatch(task.info, false);
        }
        startNext();
    }

    /** Hears the download of an address; a listener registered later for it replaces this one. */
    public void registerListener(String url, VideoDownloadListener listener) {
        listeners.put(url, listener);
    }

    // ---------------------------------------------------------------- engine

    /** Starts waiting downloads while there is room. */
    private void startNext() {
        // Callers hold the lock. A download counts as active while its address is being requested
        // as well as while it runs.
        Iterator<DownloadVideoInfo> queue = waiting.iterator();
        while (active.size() < maxConcurrent && queue.hasNext()) {
            DownloadVideoInfo info = queue.next();
            queue.remove();
            VideoDownloadTask task = new VideoDownloadTask(this, info);
            active.put(key(info), task);
            // A download with no address asks the server first and is started later by resolved.
            if (TextUtils.isEmpty(info.getFileUrl())) {
                request(task);
            } else {
                begin(task);
            }
        }
    }

    private void begin(VideoDownloadTask task) {
        // The future is kept so removeTasks can wait for the thread to let go of the files.
        task.future = executor.submit(task);
    }

    /** Asks the server for the episode's streams. */
    private void request(final VideoDownloadTask task) {
        task.info.setDownloadState(STATE_REQUESTING);
        DownLoadHelp.HELP.save(task.info);
        dispatch(task.info, false);
        ApiHelper.parseVideo(AppContext.getContext(), task.info.getVideo_id(), task.info.getEpisode(),
                AutoDispose.autoDisposable(ScopeProvider.UNBOUND), new BaseSubscriber<MovieResult>() {
                    @Override
                    public void onNext(MovieResult result) {
                        resolved(task, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SettingsStore.getInstance(AppContext.getContext()).log("request failed: " + e);
                        // Without a network the download is paused so it can be resumed. Any other
                        // failure marks the source expired.
                        end(task, e instanceof AZJUnconnectNetworkException ? STATE_PAUSED : STATE_EXPIRED);
                    }
                });
    }

    /** The streams came: takes the one in the chosen clarity and downloads it. */
    private synchronized void resolved(VideoDownloadTask task, MovieResult result) {
        // The download was paused or removed while the request was pending, so the answer is
        // dropped.
        if (task.cancelled) return;
        MovieResult.MovieInfo stream = pickStream(result);
        if (stream == null) {
            end(task, STATE_EXPIRED);
            return;
        }
        DownloadVideoInfo info = task.info;
        // Whether the stream is HLS is decided only by ".m3u8" appearing in the address.
        boolean hls = stream.getUrl().contains(".m3u8");
        info.setFileUrl(stream.getUrl());
        info.setHeader(stream.getHeader());
        info.setHls(hls);
        // Keeps the row's folder and names the file by kind, e.g. folder/index.m3u8 for HLS and
        // folder/video.mp4 otherwise.
        info.setFilePath(new File(new File(info.getFilePath()).getParentFile(), hls ? "index.m3u8" : "video.mp4").getPath());
        DownLoadHelp.HELP.save(info);
        // refresh is true because the download lists show the new address.
        dispatch(info, true);
        begin(task);
    }

    private static MovieResult.MovieInfo pickStream(MovieResult result) {
        if (result == null || result.getMsg() == null) return null;
        Map<String, MovieResult.MovieInfo> streams = result.getMsg().filterMove();
        // The clarity chosen in Settings comes first, then a fixed order. With "BHD" chosen but
        // missing, HD, SHD and then SD are tried.
        for (String clarity : new String[]{PrefsHelper.get("quality", "HD"), "HD", "SHD", "BHD", "SD"}) {
            if (streams.containsKey(clarity)) return streams.get(clarity);
        }
        return null;
    }

    /** A running download's progress; false once it was stopped. */
    synchronized boolean progress(VideoDownloadTask task, long current, long count) {
        // false makes the task thread stop. A cancelled task changes neither the row nor the
        // listeners.
        if (task.cancelled) return false;
        task.info.setDownloadState(STATE_RUNNING);
        task.info.setCurrent(current);
        task.info.setCount(count);
        // The row is saved on every report: once per segment for HLS and at most every 500 ms for
        // one file.
        DownLoadHelp.HELP.save(task.info);
        dispatch(task.info, false);
        return true;
    }

    /** A download ended (done, expired or failed); the next waiting one starts. */
    synchronized void end(VideoDownloadTask task, int state) {
        // A cancelled task was already taken out of active by pause, removeTasks or
        // setMaxConcurrent, which set its state themselves.
        if (task.cancelled) return;
        active.remove(key(task.info));
        task.info.setDownloadState(state);
        DownLoadHelp.HELP.save(task.info);
        dispatch(task.info, true);
        startNext();
    }

    /** Tells the download's listener (and, with refresh, the download lists) on the main thread. */
    private void dispatch(DownloadVideoInfo info, final boolean refresh) {
        // A copy is posted because the row changes on task threads while the main thread reads it
        // later.
        final DownloadVideoInfo copy = copy(info);
        SettingsStore.getInstance(AppContext.getContext()).log(copy.getVideo_id() + "/" + copy.getEpisode()
                + " state " + copy.getDownloadState() + " " + copy.getCurrent() + "/" + copy.getCount());
        main.post(() -> {
            String url = copy.getFileUrl();
            VideoDownloadListener listener = url == null ? null : listeners.get(url);
            if (listener != null) listener.onDownloadUpdate(copy);
            // After DONE nothing more comes for this address, so its listener is dropped.
            if (copy.getDownloadState() == STATE_DONE && url != null) listeners.remove(url);
            if (refresh) EventBus.getDefault().post(new DownEvent(true));
        });
    }

    private DownloadVideoInfo findWaiting(String key) {
        for (DownloadVideoInfo info : waiting) {
            if (key.equals(key(info))) return info;
        }
        return null;
    }

    /**
     * For example video 123, episode 5 gives "123/5".
     */
    private static String key(DownloadVideoInfo info) {
        return info.getVideo_id() + "/" + info.getEpisode();
    }

    private static int limit(int max) {
        // Keeps the value in 1-3, e.g. 0 gives 1 and 7 gives 3.
        return Math.max(1, Math.min(3, max));
    }

    private static DownloadVideoInfo copy(DownloadVideoInfo info) {
        DownloadVideoInfo copy = new DownloadVideoInfo();
        copy.setVideo_id(info.getVideo_id());
        copy.setEpisode(info.getEpisode());
        copy.setTitle(info.getTitle());
        copy.setType(info.getType());
        copy.setPicUrl(info.getPicUrl());
        copy.setFileUrl(info.getFileUrl());
        copy.setStrHeader(info.getStrHeader());
        copy.setHls(info.getHls());
        copy.setDownloadState(info.getDownloadState());
        copy.setCurrent(info.getCurrent());
        copy.setCount(info.getCount());
        copy.setFilePath(info.getFilePath());
        return copy;
    }
}
