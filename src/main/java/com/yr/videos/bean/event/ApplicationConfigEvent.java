package com.yr.videos.bean.event;

/**
 * Posted when a new application configuration has been loaded.
 */
public class ApplicationConfigEvent {
}
