package com.yr.videos.bean.event;

/**
 * Posted when the tracked series have changed, so the tracking tab reloads them.
 */
public class VideoTrackNotifyEvent {
}
