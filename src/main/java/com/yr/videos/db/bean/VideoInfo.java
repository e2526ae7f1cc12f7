package com.yr.videos.db.bean;

/**
 * A video of a home box. It is the server's video item, the same as bean.VideoInfo.
 */
public class VideoInfo extends com.yr.videos.bean.VideoInfo {
}
