package com.yr.videos.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yr.videos.ApiHelper;
import com.yr.videos.BaseSubscriber;
import com.yr.videos.ErrorReporter;
import com.yr.videos.PrefsHelper;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.event.VideoTrackNotifyEvent;
import com.yr.videos.db.bean.PursueVideoBean;
import com.yr.videos.ui.fragment.TeleplayTrackerFragment;
import com.yr.videos.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The series the user tracks (追剧). The server keeps the list; this keeps its last copy (across
 * restarts too) for the screens to read, and posts TvListUpdatedEvent whenever it changes.
 */
public class FavoriteManager {

    /**
     * Holds the whole list as Gson JSON. Without a stored value, getTrackList gives an empty list.
     */
    private static final String KEY_TRACKS = "sp_key_track_list";
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    private final Gson gson = new Gson();

    /**
     * Protected rather than private, so a subclass is possible. getInstance always returns
     * INSTANCE.
     */
    protected FavoriteManager() {
    }

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the signed-in user's list from the server; signed out, the list is empty.
     */
    public void refresh() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // Signed out, the copy is cleared and the event posted without any request.
            deleteAll();
            return;
        }
        ApiHelper.getTrackList(new BaseSubscriber<List<PursueVideoBean>>() {
            @Override
            public void onNext(List<PursueVideoBean> tracks) {
                // The server's list replaces the copy entirely. The event is posted even when
                // nothing changed.
                save(tracks);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous copy stays as it was.
                ErrorReporter.report(e);
            }
        });
    }

    /**
     * @return the tracked series, the latest copy of the server's list
     */
    public List<PursueVideoBean> getTrackList() {
        // Preferences are read and parsed on every call. isFavorite and hasUnread each parse the
        // whole list, so calling them per row repeats that work.
        String json = PrefsHelper.get(KEY_TRACKS, (String) null);
        List<PursueVideoBean> tracks = json == null ? null
                : gson.<List<PursueVideoBean>>fromJson(json, new TypeToken<List<PursueVideoBean>>() {
        }.getType());
        // Never null: no copy, or stored "null", gives an empty list.
        return tracks == null ? new ArrayList<>() : tracks;
    }

    /**
     * @return whether a tracked series has episodes past the one the user reached
     */
    public boolean hasUnread() {
        for (PursueVideoBean track : getTrackList()) {
            // Compares episode numbers: index 5 with maximum 8 counts as unread, 8 with 8 does
            // not.
            if (track.getIndex() < track.getMaximum()) return true;
        }
        return false;
    }

    public boolean isFavorite(String videoId) {
        for (PursueVideoBean track : getTrackList()) {
            // Tracks with a null id are skipped, so a null videoId never matches.
            if (track.getVideo_id() != null && track.getVideo_id().equals(videoId)) return true;
        }
        return false;
    }

    /** isFavorite under the name the rank list uses. */
    public boolean isFollowed(String videoId) {
        return isFavorite(videoId);
    }

    /**
     * Starts tracking a series. The caller shows it tracked at once; onFail runs (and a toast
     * shows) when the server refuses, so the caller can undo that.
     *
     * @param index    the episode the user reached
     * @param maximum  the latest episode out
     * @param finished whether the series has ended
     * @param progress how far into the reached episode (0-1)
     */
    public void addTrack(Activity activity, String videoId, String title, String pic, int index, int maximum,
                         String clarity, boolean finished, float progress, Runnable onFail) {
        ApiHelper.addTrack(videoId, title, pic, index, maximum, clarity, finished, progress,
                new ChangeSubscriber(activity, "追剧失败，请重试", onFail));
    }

    /** addTrack under the name the recommendations use. */
    public void addFavorite(Activity activity, String videoId, String title, String pic, int index, int maximum,
                            String clarity, boolean finished, float progress, Runnable onFail) {
        addTrack(activity, videoId, title, pic, index, maximum, clarity, finished, progress, onFail);
    }

    /** addTrack under the name the rank list uses. */
    public void follow(Activity activity, String videoId, String title, String pic, int index, int maximum,
                       String clarity, boolean finished, float progress, Runnable onFail) {
        addTrack(activity, videoId, title, pic, index, maximum, clarity, finished, progress, onFail);
    }

    /**
     * Stops tracking a series; onFail runs (and a toast shows) when the server refuses.
     */
    public void cancelTrack(Activity activity, String videoId, Runnable onFail) {
        ApiHelper.cancelTrack(videoId, new ChangeSubscriber(activity, "取消追剧失败，请重试", onFail));
    }

    /** cancelTrack under the name the recommendations use. */
    public void cancelFavorite(Activity activity, String videoId, Runnable onFail) {
        cancelTrack(activity, videoId, onFail);
    }

    /** cancelTrack under the name the rank list uses. */
    public void unfollow(Activity activity, String videoId, Runnable onFail) {
        cancelTrack(activity, videoId, onFail);
    }

    /**
     * Forgets the list on this device (after signing out).
     */
    public void deleteAll() {
        save(null);
    }

    private void save(List<PursueVideoBean> tracks) {
        PrefsHelper.put(KEY_TRACKS, tracks == null ? null : gson.toJson(tracks));
        // Posted on every save, deleteAll included, so listeners also hear about a clear.
        EventBus.getDefault().post(new TeleplayTrackerFragment.TvListUpdatedEvent());
    }

    /**
     * A change the server took reloads the list; a refused one runs the caller's undo while its
     * screen is still there.
     */
    private class ChangeSubscriber extends BaseSubscriber<SampleResult> {

        private final Activity activity;
        private final String failMessage;
        private final Runnable onFail;

        ChangeSubscriber(Activity activity, String failMessage, Runnable onFail) {
            this.activity = activity;
            this.failMessage = failMessage;
            this.onFail = onFail;
        }

        @Override
        public void onNext(SampleResult result) {
            // This is posted at once. TvListUpdatedEvent follows only when the reload saves.
            EventBus.getDefault().post(new VideoTrackNotifyEvent()); // the tracking tab redraws its rows
            // If the user signed out meanwhile, this clears the copy instead of loading.
            refresh();
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.show(failMessage);
            // The toast always shows. The undo is optional, and it is skipped once the caller's
            // screen is finishing.
            if (onFail != null && !activity.isFinishing()) onFail.run();
        }
    }
}
