package com.yr.videos.backend;

import com.google.gson.JsonElement;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The detail page's requests the main dispatcher does not answer: /api/app/download?id=&slot=
 * hands out the package of a recommended app (one of the catalog's "recommend_apps"). The
 * stand-in has one real package to give, the update package, so every recommended app redirects
 * to it.
 */
public class DetailHandler {

    public static MockResponse dispatch(RecordedRequest r, Backend b) {
        HttpUrl url = r.getRequestUrl();
        if (!"/api/app/download".equals(url.encodedPath())) {
            return null;
        }
        String id = url.queryParameter("id");
        for (JsonElement app : b.catalog().getAsJsonArray("recommend_apps")) {
            if (app.getAsJsonObject().get("id").getAsString().equals(id)) {
                return new MockResponse().setResponseCode(302).setHeader("Location", "/files/video-install.apk");
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
