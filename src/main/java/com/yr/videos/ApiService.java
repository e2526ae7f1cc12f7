package com.yr.videos;

import com.yr.videos.bean.ApplicationConfigResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The video API's endpoints, relative to AppConstants.API_HOST.
 */
interface ApiService {

    @GET("api/app/config")
    Observable<ApplicationConfigResult> getApplicationConfig();
}
