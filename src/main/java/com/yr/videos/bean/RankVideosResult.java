package com.yr.videos.bean;

import java.util.List;

/**
 * A page of a sorted ranking. status 0 = videos follow, 1 = nothing (more) to show.
 */
public class RankVideosResult extends BaseResult {

    private int status;
    private List<VideoInfo> videos;

    public int getStatus() {
        return status;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }
}
