/*
 * Opens the app's database through a static accessor. The accessor rebuilds the helper whenever
 * the application context differs from the one it was built with. Schema version 1 creates all six
 * tables in onCreate. onUpgrade is empty, so raising the version passed to super would leave
 * existing tables unchanged.
 */
package com.yr.videos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yr.videos.AppContext;

/**
 * The app's one SQLite store: watch history, the local copy of the collection, downloads, home
 * tabs, shared videos and search history. The helpers in db.help read and write its tables.
 */
public class VideoDatabase extends SQLiteOpenHelper {

    public static final String HISTORY = "watch_history";
    public static final String COLLECTION = "collection";
    public static final String DOWNLOAD = "download";
    public static final String CARD = "card";
    public static final String SHARED = "shared_video";
    public static final String SEARCH_KEY = "search_key";

    /**
     * Shared across calls and guarded by the synchronized get.
     */
    private static VideoDatabase instance;

    private final Context context;

    private VideoDatabase(Context context) {
        super(context, "videos.db", null, 1);
        this.context = context;
    }

    /**
     * @return the store of the running application
     */
    public static synchronized SQLiteDatabase get() {
        Context context = AppContext.getContext();
        // Contexts are compared by identity, so a different context object gets a fresh helper
        // instead of reusing one bound to the old context.
        if (instance == null || instance.context != context) {
            instance = new VideoDatabase(context);
        }
        // Creates or opens videos.db, running onCreate on first open. It throws SQLiteException if
        // the file cannot be opened.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keyed on video_id, so each video keeps one row holding its last episode and position.
        db.execSQL("CREATE TABLE " + HISTORY + " (video_id TEXT PRIMARY KEY, episode TEXT, position INTEGER,"
                + " duration INTEGER, title TEXT, pic TEXT, type TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE " + COLLECTION + " (v_id TEXT PRIMARY KEY, v_img TEXT, v_title TEXT,"
                + " v_sb_title TEXT, v_index TEXT, type INTEGER, time INTEGER)");
        // Rows get an autoincrement id, while UNIQUE (video_id, episode) allows one row per
        // episode. A repeated pair conflicts on insert.
        db.execSQL("CREATE TABLE " + DOWNLOAD + " (id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT NOT NULL,"
                + " episode TEXT NOT NULL, title TEXT, type TEXT, pic_url TEXT, file_url TEXT, header TEXT,"
                + " hls INTEGER, state INTEGER, current INTEGER, count INTEGER, file_path TEXT,"
                + " UNIQUE (video_id, episode))");
        // cid is the row key, so each tab is stored once. depot holds its filter lists as text.
        db.execSQL("CREATE TABLE " + CARD + " (cid INTEGER PRIMARY KEY, tabindex INTEGER, depot TEXT)");
        db.execSQL("CREATE TABLE " + SHARED + " (video_id TEXT PRIMARY KEY, time INTEGER)");
        // The single column is the primary key, so each search term is stored once.
        db.execSQL("CREATE TABLE " + SEARCH_KEY + " (search_key TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
