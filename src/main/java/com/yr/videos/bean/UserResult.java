package com.yr.videos.bean;

/**
 * The user after signing in or changing the profile.
 */
public class UserResult extends BaseResult {

    /**
     * Null when the response carries no user data.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
