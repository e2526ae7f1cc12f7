package com.yr.videos.db.bean;

/**
 * A tracked (追剧) video: the episode the user reached, the latest episode out and the progress
 * in the reached episode (0-1).
 */
public class PursueVideoBean {

    private String video_id;
    private String tittle;
    private String pic;
    private String clarity;
    /**
     * Both are episode numbers, so maximum - index is how many released episodes lie beyond the
     * one reached.
     */
    private int index;
    private int maximum;
    /**
     * A fraction: 0.25 means a quarter of the reached episode; multiply by 100 for a percentage.
     */
    private float progress;

    public String getVideo_id() {
        return video_id;
    }

    public String getTittle() {
        return tittle;
    }

    public String getPic() {
        return pic;
    }

    public String getClarity() {
        return clarity;
    }

    public int getIndex() {
        return index;
    }

    public int getMaximum() {
        return maximum;
    }

    public float getProgress() {
        return progress;
    }
}
