package com.yr.videos.db.help;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yr.videos.db.VideoDatabase;
import com.yr.videos.db.bean.SearchKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history: the keys searched, each once, the latest first.
 */
public enum SearchKeyHelp {
    HELP;

    /**
     * Adds a searched key, or moves it to the top (a replaced row gets a new rowid).
     */
    public void add(String key) {
        ContentValues values = new ContentValues();
        values.put("search_key", key);
        // CONFLICT_REPLACE deletes the clashing row and inserts a new one. A key that is already
        // stored therefore leaves exactly one row, with the newest rowid.
        VideoDatabase.get().insertWithOnConflict(VideoDatabase.SEARCH_KEY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets every searched key. */
    public void clear() {
        VideoDatabase.get().delete(VideoDatabase.SEARCH_KEY, null, null);
    }

    /**
     * Returns the keys newest first. An empty table gives an empty list, never null.
     */
    public List<SearchKey> loadAll() {
        List<SearchKey> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading a row throws. Ordering by "rowid
        // DESC" relies on later inserts getting larger rowids.
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.SEARCH_KEY, new String[]{"search_key"},
                null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                list.add(new SearchKey(cursor.getString(0)));
            }
        }
        return list;
    }
}
