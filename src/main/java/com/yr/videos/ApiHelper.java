package com.yr.videos;

import android.content.Context;
import android.text.TextUtils;

import com.uber.autodispose.AutoDisposeConverter;
import com.yr.videos.bean.BaseResult;
import com.yr.videos.bean.CardBean;
import com.yr.videos.bean.CollectInfo;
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
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJNullResponseException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.util.NetworkUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests to the video API. Each call runs in the background and delivers its bean to
 * the subscriber on the main thread; failures arrive in onError as AZJUnconnectNetworkException
 * (no network), AZJIllegalCodeException (the server answered with a code other than 200) or
 * AZJNullResponseException (no body or no data). Requests that take a lifecycle converter stop
 * delivering once the screen it belongs to ends. The signed-in user's token (kept by signIn,
 * dropped by signOut) goes with every request in the "token" header.
 */
public class ApiHelper {

    /**
     * signIn stores the token under this key, and the interceptor reads it again before every
     * request.
     */
    private static final String KEY_TOKEN = "sp_key_user_token";

    /**
     * Built once, on first use, by create, then shared by every endpoints interface.
     */
    private static Retrofit retrofit;
    private static ApiService service;

    /**
     * @return the Retrofit service for an endpoints interface of the video API
     */
    public static synchronized <T> T create(Class<T> endpoints) {
        // synchronized keeps two threads from building two clients; later calls reuse this one
        // whatever endpoints class they pass.
        if (retrofit == null) {
            // Both timeouts are 10 seconds. A timeout is an IOException, so checked() reports it
            // as AZJUnconnectNetworkException.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new BackendAddress())
                    .addInterceptor(chain -> {
                        // The token is read per request, not when the client is built, so signIn
                        // and signOut take effect on the next call without rebuilding anything.
                        String token = PrefsHelper.getString(KEY_TOKEN, null);
                        Request request = chain.request();
                        // A null or empty token sends the request without the header.
                        if (!TextUtils.isEmpty(token))
                            request = request.newBuilder().header("token", token).build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.API_HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // Each call gives a new proxy; service() keeps the ApiService one.
        return retrofit.create(endpoints);
    }

    static synchronized ApiService service() {
        // Created lazily; synchronized so every caller shares one instance.
        if (service == null) service = create(ApiService.class);
        return service;
    }

    /**
     * Runs the request on the io scheduler, checks the response's code and maps failures to the
     * app's exceptions; results arrive on the main thread.
     */
    static <T extends BaseResult> ObservableTransformer<T, T> checked() {
        // defer checks connectivity at each subscription, not when the transformer is built;
        // offline, nothing is sent. subscribeOn moves the check, the request and the code check to
        // io; observeOn moves delivery to the main thread.
        return upstream -> Observable.defer(() -> NetworkUtil.isConnected(AppContext.getContext())
                ? upstream : Observable.<T>error(new AZJUnconnectNetworkException()))
                .map(result -> {
                    // Throwing inside map turns the response into onError with this exception.
                    if (result == null) throw new AZJNullResponseException();
                    // Any code other than BaseResult.CODE_OK fails with its code and message, so
                    // callers can tell apart cases such as sendSmsCode's 2 and 3.
                    if (result.getCode() != BaseResult.CODE_OK)
                        throw new AZJIllegalCodeException(result.getCode(), result.getMsg());
                    // After this map, any IOException from the transport becomes
                    // AZJUnconnectNetworkException; other errors pass on unchanged.
                    return result;
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(
                        e instanceof IOException ? new AZJUnconnectNetworkException() : e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * checked() for a response whose payload is under "data": delivers the payload, or
     * AZJNullResponseException when there is none.
     */
    static <T> ObservableTransformer<DataResult<T>, T> data() {
        // checked() runs first, so this map and its null check run on the main thread, after the
        // code check.
        return upstream -> upstream.compose(ApiHelper.<DataResult<T>>checked()).map(result -> {
            // A 200 answer without data fails here instead of mapping to null, which RxJava does
            // not allow.
            if (result.getData() == null) throw new AZJNullResponseException();
            return result.getData();
        });
    }

    /**
     * Delivers only while the converter's scope is active; once it ends, the subscription is
     * disposed and no callbacks arrive.
     */
    private static <T> void subscribe(Observable<T> request, AutoDisposeConverter<T> lifecycle,
                                      Observer<T> subscriber) {
        request.as(lifecycle).subscribe(subscriber);
    }

    /**
     * The application configuration, with the newest version (Settings' update check).
     */
    public static void checkUpdate(BaseSubscriber subscriber) {
        // Calls without a lifecycle converter deliver whether or not the caller's screen still
        // exists.
        service().getApplicationConfig().compose(checked()).subscribe(subscriber);
    }

    /**
     * The ad slots' configuration.
     */
    public static void getAdvertisementConfig(Observer<AZJAdvertisementConfig> subscriber) {
        // data() unwraps DataResult, so the subscriber gets the AZJAdvertisementConfig itself.
        service().getAdvertisementConfig().compose(data()).subscribe(subscriber);
    }

    /**
     * The home tab's channels (their cid, position, title, page type and depot filters).
     */
    public static void getHomeTabs(Observer<List<CardInfo>> subscriber) {
        service().getHomeTabs().compose(data()).subscribe(subscriber);
    }

    /**
     * The card boxes of a home channel page (categoryId) or schedule page (scheduleType). lastTs is
     * the last_ts of the data shown; status 1 answers that nothing is newer.
     */
    public static void getCards(Context context, int position, int categoryId, String scheduleType,
                                String bTitle, long lastTs, Observer<CardBean> subscriber) {
        // Retrofit leaves a null scheduleType or bTitle out of the query.
        service().getCards(position, categoryId, scheduleType, bTitle, lastTs).compose(checked())
                .subscribe(subscriber);
    }

    public static void getChannelMenu(Context context, AutoDisposeConverter<CResult> lifecycle,
                                      Observer<CResult> subscriber) {
        subscribe(service().getChannelMenu().compose(checked()), lifecycle, subscriber);
    }

    /**
     * The detail page of a video, with the episode the user is on.
     */
    public static void getVideoDetail(Context context, String id, String episode,
                                      AutoDisposeConverter<VideoDesResult> lifecycle,
                                      Observer<VideoDesResult> subscriber) {
        subscribe(service().getVideoDetail(id, episode).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The episode list of a video.
     */
    public static void getEpisodes(Context context, String id, AutoDisposeConverter<VPlayResult> lifecycle,
                                   Observer<VPlayResult> subscriber) {
        subscribe(service().getEpisodes(id).compose(checked()), lifecycle, subscriber);
    }

    /** getEpisodes, as the player names it. */
    public static void getEpisodeList(Context context, String id, AutoDisposeConverter<VPlayResult> lifecycle,
                                      Observer<VPlayResult> subscriber) {
        getEpisodes(context, id, lifecycle, subscriber);
    }

    /** getEpisodes, as the downloads name it. */
    public static void getPlayInfo(Context context, String id, AutoDisposeConverter<VPlayResult> lifecycle,
                                   Observer<VPlayResult> subscriber) {
        getEpisodes(context, id, lifecycle, subscriber);
    }

    /**
     * The streams of an episode from the server's preferred source.
     */
    public static void parseVideo(Context context, String id, String episode,
                                  AutoDisposeConverter<MovieResult> lifecycle, Observer<MovieResult> subscriber) {
        // Retrofit leaves the null source out of the query, which lets the server choose the
        // source.
        subscribe(service().parseVideo(id, episode, null).compose(data()), lifecycle, subscriber);
    }

    /**
     * The streams of an episode from the given source (one of MsgInfo.getActivefrom()).
     */
    public static void parseVideoFromSource(Context context, String id, String episode, int sourceId,
                                            AutoDisposeConverter<MovieResult> lifecycle,
                                            Observer<MovieResult> subscriber) {
        // sourceId is boxed to a non-null Integer, so here the source parameter is always sent.
        subscribe(service().parseVideo(id, episode, sourceId).compose(data()), lifecycle, subscriber);
    }

    /**
     * The guess-you-like picks.
     */
    public static void loadGuess(Context context, Observer<LikeResult> subscriber) {
        service().loadGuess().compose(checked()).subscribe(subscriber);
    }

    /**
     * Adds a video to the user's favourites.
     */
    public static void collectVideo(CollectInfo info, AutoDisposeConverter<SampleResult> lifecycle,
                                    Observer<SampleResult> subscriber) {
        subscribe(service().collect(info.getVideo_id(), info.getTitle(), info.getImg(), info.getIndex(),
                info.getSub_title()).compose(checked()), lifecycle, subscriber);
    }

    /** collectVideo, as the full-screen player names it. */
    public static void addFavorite(CollectInfo info, AutoDisposeConverter<SampleResult> lifecycle,
                                   Observer<SampleResult> subscriber) {
        collectVideo(info, lifecycle, subscriber);
    }

    /**
     * Removes videos from the user's favourites.
     */
    public static void uncollectVideos(List<Integer> ids, AutoDisposeConverter<SampleResult> lifecycle,
                                       Observer<SampleResult> subscriber) {
        // Ids are sent comma-joined: [3, 7] becomes "3,7"; an empty list sends an empty string.
        subscribe(service().uncollect(TextUtils.join(",", ids)).compose(checked()), lifecycle, subscriber);
    }

    /** uncollectVideos, as the full-screen player names it. */
    public static void removeFavorites(List<Integer> ids, AutoDisposeConverter<SampleResult> lifecycle,
                                       Observer<SampleResult> subscriber) {
        uncollectVideos(ids, lifecycle, subscriber);
    }

    /** uncollectVideos, as the favourites list names it. */
    public static void deleteVideoCollection(List<Integer> ids, AutoDisposeConverter<SampleResult> lifecycle,
                                             Observer<SampleResult> subscriber) {
        uncollectVideos(ids, lifecycle, subscriber);
    }

    /**
     * The user's favourites, newest first.
     */
    public static void getVideoCollection(AutoDisposeConverter<List<SubVBean>> lifecycle,
                                          Observer<List<SubVBean>> subscriber) {
        subscribe(service().getCollection().compose(data()), lifecycle, subscriber);
    }

    /**
     * The boxes of a column page, such as channel "zhuiju" (the tracking tab).
     */
    public static void loadColumns(Context context, String channel, String key, Observer<ColumnResult> subscriber) {
        service().loadColumns(channel, key).compose(checked()).subscribe(subscriber);
    }

    /**
     * The series recommended for tracking.
     */
    public static void request(Context context, AutoDisposeConverter<MediaRankResult> lifecycle,
                               Observer<MediaRankResult> subscriber) {
        subscribe(service().getTrackRecommend().compose(checked()), lifecycle, subscriber);
    }

    /**
     * The series that air on a day of the timetable (0 = Monday .. 6 = Sunday).
     */
    public static void getTimetable(Context context, int day, AutoDisposeConverter<MediaRankResult> lifecycle,
                                    Observer<MediaRankResult> subscriber) {
        subscribe(service().getTimetable(day).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The series the user tracks.
     */
    public static void getTrackList(Observer<List<PursueVideoBean>> subscriber) {
        service().getTrackList().compose(data()).subscribe(subscriber);
    }

    /**
     * Starts tracking a series; finished tells whether it has ended, progress how far the user got.
     */
    public static void addTrack(String videoId, String title, String pic, int index, int maximum, String clarity,
                                boolean finished, float progress, Observer<SampleResult> subscriber) {
        // finished and progress are sent as form text, for example "true" and "0.5".
        service().addTrack(videoId, title, pic, index, maximum, clarity, finished, progress).compose(checked())
                .subscribe(subscriber);
    }

    /**
     * Stops tracking a series.
     */
    public static void cancelTrack(String videoId, Observer<SampleResult> subscriber) {
        service().cancelTrack(videoId).compose(checked()).subscribe(subscriber);
    }

    /**
     * A ranking of series: channel 0 全部, 1 国剧, 2 韩剧, 3 英美剧, 4 日剧.
     */
    public static void getRankList(Context context, int channelId, AutoDisposeConverter<MediaRankResult> lifecycle,
                                   Observer<MediaRankResult> subscriber) {
        subscribe(service().getRankList(channelId).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The sorted rankings (the sort page's tabs).
     */
    public static void getSortCards(Context context, AutoDisposeConverter<List<WebCardInfo>> lifecycle,
                                    Observer<List<WebCardInfo>> subscriber) {
        subscribe(service().getSortCards().compose(data()), lifecycle, subscriber);
    }

    /**
     * A page (from 0, 15 videos) of a sorted ranking with one of its filters.
     */
    public static void getRankVideos(Context context, int wcId, int page, int filterId,
                                     AutoDisposeConverter<RankVideosResult> lifecycle,
                                     Observer<RankVideosResult> subscriber) {
        subscribe(service().getRankVideos(wcId, page, filterId).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The subject page's tabs.
     */
    public static void subscribe(Context context, AutoDisposeConverter<SjCard> lifecycle, Observer<SjCard> subscriber) {
        // Overloads the private subscribe helper; the type of the first argument, Context or
        // Observable, decides which one runs.
        subscribe(service().getSubjectCards().compose(checked()), lifecycle, subscriber);
    }

    /**
     * A page (from 0) of the subjects of a tab.
     */
    public static void getSubjectList(Context context, int page, int cardId, int size,
                                      AutoDisposeConverter<SjList> lifecycle, Observer<SjList> subscriber) {
        // The service takes cardId, page, size in that order, not this method's page, cardId.
        subscribe(service().getSubjectList(cardId, page, size).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The rows of a subject's detail page.
     */
    public static void getSubjectVideos(Context context, int id, AutoDisposeConverter<List<SjVideo>> lifecycle,
                                        Observer<List<SjVideo>> subscriber) {
        subscribe(service().getSubjectVideos(id).compose(data()), lifecycle, subscriber);
    }

    /**
     * A page (from 1) of a channel's depot with a genre id ("0" all) and area and time titles
     * ("全部" all).
     */
    public static void getDepotSubjects(Context context, String genresId, String area, String time, int cid,
                                        int page, AutoDisposeConverter<SjList> lifecycle, Observer<SjList> subscriber) {
        subscribe(service().getDepotSubjects(genresId, area, time, cid, page).compose(checked()), lifecycle,
                subscriber);
    }

    /**
     * Videos whose title, actors or type match the key.
     */
    public static void search(Context context, String key, AutoDisposeConverter<SResult> lifecycle,
                              Observer<SResult> subscriber) {
        subscribe(service().search(key).compose(checked()), lifecycle, subscriber);
    }

    /**
     * The most searched videos.
     */
    public static void getHotSearch(Context context, AutoDisposeConverter<SResult> lifecycle,
                                    Observer<SResult> subscriber) {
        subscribe(service().getHotSearch().compose(checked()), lifecycle, subscriber);
    }

    /**
     * Sends an SMS code to the mobile; type 1 signs in, 2 changes the bound mobile. Codes: 2 asked
     * again too soon, 3 daily limit reached.
     */
    public static void sendSmsCode(String mobile, String type, Observer<SampleResult> subscriber) {
        service().sendSmsCode(mobile, type).compose(checked()).subscribe(subscriber);
    }

    /** sendSmsCode, as the new-mobile page names it. */
    public static void sendCode(String mobile, String type, Observer<SampleResult> subscriber) {
        sendSmsCode(mobile, type, subscriber);
    }

    /**
     * Checks the code sent to the user's current mobile (the first step of changing it).
     */
    public static void bindMobile(String mobile, String code, Observer<SampleResult> subscriber) {
        // This overload calls api/user/verify and only checks the code; the five-argument overload
        // below does the binding.
        service().verifyMobile(mobile, code).compose(checked()).subscribe(subscriber);
    }

    /**
     * Binds the user to a new mobile with the code sent to it. Code 2: the mobile belongs to
     * another account.
     */
    public static void bindMobile(String mobile, String oldMobile, String code, String deviceToken,
                                  Observer<SampleResult> subscriber) {
        service().bindMobile(mobile, oldMobile, code, deviceToken).compose(checked()).subscribe(subscriber);
    }

    /**
     * Signs in with the code sent to the mobile and keeps the user's token for later requests.
     */
    public static void signIn(String mobile, String code, String deviceToken, Observer<UserResult> subscriber) {
        // checked() runs first, so a failed sign-in leaves the stored token as it was.
        service().signIn(mobile, code, deviceToken).compose(checked())
                .doOnNext(result -> {
                    // doOnNext runs after observeOn, so the token is saved on the main thread
                    // before the subscriber's onNext. A response without data goes to onError, and
                    // no token is saved.
                    if (result.getData() == null) throw new AZJNullResponseException();
                    PrefsHelper.putString(KEY_TOKEN, result.getData().getToken());
                })
                .subscribe(subscriber);
    }

    /**
     * Forgets the signed-in user's token.
     */
    public static void signOut() {
        // Once this reads back null or empty, the interceptor sends requests without the header.
        PrefsHelper.putString(KEY_TOKEN, null);
    }

    /**
     * Changes the user's profile; a null nickname or avatar stays as it is.
     */
    public static void modifyUserInfo(String nickname, String avatar, int gender, Observer<UserResult> subscriber) {
        // Retrofit leaves out null form fields, which is why a null nickname or avatar stays
        // unchanged; gender is always sent.
        service().modifyUserInfo(nickname, avatar, gender).compose(checked()).subscribe(subscriber);
    }
}
