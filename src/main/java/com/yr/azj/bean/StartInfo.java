package com.yr.azj.bean;

/**
 * One recorded launch for the start statistics: channel, app version, how long the previous
 * session ran (seconds) and when it started (seconds).
 */
public class StartInfo {

    private String channel;
    private String version;
    private int runtime;
    /**
     * Seconds, not milliseconds. A raw System.currentTimeMillis() value would be 1000 times too
     * large.
     */
    private long start_time;

    public StartInfo(String channel, String version, int runtime, long startTime) {
        this.channel = channel;
        this.version = version;
        this.runtime = runtime;
        this.start_time = startTime;
    }
}
