package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's GSYMediaPlayerListener: what GSYVideoManager reports to the player
 * view that currently owns playback.
 */
public interface GSYMediaPlayerListener {

    /**
     * Fewer methods than GSY's.
     */
    void onPrepared();

    void onAutoCompletion();

    /** Another view took over playback (or all videos were released). */
    void onCompletion();

    void onError(int what, int extra);

    /** The back key left full screen (GSYVideoManager.backFromWindowFull). */
    void onBackFullscreen();
}
