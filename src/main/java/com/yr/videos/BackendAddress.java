package com.yr.videos;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points every backend address the app names (the hosts under ".example")
 * at another server, such as the stand-in on this machine: the system property "videos.backend",
 * for example "http://127.0.0.1:8080". Unset, the addresses written in the code are used.
 * As an OkHttp interceptor it rewrites each request; resolve(String) does the same for other URLs.
 */
public class BackendAddress implements Interceptor {

    public static final String PROPERTY = "videos.backend";

    public static String resolve(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : resolve(parsed).toString();
    }

    static HttpUrl resolve(HttpUrl url) {
        String backend = System.getProperty(PROPERTY);
        // Only hosts ending in ".example" are redirected. With the property unset, empty or
        // unparsable, every URL passes through unchanged.
        if (backend == null || backend.isEmpty() || !url.host().endsWith(".example")) return url;
        HttpUrl target = HttpUrl.parse(backend);
        if (target == null) return url;
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = resolve(request.url());
        // resolve returns the same object when nothing changes, so this identity check skips
        // rebuilding the request.
        if (url != request.url())
            request = request.newBuilder().url(url).build();
        return chain.proceed(request);
    }
}
