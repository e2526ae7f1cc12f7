package com.yr.azj.manager;

/**
 * com.yr.videos.manager.UserManager (the signed-in user) under the name this package's classes
 * use.
 */
public class UserManager extends com.yr.videos.manager.UserManager {
}
