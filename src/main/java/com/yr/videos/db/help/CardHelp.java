package com.yr.videos.db.help;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.yr.videos.bean.depot.DpCard;
import com.yr.videos.db.VideoDatabase;
import com.yr.videos.db.bean.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tabs (channel cards) last received, kept so boxes can jump to a tab by its cid and the
 * depot can show a channel's filters.
 */
public enum CardHelp {
    HELP;

    /**
     * Replaces the stored tabs with these.
     */
    public void saveAll(List<CardInfo> cards) {
        SQLiteDatabase db = VideoDatabase.get();
        Gson gson = new Gson();
        db.beginTransaction();
        try {
            // Deleting inside the transaction removes tabs that are absent from the new list. If a
            // failure occurs, the old tabs stay as they were.
            db.delete(VideoDatabase.CARD, null, null);
            for (CardInfo card : cards) {
                ContentValues values = new ContentValues();
                values.put("cid", card.getCid());
                values.put("tabindex", card.getTabindex());
                // Only the depot filters are stored as JSON; the title, type and url are lost.
                values.put("depot", gson.toJson(card.getDepot()));
                // If the list holds the same cid twice, REPLACE keeps the later card.
                db.insertWithOnConflict(VideoDatabase.CARD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored tabs in tab order
     */
    public List<CardInfo> loadAll() {
        return load(null, null);
    }

    /**
     * @return the tab with this cid, or null
     */
    public CardInfo loadCid(int cid) {
        List<CardInfo> list = load("cid = ?", new String[]{String.valueOf(cid)});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<CardInfo> load(String selection, String[] args) {
        List<CardInfo> list = new ArrayList<>();
        Gson gson = new Gson();
        try (Cursor cursor = VideoDatabase.get().query(VideoDatabase.CARD, new String[]{"cid", "tabindex", "depot"},
                selection, args, null, null, "tabindex")) {
            while (cursor.moveToNext()) {
                // A null depot column gives a null DpCard, because Gson returns null for null
                // input.
                list.add(new CardInfo(cursor.getInt(0), cursor.getInt(1), gson.fromJson(cursor.getString(2), DpCard.class)));
            }
        }
        return list;
    }
}
