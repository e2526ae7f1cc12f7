package com.yr.videos.manager;

import android.app.Activity;
import android.content.Context;

import com.yr.azj.manager.StatisticsManager;

/**
 * The server statistics under the names the screens call; StatisticsManager does the work.
 */
public class DataManager {

    /**
     * Holds no state; every call goes to the StatisticsManager instance.
     */
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * A screen came to the front: session timing (StatisticsManager.onResume, which records a
     * launch and the run time of the last session), then the recorded launches are uploaded
     * (StatisticsManager.uploadStart sends nothing when none are waiting).
     */
    public void register(Activity activity) {
        // onResume must run first, so the launch it records is among those uploadStart sends.
        StatisticsManager.getInstance().onResume(activity);
        StatisticsManager.getInstance().uploadStart();
    }

    /** A screen left the front: the pause time is recorded (StatisticsManager.onPause). */
    public void unregister(Context context) {
        StatisticsManager.getInstance().onPause(context);
    }

    /** A favourite was added: the collect statistic (StatisticsManager.uploadCollect). */
    public void saveRecord(int videoId, String qkid, String title, int typeCode) {
        StatisticsManager.getInstance().uploadCollect(videoId, qkid, title, typeCode);
    }

    /** saveRecord under the name the full-screen player uses. */
    public void reportCollect(int videoId, String qkid, String title, int typeCode) {
        saveRecord(videoId, qkid, title, typeCode);
    }

    /** The statistics code of a video type: 1 电影, 2 电视剧, 3 综艺, 4 动漫, 5 other, 0 none. */
    public static int getTypeCode(String type) {
        // Static, so it can be used without the instance; the mapping is StatisticsManager's.
        return StatisticsManager.transformVideoType(type);
    }

    /** getTypeCode under the name the full-screen player uses. */
    public static int getVideoType(String type) {
        return getTypeCode(type);
    }

    /** A share was made: the share statistic (StatisticsManager.uploadShare). */
    public void setTab(int shareNum) {
        // shareNum is passed through unchanged.
        StatisticsManager.getInstance().uploadShare(shareNum);
    }

    /** A column page was viewed: the view statistic with its page code (StatisticsManager.uploadView). */
    public void setMovieType(int viewType) {
        StatisticsManager.getInstance().uploadView(viewType);
    }

    /** The sorted rankings were viewed (view statistic). */
    public void setSortType(int viewType) {
        setMovieType(viewType);
    }

    /** The subjects were viewed (view statistic). */
    public void loadSubjects(int viewType) {
        setMovieType(viewType);
    }

    /**
     * The app was updated from lastVersion: the upgrade statistic, which then records the current
     * version (StatisticsManager.uploadUpApp).
     */
    public void onVersionChanged(String lastVersion) {
        StatisticsManager.getInstance().uploadUpApp(lastVersion);
    }
}
