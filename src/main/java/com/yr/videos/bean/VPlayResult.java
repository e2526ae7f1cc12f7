package com.yr.videos.bean;

import java.util.List;

/**
 * The episode list of a video.
 */
public class VPlayResult extends BaseResult {

    /**
     * Null when the response carries no episode list.
     */
    private List<EpisodeInfo> moves;

    public List<EpisodeInfo> getMoves() {
        return moves;
    }
}
