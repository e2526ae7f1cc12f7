package com.yr.videos.bean;

import com.coder.mario.android.lib.utils.ParseUtil;

/**
 * The signed-in user: mobile, nickname, gender (1 male, 2 female, 0 unset), avatar and the token
 * that identifies the user to the server.
 */
public class UserInfo {

    private String mobile;
    private String nickname;
    /**
     * Arrives as text. getGenderInt turns a missing or non-numeric value into 0, the unset value.
     */
    private String gender;
    private String avatar;
    private String token;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGenderInt() {
        return ParseUtil.parse2Int(gender, 0);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }
}
