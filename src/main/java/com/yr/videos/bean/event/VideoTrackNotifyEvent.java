package com.yr.videos.bean.event;

/**
 * Posted when the server took a change to the tracked series (FavoriteManager), so the tracking
 * tab redraws its rows.
 */
public class VideoTrackNotifyEvent {
}
