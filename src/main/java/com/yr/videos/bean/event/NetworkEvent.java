package com.yr.videos.bean.event;

/**
 * Posted when the network connection changes.
 */
public class NetworkEvent {
}
