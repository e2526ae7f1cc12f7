package com.yr.videos;

import com.yr.azj.base.BaseFeedAdInteractionListener;

/**
 * The exit dialog's name for the TT ad interaction listener: BaseFeedAdInteractionListener.
 */
public class FeedAdInteractionListener extends BaseFeedAdInteractionListener {
}
