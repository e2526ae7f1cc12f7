/*
 * Holds one process-wide instance that lazily creates a single MovieApiImpl on the first
 * getApiService call and returns that same MovieApi on every later call.
 */
package com.garrevik.manager;

import com.js.movie.MovieApi;
import com.js.movie.MovieApiImpl;

public class ApiServiceManager {

    private MovieApi apiService;
    private static ApiServiceManager instance = null;

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private ApiServiceManager() {}

    public static synchronized ApiServiceManager getInstance() {
        if (instance == null) {
            synchronized (ApiServiceManager.class) {
                if (instance == null) {
                    instance = new ApiServiceManager();
                }
            }
        }
        return instance;
    }

    public MovieApi getApiService() {
        if (apiService == null) {
            apiService = new MovieApiImpl();
        }
        return apiService;
    }
}
