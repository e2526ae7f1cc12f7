package com.garrevik.manager;

import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yr.videos.PrefsHelper;

/**
 * Keeps the user's own state of soybean items on the device: whether the user praised an item and
 * the praise and share counts the user last saw, so a reloaded feed shows them again.
 */
public class ContentManager {

    private static final String KEY_PREFIX = "soybean.content.";
    private static final ContentManager instance = new ContentManager();

    public static ContentManager getInstance() {
        return instance;
    }

    public void saveContent(SoybeanContentInfoPlus content) {
        // One entry per item id; each save replaces the whole stored item.
        PrefsHelper.putString(KEY_PREFIX + content.getId(), SoybeanSdk.getInstance().getGson().toJson(content));
    }

    /**
     * @param type 1 praised, 2 praise taken back
     */
    public void savePraise(SoybeanContentInfoPlus content, int type) {
        // Any type other than 1 clears the mark.
        content.setPraiseTag(type == 1);
        saveContent(content);
    }

    public void saveShare(SoybeanContentInfoPlus content) {
        // Stores the item with whatever share count it holds.
        saveContent(content);
    }

    /**
     * Puts the saved state on a freshly loaded item: the praise mark, and counts no lower than the
     * ones saved.
     */
    public void restore(SoybeanContentInfoPlus content) {
        String json = PrefsHelper.getString(KEY_PREFIX + content.getId(), null);
        if (json == null) return;
        SoybeanContentInfoPlus saved = SoybeanSdk.getInstance().getGson().fromJson(json, SoybeanContentInfoPlus.class);
        content.setPraiseTag(saved.getPraiseTag());
        // The larger count wins, so a server count behind the user's own praise does not show
        // lower.
        content.setPraiseNum(String.valueOf(Math.max(content.getPraiseNumInt(), saved.getPraiseNumInt())));
        content.setShareNum(String.valueOf(Math.max(content.getShareNumInt(), saved.getShareNumInt())));
    }
}
