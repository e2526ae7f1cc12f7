package com.yr.videos.bean.event;

/**
 * Posted by the downloads; isRefresh asks the download lists to reload.
 */
public class DownEvent {

    /**
     * false reports a change without asking the lists to reload.
     */
    public final boolean isRefresh;

    public DownEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
