/*
 * Holds one failed download's details in plain fields, set only by the constructor, with no
 * getters or setters; the type fields are ints, while the ids, index and time are strings.
 */
package com.yr.azj.bean;

/**
 * One failed download, kept for the start statistics upload.
 */
public class DownErrorInfo {

    private String channel;
    private String version;
    private int video_type;
    private int down_type;
    private String table_id;
    private String video_id;
    private String video_name;
    private String video_index;
    private String video_source;
    private String time;

    /**
     * Copies each argument into its field unchecked, so nulls are stored as given.
     */
    public DownErrorInfo(String channel, String version, int videoType, int downType, String tableId,
                         String videoId, String videoName, String videoIndex, String videoSource, String time) {
        this.channel = channel;
        this.version = version;
        this.video_type = videoType;
        this.down_type = downType;
        this.table_id = tableId;
        this.video_id = videoId;
        this.video_name = videoName;
        this.video_index = videoIndex;
        this.video_source = videoSource;
        this.time = time;
    }
}
