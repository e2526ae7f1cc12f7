package com.yr.videos.bean;

import java.util.List;

/**
 * A list of series: a ranking, the tracking picks or a day of the timetable.
 */
public class MediaRankResult extends BaseResult {

    /**
     * Null when the response carries no list.
     */
    private List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }
}
