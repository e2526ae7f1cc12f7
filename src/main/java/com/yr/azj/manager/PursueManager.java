package com.yr.azj.manager;

import com.yr.videos.manager.FavoriteManager;

/**
 * com.yr.videos.manager.FavoriteManager (the tracked series) under the name this package's
 * classes use.
 */
public class PursueManager extends FavoriteManager {
}
