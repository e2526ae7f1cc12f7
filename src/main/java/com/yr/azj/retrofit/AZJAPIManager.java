/*
 * Static aliases that forward search, profile edits and collection changes to ApiHelper, passing
 * every argument unchanged.
 */
package com.yr.azj.retrofit;

import android.content.Context;

import com.uber.autodispose.AutoDisposeConverter;
import com.yr.videos.ApiHelper;
import com.yr.videos.bean.CollectInfo;
import com.yr.videos.bean.SampleResult;
import com.yr.videos.bean.UserResult;
import com.yr.videos.bean.search.SResult;

import java.util.List;

import io.reactivex.Observer;

/**
 * com.yr.videos.ApiHelper's requests under the names this package's classes use.
 */
public class AZJAPIManager {

    /**
     * The AutoDisposeConverter binds the request to a lifecycle so it is disposed together with
     * its owner; the observer receives the SResult.
     */
    public static void startSearchByKey(Context context, String key, AutoDisposeConverter<SResult> lifecycle,
                                        Observer<SResult> observer) {
        ApiHelper.search(context, key, lifecycle, observer);
    }

    /**
     * Unlike the other methods, it takes no lifecycle converter, so this request is not bound to a
     * screen here.
     */
    public static void modifyUserInfo(String nickname, String avatar, int gender, Observer<UserResult> observer) {
        ApiHelper.modifyUserInfo(nickname, avatar, gender, observer);
    }

    public static void insertUserCollection(CollectInfo info, AutoDisposeConverter<SampleResult> lifecycle,
                                            Observer<SampleResult> observer) {
        ApiHelper.collectVideo(info, lifecycle, observer);
    }

    public static void deleteUserCollection(List<Integer> ids, AutoDisposeConverter<SampleResult> lifecycle,
                                            Observer<SampleResult> observer) {
        ApiHelper.uncollectVideos(ids, lifecycle, observer);
    }
}
