package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's UMShareAPI. Activities forward their results to it; the real SDK
 * finishes QQ/WeChat shares from them. Here ShareAction hands content to the system chooser and
 * reports the result itself, so no share waits on an activity result. QQ/WeChat sign-in is not
 * rebuilt: every authorization answers "cancelled", as when the user backs out of the other app.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Asks the platform for the user's account; here the user always cancels. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No share started by ShareAction waits on an activity result.
    }
}
