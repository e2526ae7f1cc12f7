package com.yr.videos.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.yr.azj.ui.VideoCacheActivity;
import com.yr.azj.ui.activity.ActivityUserBindLogin;
import com.yr.videos.ErrorReporter;
import com.yr.videos.bean.EpisodeInfo;
import com.yr.videos.bean.VPlayResult;
import com.yr.videos.db.bean.CardInfo;
import com.yr.videos.db.help.CardHelp;
import com.yr.videos.ui.CatchTvRecommendActivity;
import com.yr.videos.ui.DownloadedVideoActivity;
import com.yr.videos.ui.DownloadingVideoActivity;
import com.yr.videos.ui.FullPlayActivity;
import com.yr.videos.ui.RankActivity;
import com.yr.videos.ui.TimetableActivity;
import com.yr.videos.ui.TrackListActivity;
import com.yr.videos.ui.VideoDepotActivity;
import com.yr.videos.ui.VideoDesActivity;
import com.yr.videos.ui.WebActivity;
import com.yr.videos.ui.activity.AZJActivityModifyMobile02;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens the app's screens. From an Activity, the sign-in and the download-choice page are
 * started for request REQUEST_CODE (the detail page waits for their results under it); from
 * another context every screen starts in a new task.
 */
public class NavigationManager {

    /** The request the sign-in and the download-choice page answer to. */
    public static final int REQUEST_CODE = 12031;
    /** The request the new-mobile page answers to (AZJActivityModifyMobile01 waits for it). */
    public static final int REQUEST_BIND_MOBILE = 0x01A8;

    /**
     * Debug builds only: lets web pages shown in the app be inspected from a desktop browser.
     */
    public static void initDebug(Activity activity) {
        // A process-wide setting that covers every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * Opens a link: an in-app intent ("intent:" or "#Intent;" form) through openIntent, a web page
     * in the web screen, anything else (tel:, market:, ...) in the app that handles it.
     */
    public static void open(Context context, String url) {
        // A null, empty or blank url opens nothing.
        if (url == null || url.trim().isEmpty()) return;
        if (url.startsWith("intent:") || url.contains("#Intent;")) {
            openIntent(context, url);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            getInstance(context, url, WebActivity.MODE_TITLE);
        } else {
            // If no app handles the scheme, start reports the error and nothing opens.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** open under the name the home page uses. */
    public static void openWeb(Context context, String url) {
        open(context, url);
    }

    /** open under the name the tracking tab uses. */
    public static void openUrl(Context context, String url) {
        open(context, url);
    }

    /**
     * Opens a web page in the web screen, shown as mode says (WebActivity.MODE_*: 1 with a title
     * bar, 11 without, 12 full screen without, 13 full screen with a title bar).
     */
    public static void getInstance(Context context, String url, int mode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_MODE, mode);
        start(context, intent);
    }

    /** The feedback page (a web page with a title bar). */
    public static void openFeedback(Context context, String url) {
        getInstance(context, url, WebActivity.MODE_TITLE);
    }

    /**
     * Opens an intent the mine tab's layout names, written as Intent.toUri gives it, e.g.
     * "intent:#Intent;component=com.yr.videos/.ui.SettingActivity;end"; an action without a
     * component is looked up in this app. A web address opens in the web screen.
     */
    public static void openIntent(Context context, String intentUri) {
        Intent intent;
        try {
            // A string that does not parse is reported and nothing opens.
            intent = Intent.parseUri(intentUri, 0);
        } catch (Exception e) {
            ErrorReporter.report(e);
            return;
        }
        Uri data = intent.getData();
        // A plain view of a web address with no target component opens in the web screen, not an
        // outside browser.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getComponent() == null && data != null
                && ("http".equals(data.getScheme()) || "https".equals(data.getScheme()))) {
            getInstance(context, data.toString(), WebActivity.MODE_TITLE);
            return;
        }
        // Without a component, the intent is limited to this package, so an action alone resolves
        // only among this app's screens.
        if (intent.getComponent() == null) intent.setPackage(context.getPackageName());
        start(context, intent);
    }

    /**
     * Sign-in by SMS code. From an Activity its result comes back under REQUEST_CODE
     * (ActivityUserBindLogin.RESULT_LOGIN_DONE once signed in).
     */
    public static void openLogin(Context context) {
        // From a non-Activity context there is nothing to return a result to, so the page starts
        // in a new task and no result comes back.
        startForResult(context, new Intent(context, ActivityUserBindLogin.class), REQUEST_CODE);
    }

    /** openLogin under the name the detail page uses. */
    public static void gotoLogin(Activity activity) {
        openLogin(activity);
    }

    /**
     * The step after the current mobile is verified: the page binding a new mobile. Its RESULT_OK
     * comes back to the verifying page under REQUEST_BIND_MOBILE.
     */
    public static void openBindNewMobile(Activity activity) {
        // Takes an Activity because the result must return to the verifying page.
        activity.startActivityForResult(new Intent(activity, AZJActivityModifyMobile02.class), REQUEST_BIND_MOBILE);
    }

    /** The timetable of the tracked series' airing days. */
    public static void openTimetable(Context context) {
        start(context, new Intent(context, TimetableActivity.class));
    }

    /** openTimetable under the name the tracking tab uses. */
    public static void openTimeTable(Context context) {
        openTimetable(context);
    }

    /** The series recommended for tracking. */
    public static void openRecommend(Context context) {
        start(context, new Intent(context, CatchTvRecommendActivity.class));
    }

    /** The rankings of series. */
    public static void openRankTable(Context context) {
        start(context, new Intent(context, RankActivity.class));
    }

    /** All the series the user tracks. */
    public static void openMore(Context context) {
        start(context, new Intent(context, TrackListActivity.class));
    }

    /**
     * The depot (片库) of a channel, filtered by genre id and area and time titles; the filter menus
     * come from the stored home tab of that channel.
     */
    public static void openDepot(Context context, int cid, String title, String genres, String area, String time) {
        Intent intent = new Intent(context, VideoDepotActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("title", title);
        intent.putExtra("genres_key", genres);
        intent.putExtra("area_key", area);
        intent.putExtra("time_key", time);
        // The filter menus come from the stored card of that cid. If no card is stored, or it has
        // no depot, the three map extras are absent.
        CardInfo card = CardHelp.HELP.loadCid(cid);
        if (card != null && card.getDepot() != null) {
            // The casts select the Serializable overload of putExtra.
            intent.putExtra("genres_map", (Serializable) card.getDepot().getGenres());
            intent.putExtra("area_map", (Serializable) card.getDepot().getArea());
            intent.putExtra("time_map", (Serializable) card.getDepot().getTime());
        }
        start(context, intent);
    }

    /** A video's detail page at an episode. */
    public static void openMediaDetail(Context context, String id, String index) {
        Intent intent = new Intent(context, VideoDesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", index);
        start(context, intent);
    }

    /**
     * The download-choice page (pick episodes to cache) of a video: extras "id", "type", "title",
     * "img" and the episodes as "EpisodeList" (ArrayList of EpisodeInfo).
     */
    public static void openPlayPage(Context context, String id, VPlayResult result, String type, String title,
                                    String img) {
        Intent intent = new Intent(context, VideoCacheActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("img", img);
        if (result != null && result.getMoves() != null) {
            // Copied into an ArrayList because the extra takes one. Without episodes,
            // "EpisodeList" is absent.
            intent.putParcelableArrayListExtra("EpisodeList", new ArrayList<EpisodeInfo>(result.getMoves()));
        }
        startForResult(context, intent, REQUEST_CODE);
    }

    /** openPlayPage under the name the downloaded-episodes page uses. */
    public static void openPlayer(Context context, String id, VPlayResult result, String type, String title,
                                  String img) {
        openPlayPage(context, id, result, type, title, img);
    }

    /** The downloaded episodes of one video. */
    public static void openPlayer(Context context, String videoId, String title) {
        Intent intent = new Intent(context, DownloadedVideoActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /** Plays one episode full screen. */
    public static void openEpisode(Context context, String videoId, String episode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", videoId);
        bundle.putString("index", episode);
        // The id and index travel inside a Bundle extra named "bundle", not as top-level extras.
        start(context, new Intent(context, FullPlayActivity.class).putExtra("bundle", bundle));
    }

    /** The downloads in progress. */
    public static void openDownloadCenter(Context context) {
        start(context, new Intent(context, DownloadingVideoActivity.class));
    }

    private static void startForResult(Context context, Intent intent, int requestCode) {
        // Only an Activity can receive a result; any other context gets a plain start.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only ActivityNotFoundException is caught here; any other exception from startActivity
        // reaches the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A link no app handles.
            ErrorReporter.report(e);
        }
    }
}
