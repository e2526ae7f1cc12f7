package com.yf.soybean.listenter;

import com.garrevik.manager.ViewStatCache;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanViewStatBean;

/**
 * Listener of the share of a soybean item: a share that went through is counted in the share
 * stats. Subclasses add what their screen shows.
 */
public class ShareActionListener implements UMShareListener {

    private final SoybeanContentInfoPlus content;

    public ShareActionListener(SoybeanContentInfoPlus content) {
        this.content = content;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    /**
     * Only a share that went through is counted. onStart, onError and onCancel record nothing, so
     * a failed or cancelled share never reaches the share stats.
     */
    @Override
    public void onResult(SHARE_MEDIA media) {
        ViewStatCache.getInstance().addViewStats6(SoybeanViewStatBean.of(content, "1"));
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable error) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
