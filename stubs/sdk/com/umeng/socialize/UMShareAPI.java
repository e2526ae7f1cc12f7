package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng share's UMShareAPI. Activities forward their results to it; the real SDK
 * finishes QQ/WeChat shares from them. Here ShareAction hands content to the system chooser and
 * reports the result itself, so no share waits on an activity result.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No share started by ShareAction waits on an activity result.
    }
}
