/*
 * Retrofit interface for this code's HTTP calls. Every method returns an Observable of the raw
 * ResponseBody, leaving parsing to a mapper such as GsonMapper or DecryptingGsonMapper. Most
 * methods are form-encoded POSTs whose @Field names are the names sent to the server. Paths that
 * begin with a slash resolve against the host of the Retrofit base URL. The reporting and config
 * methods use absolute URLs, which Retrofit uses in place of the base URL.
 */
package com.js.movie;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MovieApiService {

    @POST("/v4-em/tab")
    Observable<ResponseBody> getTabs();

    @FormUrlEncoded
    @POST("/v4-em/picture/barrage-list")
    Observable<ResponseBody> getBarrageList(
            @Field("picture_id") int pictureId,
            @Field("index_id") int indexId,
            @Field("uid") int uid );

    /**
     * contentId is sent as a String here, while several other methods take content_id as an int.
     */
    @FormUrlEncoded
    @POST("/v4-em/comment")
    Observable<ResponseBody> postComment(
            @Field("uid") int uid,
            @Field("content_id") String contentId,
            @Field("index_id") int indexId);

    @FormUrlEncoded
    @POST("/v4-em/find-like")
    Observable<ResponseBody> findLike(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_id") int contentId,
            @Field("content_page") int page );

    /**
     * This path starts with /v4 rather than /v4-em; addViewRecord does the same.
     */
    @FormUrlEncoded
    @POST("/v4/comment/thumb-up")
    Observable<ResponseBody> thumbUpComment(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("to_uid") int toUid,
            @Field("comment_id") int commentId,
            @Field("type") int type);


    @FormUrlEncoded
    @POST("/v4-em/gif-list")
    Observable<ResponseBody> getGifList(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_bj_id") String bjId );

    @FormUrlEncoded
    @POST("/v4-em/content")
    Observable<ResponseBody> getContent(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_type") String pageType,
            @Field("content_page") int page );

    /**
     * Absolute URL on its own host and port, so this call goes there whatever the base URL is; the
     * same holds for reportColumn, reportContent, reportDown, reportRun and getConfig.
     */
    @FormUrlEncoded
    @POST("http://collector.example:82/stat/runtime")
    Observable<ResponseBody> reportRuntime( @Field("use_time") long useTime );

    @FormUrlEncoded
    @POST("http://collector.example:82/stat/column")
    Observable<ResponseBody> reportColumn( @Field("column") String pageType );

    /**
     * All eight values are sent as separate form fields; Retrofit leaves out any field whose
     * argument is null.
     */
    @FormUrlEncoded
    @POST("http://collector.example:82/stat/content")
    Observable<ResponseBody> reportContent(
            @Field("view_json" ) String viewJson,
            @Field("play_json" ) String playJson,
            @Field("praise_json" ) String praiseJson,
            @Field("comment_json" ) String commentJson,
            @Field("share_json" ) String shareJson,
            @Field("click_gif_json" ) String clickGifJson,
            @Field("effect_play_json" ) String effectPlayJson,
            @Field("single_gif_praise_json" ) String singleGifPraiseJson );

    /**
     * The only GET request; it has no parameters and uses an absolute URL on its own host.
     */
    @GET("http://config-server.example:82/api/v3-em/config")
    Observable<ResponseBody> getConfig();

    @FormUrlEncoded
    @POST("/v4/default/add-view-record")
    Observable<ResponseBody> addViewRecord(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_id") int contentId);

    @FormUrlEncoded
    @POST("/v4-em/default/play")
    Observable<ResponseBody> reportPlay(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_id") int contentId,
            @Field("topic_id") int topicId,
            @Field("scenes") int scenes);

    @FormUrlEncoded
    @POST("/v4-em/default/thumb-up")
    Observable<ResponseBody> thumbUp(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_id") String contentId,
            @Field("type") int thumbStatus);

    @FormUrlEncoded
    @POST("http://collector.example:82/stat/down")
    Observable<ResponseBody> reportDown(@Field("down_url") String url);

    @FormUrlEncoded
    @POST("/v4-em/default/share")
    Observable<ResponseBody> share(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("content_id") int contentId);


    /**
     * The Java names differ from the form names: contentId is sent as picture_id, and gifId as
     * content_id.
     */
    @FormUrlEncoded
    @POST("/v4-em/picture/thumb-up")
    Observable<ResponseBody> pictureThumbUp(
            @Field("uid") int uid,
            @Field("token") String token,
            @Field("picture_id") int contentId,
            @Field("content_id") int gifId,
            @Field("type") int thumbStatus);

    @FormUrlEncoded
    @POST("http://collector.example:82/stat/run")
    Observable<ResponseBody> reportRun(
            @Field("nums") String nums
    );
}
