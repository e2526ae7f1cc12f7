package com.yr.videos;

import com.yr.azj.base.BaseFeedAdInteractionListener;

/**
 * The H5 exit dialog's name for the TT ad interaction listener: BaseFeedAdInteractionListener.
 */
public class AdInteractionListener extends BaseFeedAdInteractionListener {
}
