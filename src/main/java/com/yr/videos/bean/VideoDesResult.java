/*
 * Holds a video detail response as read-only fields. Each getter returns its field as stored, so
 * any part missing from the response stays null and callers must check a list before iterating it.
 */
package com.yr.videos.bean;

import java.util.List;

/**
 * The detail page's data: the video, its episodes, three recommendation grids and recommended
 * apps.
 */
public class VideoDesResult extends BaseResult {

    private VideoInfo currentVideo;
    /**
     * Episodes of currentVideo, the same EpisodeInfo rows VPlayResult carries.
     */
    private List<EpisodeInfo> episodeInfos;
    private List<VideoInfo> recommendVideos;
    private List<VideoInfo> syncVideos;
    private List<VideoInfo> publicVideos;
    private List<RecommendAppsInfo> recommendApps;

    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    public List<EpisodeInfo> getEpisodeInfos() {
        return episodeInfos;
    }

    public List<VideoInfo> getRecommendVideos() {
        return recommendVideos;
    }

    public List<VideoInfo> getSyncVideos() {
        return syncVideos;
    }

    public List<VideoInfo> getPublicVideos() {
        return publicVideos;
    }

    public List<RecommendAppsInfo> getRecommendApps() {
        return recommendApps;
    }
}
