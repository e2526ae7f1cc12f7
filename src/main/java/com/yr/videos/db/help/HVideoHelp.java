package com.yr.videos.db.help;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.db.VideoDatabase;
import com.yr.videos.db.bean.HVideoBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Watch history (one record per video) and the local copy of the user's collection (收藏,
 * "SjVidoe"), which the detail and full-screen pages check and change after the server does.
 */
public enum HVideoHelp {
    HELP;

    /**
     * @return whether the video is in the local collection
     */
    public boolean isExist(String videoId) {
        // v_id is the primary key, so the count is 0 or 1.
        return DatabaseUtils.queryNumEntries(VideoDatabase.get(), VideoDatabase.COLLECTION,
                "v_id = ?", new String[]{videoId}) > 0;
    }

    /**
     * @return the watch-history record of the video, or null if it was never watched
     */
    public HVideoBean loadOneId(String videoId) {
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.HISTORY, new String[]{"episode", "position"},
                "video_id = ?", new String[]{videoId}, null, null, null)) {
            // Only the episode and position are read, so the bean's video_id, title and pic stay
            // null.
            return cursor.moveToFirst() ? new HVideoBean(cursor.getString(0), cursor.getLong(1)) : null;
        }
    }

    /**
     * @return the watch history, newest first
     */
    public List<HVideoBean> loadAll() {
        List<HVideoBean> list = new ArrayList<>();
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.HISTORY,
                new String[]{"video_id", "title", "pic", "episode", "position"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                list.add(new HVideoBean(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            }
        }
        return list;
    }

    /**
     * Forgets the watch history of these videos.
     */
    public void deleteAll(Collection<HVideoBean> beans) {
        SQLiteDatabase db = VideoDatabase.get();
        // All the deletes run in one transaction: either every record goes or, on failure, none
        // does.
        db.beginTransaction();
        try {
            for (HVideoBean bean : beans) {
                db.delete(VideoDatabase.HISTORY, "video_id = ?", new String[]{bean.getVideo_id()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Records that the episode of msg was watched up to position (ms) of duration (ms); it
     * replaces the video's earlier record.
     */
    public void insert(MovieResult.MsgInfo msg, int duration, int position) {
        ContentValues values = new ContentValues();
        values.put("video_id", msg.getId());
        values.put("episode", msg.getIndex());
        // Position and duration are milliseconds held in an int, which covers up to about 596
        // hours.
        values.put("position", position);
        values.put("duration", duration);
        values.put("title", msg.getTitle());
        values.put("pic", msg.getPic());
        values.put("type", msg.getType());
        values.put("time", System.currentTimeMillis());
        // video_id is the primary key, so REPLACE overwrites the earlier record. Its new time
        // moves the video to the top of loadAll.
        VideoDatabase.get().insertWithOnConflict(VideoDatabase.HISTORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Adds a video to the local collection (or updates it).
     */
    public void addSjVidoe(SubVBean bean) {
        ContentValues values = new ContentValues();
        // v_id is stored as text, so it matches the string lookups in isExist and deleteSjVidoe.
        values.put("v_id", String.valueOf(bean.getV_id()));
        values.put("v_img", bean.getV_img());
        values.put("v_title", bean.getV_title());
        values.put("v_sb_title", bean.getV_sbTitle());
        values.put("v_index", bean.getV_index());
        values.put("type", bean.getType());
        values.put("time", bean.getTime());
        VideoDatabase.get().insertWithOnConflict(VideoDatabase.COLLECTION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deleting a video that is not stored changes nothing.
     */
    public void deleteSjVidoe(String videoId) {
        VideoDatabase.get().delete(VideoDatabase.COLLECTION, "v_id = ?", new String[]{videoId});
    }

    /**
     * @return the local collection, the latest added first
     */
    public List<SubVBean> loadAllSjVidoe() {
        List<SubVBean> list = new ArrayList<>();
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.COLLECTION,
                new String[]{"v_id", "v_img", "v_title", "v_sb_title", "v_index", "type", "time"},
                null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                SubVBean bean = new SubVBean();
                bean.setV_id(cursor.getString(0));
                bean.setV_img(cursor.getString(1));
                bean.setV_title(cursor.getString(2));
                bean.setV_sbTitle(cursor.getString(3));
                bean.setV_index(cursor.getString(4));
                bean.setType(cursor.getInt(5));
                bean.setTime(cursor.getLong(6));
                list.add(bean);
            }
        }
        return list;
    }

    public void deleteAllSjVidoe(List<SubVBean> beans) {
        SQLiteDatabase db = VideoDatabase.get();
        // As in deleteAll, one transaction removes either all of the rows or none.
        db.beginTransaction();
        try {
            for (SubVBean bean : beans) {
                db.delete(VideoDatabase.COLLECTION, "v_id = ?", new String[]{String.valueOf(bean.getV_id())});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
