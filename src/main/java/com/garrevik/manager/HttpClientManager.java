/*
 * Keeps one shared HttpClientWrapper around a single OkHttpClient, built on the first request with
 * fixed connect and read timeouts and a BackendAddress interceptor. Every caller of getHttpClient
 * reuses the same client and interceptor.
 */
package com.garrevik.manager;

import com.js.movie.HttpClientWrapper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientManager {

    private HttpClientWrapper httpClient;
    private static HttpClientManager instance = null;

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public HttpClientWrapper getHttpClient() {
        if (httpClient == null) {
            // 两项超时时间均为 10 秒
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10_000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10_000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new com.yr.videos.BackendAddress())
                    .build();

            // Built once; later calls skip the builder and return this wrapper.
            httpClient = new HttpClientWrapper(okHttpClient);
        }
        return httpClient;
    }
}
