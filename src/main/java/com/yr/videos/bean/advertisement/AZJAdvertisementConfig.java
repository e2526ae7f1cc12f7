/*
 * Groups the server's per-slot ad settings into one Serializable object; every
 * AZJAdvertisementHost is Serializable too, so the whole tree can be serialized together. Each
 * getter returns one slot's host as stored, or null when that slot was not given, so callers must
 * check before reading a host's settings.
 */
package com.yr.videos.bean.advertisement;

import java.io.Serializable;

/**
 * The ad slots the server configures, one host each.
 */
public class AZJAdvertisementConfig implements Serializable {

    private AZJAdvertisementHost application_insert;
    private AZJAdvertisementHost exit;
    private AZJAdvertisementHost search;
    /**
     * splash_1 and splash_2 are separate slots, each with its own host, sources and timings.
     */
    private AZJAdvertisementHost splash_1;
    private AZJAdvertisementHost splash_2;
    private AZJAdvertisementHost video_insert;
    private AZJAdvertisementHost video_paste;
    private AZJAdvertisementHost video_pause;
    private AZJAdvertisementHost video_page_1;
    /**
     * video_page_1 and video_page_2 likewise keep separate hosts.
     */
    private AZJAdvertisementHost video_page_2;

    public AZJAdvertisementHost getAZJAdvertisementHostApplicationInsert() {
        return application_insert;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostExit() {
        return exit;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostSearch() {
        return search;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostSplash1() {
        return splash_1;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostSplash2() {
        return splash_2;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostVideoInsert() {
        return video_insert;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostVideoPaste() {
        return video_paste;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostVideoPause() {
        return video_pause;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostVideoPage1() {
        return video_page_1;
    }

    public AZJAdvertisementHost getAZJAdvertisementHostVideoPage2() {
        return video_page_2;
    }
}
