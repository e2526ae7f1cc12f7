package com.yr.videos.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of a download's request headers (a JSON object of strings), for Gson.
 */
class HeaderTypeToken extends TypeToken<Map<String, String>> {

    /**
     * As a subclass it keeps the generic Map type at runtime, where Gson can read it.
     */
    HeaderTypeToken(DownloadingVideoActivity.InnerVideoHolder holder) {
    }
}
