package com.yr.videos.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yr.videos.ApiHelper;
import com.yr.videos.PrefsHelper;
import com.yr.videos.bean.UserInfo;
import com.yr.videos.bean.UserResult;

/**
 * The signed-in user, kept across restarts: the user the server sent at sign-in (or after a
 * profile change), stored as JSON in the preferences.
 */
public class UserManager {

    private static final String KEY_USER = "sp_key_user_info";
    private static final UserManager INSTANCE = new UserManager();

    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    /** isLoggedIn under the name most screens use. */
    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * @return the signed-in user, or null when nobody is signed in
     */
    public UserInfo getUserInfo() {
        // Nothing stored means nobody is signed in; isLoggedIn depends on this null.
        String json = PrefsHelper.get(KEY_USER, (String) null);
        // Parsed again on each call, so every caller gets its own UserInfo, and changing it does
        // not touch the stored user.
        return json == null ? null : gson.fromJson(json, UserInfo.class);
    }

    /** getUserInfo under the name the mine tab uses. */
    public UserInfo getUser() {
        return getUserInfo();
    }

    /**
     * Keeps the user a sign-in or a profile change answered with.
     */
    public void saveUser(UserResult result) {
        // A result without data leaves the stored user unchanged.
        if (result == null || result.getData() == null) return;
        PrefsHelper.put(KEY_USER, gson.toJson(result.getData()));
    }

    /**
     * The user's mobile after binding a new one.
     */
    public void setMobile(String mobile) {
        // With nobody signed in, nothing is written.
        UserInfo user = getUserInfo();
        if (user == null) return;
        // The JSON tree is edited rather than the bean, so only "mobile" is replaced and every
        // other stored field keeps its value.
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        json.addProperty("mobile", mobile);
        PrefsHelper.put(KEY_USER, gson.toJson(json));
    }

    /**
     * Signs out on this device: the user and the token are forgotten.
     */
    public void clearLoginData(Activity activity) {
        PrefsHelper.put(KEY_USER, (String) null);
        ApiHelper.signOut();
    }
}
