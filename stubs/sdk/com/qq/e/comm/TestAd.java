package com.qq.e.comm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT stand-in (com.qq.e.*). GDT's ad service is not rebuilt: every load answers "no
 * ad" ({@link #noAd()}) on the main looper. A test may give the next load one ad with
 * {@link #setNext}; nothing else sets it.
 */
public final class TestAd {

    private static TestAd next;

    public final String title;
    public final String desc;
    public final String imgUrl;
    public final String clickUrl;

    private TestAd(String title, String desc, String imgUrl, String clickUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.clickUrl = clickUrl;
    }

    /** Test hook: the next GDT ad load (express or native) delivers this ad. */
    public static synchronized void setNext(String title, String desc, String imgUrl, String clickUrl) {
        next = new TestAd(title, desc, imgUrl, clickUrl);
    }

    /** The ad a test gave for this load, or null (no ad); it is used up. */
    public static synchronized TestAd take() {
        TestAd ad = next;
        next = null;
        return ad;
    }

    /** GDT's "no ad" answer. */
    public static AdError noAd() {
        return new AdError("没有广告");
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Opens the ad's landing page, as a click on a GDT ad does. */
    public void open(Context context) {
        if (clickUrl != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
