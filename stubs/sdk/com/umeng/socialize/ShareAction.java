package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction. The platform SDKs can't be had, so the content is handed
 * to another app the Android way: share() starts an ACTION_SEND chooser from the activity with the
 * web page's title, description and link, reports onStart at once and onResult on the main looper.
 * A test can make the next share fail with {@link #failNextShare(Throwable)}.
 */
public class ShareAction {

    private static Throwable nextFailure;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Throwable failure = nextFailure;
        nextFailure = null;
        if (failure == null && platform == null) {
            failure = new IllegalArgumentException("没有选择分享平台");
        }
        if (failure == null) {
            try {
                activity.startActivity(Intent.createChooser(buildSendIntent(), "分享到" + platform));
            } catch (RuntimeException e) {
                failure = e;
            }
        }
        final Throwable error = failure;
        // The chooser gives nothing back, so a share the user backs out of still reports onResult
        // here; Umeng reports onCancel then.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, error);
            }
        });
    }

    private Intent buildSendIntent() {
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) text.append(web.getTitle()).append('\n');
            if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
            text.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (web != null && web.getTitle() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        return send;
    }

    /** Test hook: the next share() reports onError with this error instead of sharing. */
    public static void failNextShare(Throwable error) {
        nextFailure = error;
    }
}
