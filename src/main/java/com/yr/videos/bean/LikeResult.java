package com.yr.videos.bean;

import java.util.List;

/**
 * The guess-you-like picks the start-up popup shows.
 */
public class LikeResult extends BaseResult {

    /**
     * Null when the server sent no picks; not defaulted to an empty list.
     */
    private List<VideoInfo> videos;

    public List<VideoInfo> getVideos() {
        return videos;
    }
}
