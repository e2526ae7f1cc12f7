package com.yr.videos.media.error;

/**
 * A playback failure the player reports: a code (102 player error, 202 parse error) and what went
 * wrong.
 */
public class VideoException extends Exception {

    /**
     * The message is the code, then the text: 202 and "bad url" give "202: bad url".
     */
    public VideoException(int code, String message) {
        super(code + ": " + message);
    }
}
