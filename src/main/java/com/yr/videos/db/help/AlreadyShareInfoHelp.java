/*
 * Records a share of a video as a row of the shared table, stamped with the current time in ms.
 */
package com.yr.videos.db.help;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.yr.videos.db.VideoDatabase;

/**
 * The videos the user has shared.
 */
public enum AlreadyShareInfoHelp {
    HELP;

    public void add(String videoId) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("time", System.currentTimeMillis());
        // A row that conflicts with a stored one replaces it.
        VideoDatabase.get().insertWithOnConflict(VideoDatabase.SHARED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
