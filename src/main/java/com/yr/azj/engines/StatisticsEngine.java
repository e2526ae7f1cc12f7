/*
 * Declares the Retrofit form-post endpoints for usage statistics; each method returns an RxJava
 * Observable, so a request is sent only when it is subscribed.
 */
package com.yr.azj.engines;

import com.yr.videos.bean.SampleResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The statistics endpoints. Each answers a SampleResult whose code is 200 when the record was
 * taken and 0 when it failed.
 */
public interface StatisticsEngine {

    @FormUrlEncoded
    @POST("api/stat/search")
    Observable<SampleResult> uploadSearch(@Field("key") String key);

    @FormUrlEncoded
    @POST("api/stat/view")
    Observable<SampleResult> uploadView(@Field("video_type") int videoType);

    /**
     * Both arguments are JSON text that the caller has already built; Retrofit sends them as plain
     * form strings.
     */
    @FormUrlEncoded
    @POST("api/stat/start")
    Observable<SampleResult> uploadStart(@Field("start_data") String startJson, @Field("down_error") String downErrorJson);

    /**
     * video_type is a String here, while uploadView sends it as an int; both go out as form text.
     */
    @FormUrlEncoded
    @POST("api/stat/collect")
    Observable<SampleResult> uploadCollect(@Field("collect_type") int collectType, @Field("video_type") String videoType,
                                           @Field("table_id") String videoTableId, @Field("collect_num") int collectNum);

    @FormUrlEncoded
    @POST("api/stat/share")
    Observable<SampleResult> uploadShare(@Field("share_num") int shareNum);

    @FormUrlEncoded
    @POST("api/stat/vip")
    Observable<SampleResult> uploadVip(@Field("id") String id, @Field("name") String name, @Field("data") String data,
                                       @Field("type") String type, @Field("aboard_time") long aboardTime,
                                       @Field("channel") String channelName);

    @FormUrlEncoded
    @POST("api/stat/upgrade")
    Observable<SampleResult> uploadUpApp(@Field("version") String version);
}
