/*
 * Declares the backend's HTTP calls as a Retrofit interface. Retrofit builds each request from the
 * method's annotations and parses the JSON reply into the type inside the returned RxJava
 * Observable. The Observable is cold: nothing is sent until it is subscribed, and each new
 * subscription sends the request again. Some replies come in the generic DataResult wrapper around
 * their payload, while others use their own result beans.
 */
package com.yr.videos;

import com.yr.videos.bean.ApplicationConfigResult;
import com.yr.videos.bean.CardBean;
import com.yr.videos.bean.ColumnResult;
import com.yr.videos.bean.DataResult;
import com.yr.videos.bean.LikeResult;
import com.yr.videos.bean.MediaRankResult;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.bean.RankVideosResult;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.SubVBean;
import com.yr.videos.bean.UserResult;
import com.yr.videos.bean.VPlayResult;
import com.yr.videos.bean.VideoDesResult;
import com.yr.videos.bean.WebCardInfo;
import com.yr.videos.bean.advertisement.AZJAdvertisementConfig;
import com.yr.videos.bean.channel.CResult;
import com.yr.videos.bean.search.SResult;
import com.yr.videos.bean.subject.SjCard;
import com.yr.videos.bean.subject.SjList;
import com.yr.videos.bean.subject.SjVideo;
import com.yr.videos.db.bean.CardInfo;
import com.yr.videos.db.bean.PursueVideoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The video API's endpoints, relative to AppConstants.API_HOST. Reads are GETs, changes are form
 * POSTs; requests of a signed-in user carry its token in the "token" header (see ApiHelper).
 */
interface ApiService {

    @GET("api/app/config")
    Observable<ApplicationConfigResult> getApplicationConfig();

    @GET("api/ad/config")
    Observable<DataResult<AZJAdvertisementConfig>> getAdvertisementConfig();

    @GET("api/home/tabs")
    Observable<DataResult<List<CardInfo>>> getHomeTabs();

    /**
     * All five values go into the query string. The int and long values are always sent, even when
     * they are 0. A String that is null is left out by Retrofit, so callers may pass null for
     * scheduleType or bTitle.
     */
    @GET("api/home/cards")
    Observable<CardBean> getCards(@Query("position") int position, @Query("cid") int cid,
                                  @Query("sj_type") String scheduleType, @Query("b_title") String bTitle,
                                  @Query("last_ts") long lastTs);

    @GET("api/channel/menu")
    Observable<CResult> getChannelMenu();

    /**
     * The episode is sent as a String under the name "index", the same name parseVideo uses for
     * it.
     */
    @GET("api/video/detail")
    Observable<VideoDesResult> getVideoDetail(@Query("id") String id, @Query("index") String episode);

    @GET("api/video/episodes")
    Observable<VPlayResult> getEpisodes(@Query("id") String id);

    /**
     * sourceId is an Integer, not an int, so a null value leaves the "source" parameter out of the
     * URL entirely.
     */
    @GET("api/video/parse")
    Observable<DataResult<MovieResult>> parseVideo(@Query("id") String id, @Query("index") String episode,
                                                   @Query("source") Integer sourceId);

    @GET("api/video/guess")
    Observable<LikeResult> loadGuess();

    @GET("api/collect/list")
    Observable<DataResult<List<SubVBean>>> getCollection();

    @FormUrlEncoded
    @POST("api/collect/add")
    Observable<SampleResult> collect(@Field("video_id") String videoId, @Field("title") String title,
                                     @Field("img") String img, @Field("index") String index,
                                     @Field("sub_title") String subTitle);

    @FormUrlEncoded
    @POST("api/collect/delete")
    Observable<SampleResult> uncollect(@Field("ids") String ids);

    @GET("api/column")
    Observable<ColumnResult> loadColumns(@Query("channel") String channel, @Query("key") String key);

    @GET("api/track/recommend")
    Observable<MediaRankResult> getTrackRecommend();

    @GET("api/track/timetable")
    Observable<MediaRankResult> getTimetable(@Query("day") int day);

    @GET("api/track/list")
    Observable<DataResult<List<PursueVideoBean>>> getTrackList();

    /**
     * Non-String fields are sent as their text, so finished=true and progress=0.5 go into the body
     * as "true" and "0.5". The primitive int, boolean and float values are always present.
     */
    @FormUrlEncoded
    @POST("api/track/add")
    Observable<SampleResult> addTrack(@Field("video_id") String videoId, @Field("title") String title,
                                      @Field("pic") String pic, @Field("index") int index,
                                      @Field("maximum") int maximum, @Field("clarity") String clarity,
                                      @Field("finished") boolean finished, @Field("progress") float progress);

    @FormUrlEncoded
    @POST("api/track/delete")
    Observable<SampleResult> cancelTrack(@Field("video_id") String videoId);

    /**
     * The channel id is an int, so it is always sent; a 0 goes out as channel=0.
     */
    @GET("api/rank/list")
    Observable<MediaRankResult> getRankList(@Query("channel") int channelId);

    @GET("api/rank/cards")
    Observable<DataResult<List<WebCardInfo>>> getSortCards();

    /**
     * page and filter_id are always sent, including 0, because both are primitive ints.
     */
    @GET("api/rank/videos")
    Observable<RankVideosResult> getRankVideos(@Query("wc_id") int wcId, @Query("page") int page,
                                               @Query("filter_id") int filterId);

    @GET("api/subject/cards")
    Observable<SjCard> getSubjectCards();

    @GET("api/subject/list")
    Observable<SjList> getSubjectList(@Query("card_id") int cardId, @Query("page") int page,
                                      @Query("size") int size);

    @GET("api/subject/videos")
    Observable<DataResult<List<SjVideo>>> getSubjectVideos(@Query("id") int id);

    /**
     * The three filter Strings are skipped when null, while cid and page are always included.
     */
    @GET("api/depot/list")
    Observable<SjList> getDepotSubjects(@Query("genres") String genresId, @Query("area") String area,
                                        @Query("time") String time, @Query("cid") int cid,
                                        @Query("page") int page);

    @GET("api/search")
    Observable<SResult> search(@Query("key") String key);

    @GET("api/search/hot")
    Observable<SResult> getHotSearch();

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<SampleResult> sendSmsCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Unlike the other POSTs, which reply with SampleResult, this one returns UserResult so that
     * the signed-in user's data comes back with it.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<UserResult> signIn(@Field("mobile") String mobile, @Field("code") String code,
                                  @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("api/user/verify")
    Observable<SampleResult> verifyMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Both the new and old mobile numbers go into the same request along with the code and device
     * token.
     */
    @FormUrlEncoded
    @POST("api/user/bind")
    Observable<SampleResult> bindMobile(@Field("mobile") String mobile, @Field("old_mobile") String oldMobile,
                                        @Field("code") String code, @Field("device_token") String deviceToken);

    /**
     * gender is an Integer, so passing null leaves it out of the body, just like a null nickname
     * or avatar.
     */
    @FormUrlEncoded
    @POST("api/user/modify")
    Observable<UserResult> modifyUserInfo(@Field("nickname") String nickname, @Field("avatar") String avatar,
                                          @Field("gender") Integer gender);
}
