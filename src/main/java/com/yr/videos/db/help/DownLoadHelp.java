package com.yr.videos.db.help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.yr.videos.StoragePaths;
import com.yr.videos.db.VideoDatabase;
import com.yr.videos.db.bean.DownloadVideoInfo;
import com.yr.videos.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The download table: one row per episode (video_id, episode), and the files of each episode in
 * its folder, by default StoragePaths.videoCacheDir/video_id/episode/ (index.m3u8 and its
 * segments for HLS, video.mp4 otherwise).
 */
public enum DownLoadHelp {
    HELP;

    private static final String[] COLUMNS = {"video_id", "episode", "title", "type", "pic_url", "file_url",
            "header", "hls", "state", "current", "count", "file_path"};

    /**
     * Downloads that were running or requesting when the app last stopped wait to be started again.
     */
    public void pauseToWait() {
        ContentValues values = new ContentValues();
        values.put("state", 5);
        // A download that was running (0) or requesting (6) cannot survive the process, so both
        // become waiting (5). Finished (3) and expired (2) rows are left alone.
        VideoDatabase.get().update(VideoDatabase.DOWNLOAD, values, "state IN (0, 6)", null);
    }

    /**
     * @return the download of one episode, or null
     */
    public DownloadVideoInfo unique(String videoId, String episode) {
        List<DownloadVideoInfo> list = load("video_id = ? AND episode = ?", new String[]{videoId, episode}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Stores a download (a new one, or new state or progress of a stored one). A download without
     * a file path gets StoragePaths.videoCacheDir/video_id/episode/index.m3u8 (HLS) or video.mp4.
     */
    public void save(DownloadVideoInfo info) {
        if (TextUtils.isEmpty(info.getFilePath())) {
            // Example: video 77, episode 3, HLS gives videoCacheDir + "77/3/index.m3u8".
            // videoCacheDir must end with a separator for this to work.
            info.setFilePath(StoragePaths.videoCacheDir + info.getVideo_id() + File.separator
                    + info.getEpisode() + File.separator + (info.getHls() ? "index.m3u8" : "video.mp4"));
        }
        ContentValues values = new ContentValues();
        values.put("video_id", info.getVideo_id());
        values.put("episode", info.getEpisode());
        values.put("title", info.getTitle());
        values.put("type", info.getType());
        values.put("pic_url", info.getPicUrl());
        values.put("file_url", info.getFileUrl());
        values.put("header", info.getStrHeader());
        values.put("hls", info.getHls());
        values.put("state", info.getDownloadState());
        values.put("current", info.getCurrent());
        values.put("count", info.getCount());
        values.put("file_path", info.getFilePath());
        SQLiteDatabase db = VideoDatabase.get();
        // Update first and insert only when no row matches. This keeps the row's id, so the
        // id-based download order holds across saves; a replace would give the row a new id.
        if (db.update(VideoDatabase.DOWNLOAD, values, "video_id = ? AND episode = ?",
                new String[]{info.getVideo_id(), info.getEpisode()}) == 0) {
            db.insert(VideoDatabase.DOWNLOAD, null, values);
        }
    }

    /**
     * @return the finished episodes of a video, in episode order
     */
    public List<DownloadVideoInfo> loadCompletedALl(String videoId) {
        // Episodes are stored as text, so the CAST puts 2 before 10. A non-numeric episode casts
        // to 0 and sorts first, and id breaks ties.
        return load("state = 3 AND video_id = ?", new String[]{videoId}, "CAST(episode AS INTEGER), id");
    }

    /**
     * @return the unfinished downloads, oldest first
     */
    public List<DownloadVideoInfo> loadLoadingAll() {
        return load("state <> 3", null, "id");
    }

    /**
     * The offline-cache list: one row per video with finished episodes (the latest finished
     * episode stands for the video), the latest first. Unless onlyCompleted, a row with video_id
     * "暂停" comes first while downloads are unfinished: it carries the title, address and
     * progress in percent (current) of the running one, or else of the oldest.
     */
    public List<DownloadVideoInfo> loadCache(boolean onlyCompleted) {
        // MAX(id) picks, for each video, the finished episode whose row was added last. id DESC
        // then puts the video with the newest such row first.
        List<DownloadVideoInfo> list = load("id IN (SELECT MAX(id) FROM " + VideoDatabase.DOWNLOAD
                + " WHERE state = 3 GROUP BY video_id)", null, "id DESC");
        if (!onlyCompleted) {
            // "state <> 0" is 0 for a running row and 1 for any other, so a running download comes
            // first, followed by the rest in id order.
            List<DownloadVideoInfo> loading = load("state <> 3", null, "state <> 0, id");
            if (!loading.isEmpty()) {
                DownloadVideoInfo first = loading.get(0);
                DownloadVideoInfo row = new DownloadVideoInfo();
                row.setVideo_id("暂停");
                row.setTitle(first.getTitle());
                row.setFileUrl(first.getFileUrl());
                // Integer percent: 3 of 40 segments gives 300 / 40 = 7. A count of 0 gives 0
                // instead of dividing by zero.
                row.setCurrent(first.getCount() > 0 ? first.getCurrent() * 100 / first.getCount() : 0);
                list.add(0, row);
            }
        }
        return list;
    }

    /**
     * @return the number of finished episodes of a video
     */
    public long count(String videoId) {
        return DatabaseUtils.queryNumEntries(VideoDatabase.get(), VideoDatabase.DOWNLOAD,
                "state = 3 AND video_id = ?", new String[]{videoId});
    }

    /**
     * Deletes the given episodes: their rows and their folders. Runs on subscription; emits true.
     * The context is the calling screen; the store does not need it.
     */
    public Observable<Boolean> deleteDataAndFileByInfoObservable(Context context, List<DownloadVideoInfo> infos) {
        // The list is copied now, so later changes to the caller's list do not change what is
        // deleted when the observable runs.
        final List<DownloadVideoInfo> episodes = new ArrayList<>(infos);
        return Observable.fromCallable(() -> deleteDataAndFile(episodes));
    }

    /**
     * Deletes every finished episode of the given videos (rows of the offline-cache list), rows
     * and folders, as deleteDataAndFileByInfoObservable does. Runs on subscription; emits true.
     */
    public Observable<Boolean> deleteDataAndFileByIdObservable(Context context, List<DownloadVideoInfo> videos) {
        final List<DownloadVideoInfo> list = new ArrayList<>(videos);
        return Observable.fromCallable(() -> {
            List<DownloadVideoInfo> episodes = new ArrayList<>();
            for (DownloadVideoInfo video : list) {
                episodes.addAll(loadCompletedALl(video.getVideo_id()));
            }
            return deleteDataAndFile(episodes);
        });
    }

    /**
     * Removes each episode's row and the folder of its file (so an episode's file must lie in a
     * folder of its own), and the video's folder once it is empty.
     */
    private boolean deleteDataAndFile(List<DownloadVideoInfo> episodes) {
        for (DownloadVideoInfo info : episodes) {
            // The row is deleted even when the file path is empty, so a download that has no files
            // still leaves the table.
            VideoDatabase.get().delete(VideoDatabase.DOWNLOAD, "video_id = ? AND episode = ?",
                    new String[]{info.getVideo_id(), info.getEpisode()});
            if (TextUtils.isEmpty(info.getFilePath())) continue;
            // The folder belongs to this episode alone (video_id/episode/), so deleting it removes
            // the playlist and every segment.
            File folder = new File(info.getFilePath()).getParentFile();
            FileUtil.delete(folder);
            // the video's folder goes with its last episode
            File videoFolder = folder.getParentFile();
            // list() is null when the folder is missing or unreadable. File.delete cannot remove a
            // folder with content, so only an empty folder is removed.
            String[] rest = videoFolder == null ? null : videoFolder.list();
            if (rest != null && rest.length == 0) {
                videoFolder.delete();
            }
        }
        return true;
    }

    private List<DownloadVideoInfo> load(String selection, String[] args, String orderBy) {
        List<DownloadVideoInfo> list = new ArrayList<>();
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.DOWNLOAD, COLUMNS, selection, args,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                DownloadVideoInfo info = new DownloadVideoInfo();
                info.setVideo_id(cursor.getString(0));
                info.setEpisode(cursor.getString(1));
                info.setTitle(cursor.getString(2));
                info.setType(cursor.getString(3));
                info.setPicUrl(cursor.getString(4));
                info.setFileUrl(cursor.getString(5));
                info.setStrHeader(cursor.getString(6));
                // hls is stored as an integer; any nonzero value reads as true.
                info.setHls(cursor.getInt(7) != 0);
                info.setDownloadState(cursor.getInt(8));
                info.setCurrent(cursor.getLong(9));
                info.setCount(cursor.getLong(10));
                info.setFilePath(cursor.getString(11));
                list.add(info);
            }
        }
        return list;
    }
}
