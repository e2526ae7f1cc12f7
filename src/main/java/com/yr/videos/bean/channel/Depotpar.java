package com.yr.videos.bean.channel;

import com.yr.videos.bean.depot.DKey;

/**
 * The depot filter a channel menu entry opens with: the same keys as a button's DKey.
 */
public class Depotpar extends DKey {
}
