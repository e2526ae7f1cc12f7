package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

/**
 * Stand-in for GDT's ContentData: a content item (article or video) of a content stream, with the
 * texts and images the app shows and its exposure and click reports.
 */
public interface ContentData extends ContentAdData {

    ContentType getContentType();

    boolean isBigPic();

    List<String> getImages();

    String getTitle();

    String getFrom();

    String getElapseTime();

    String getPlayCount();

    void onExpouse(View view);

    void onClick(View view);
}
