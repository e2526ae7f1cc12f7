package com.js.movie;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/**
 * GSYVideoPlayer's option builder under the name the soybean rows use: collects a player's
 * settings and source and applies them with build(player).
 */
public class VideoOptionBuilder extends GSYVideoOptionBuilder {
}
