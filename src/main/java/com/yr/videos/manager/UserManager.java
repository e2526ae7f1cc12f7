package com.yr.videos.manager;

import com.yr.videos.PrefsHelper;

/**
 * The signed-in user, kept across restarts.
 */
public class UserManager {

    private static final String KEY_USER = "sp_key_user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return PrefsHelper.get(KEY_USER, (String) null) != null;
    }
}
