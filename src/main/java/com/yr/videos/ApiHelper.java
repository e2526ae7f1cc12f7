package com.yr.videos;

import com.yr.videos.bean.BaseResult;
import com.yr.videos.retrofit.exception.AZJIllegalCodeException;
import com.yr.videos.retrofit.exception.AZJNullResponseException;
import com.yr.videos.retrofit.exception.AZJUnconnectNetworkException;
import com.yr.videos.util.NetworkUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's requests to the video API. Each call runs in the background and delivers its bean to
 * the subscriber on the main thread; failures arrive in onError as AZJUnconnectNetworkException
 * (no network), AZJIllegalCodeException (the server answered with a code other than 200) or
 * AZJNullResponseException (no body).
 */
public class ApiHelper {

    private static Retrofit retrofit;
    private static ApiService service;

    /**
     * @return the Retrofit service for an endpoints interface of the video API
     */
    public static synchronized <T> T create(Class<T> endpoints) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new BackendAddress())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.API_HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(endpoints);
    }

    static synchronized ApiService service() {
        if (service == null) service = create(ApiService.class);
        return service;
    }

    /**
     * Runs the request on the io scheduler, checks the response's code and maps failures to the
     * app's exceptions; results arrive on the main thread.
     */
    static <T extends BaseResult> ObservableTransformer<T, T> checked() {
        return upstream -> Observable.defer(() -> NetworkUtil.isConnected(AppContext.getContext())
                ? upstream : Observable.<T>error(new AZJUnconnectNetworkException()))
                .map(result -> {
                    if (result == null) throw new AZJNullResponseException();
                    if (result.getCode() != BaseResult.CODE_OK)
                        throw new AZJIllegalCodeException(result.getCode(), result.getMsg());
                    return result;
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(
                        e instanceof IOException ? new AZJUnconnectNetworkException() : e))
                .subscribeOn(IoScheduler.get())
                .observeOn(IoScheduler2.get());
    }

    /**
     * The application configuration, with the newest version (Settings' update check).
     */
    public static void checkUpdate(BaseSubscriber subscriber) {
        service().getApplicationConfig().compose(checked()).subscribe(subscriber);
    }
}
