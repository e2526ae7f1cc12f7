package com.js.movie;

import okhttp3.OkHttpClient;

/**
 * Holds the soybean module's plain OkHttp client (no request signing).
 */
public class HttpClientWrapper {

    /**
     * The wrapper adds nothing of its own to this client.
     */
    private final OkHttpClient client;

    public HttpClientWrapper(OkHttpClient client) {
        this.client = client;
    }
}
