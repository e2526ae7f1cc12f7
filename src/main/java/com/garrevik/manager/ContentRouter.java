/*
 * Static helpers that start the app's content screens with an explicit Intent, packing the content
 * bean and ids as extras. Most paths then send a click-count request keyed by a short string
 * through MovieRepository. openContentByType picks the target screen from the content's integer
 * type and reports afterward. openListDetail and openGossip only start their screens, so a caller
 * that uses them directly records no click.
 */
package com.garrevik.manager;

import android.app.Activity;
import android.content.Intent;

import com.js.movie.ActivityErrorObserver;
import com.js.movie.MovieRepository;
import com.yf.soybean.activity.ActivityGossip;
import com.yf.soybean.activity.ListDetailActivity;
import com.yf.soybean.activity.MultiMapActivity;
import com.yf.soybean.activity.VideoPlayListActivity;
import com.yf.soybean.bean.SoybeanContentInfoPlus;

public class ContentRouter {

    public static void openVideoPlayList(Activity activity, int id, int tab_id, int module_id, int position) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("currentPosition", position);
            intent.setClass(activity, VideoPlayListActivity.class);
            activity.startActivity(intent);
        //点击跳转统计
            reportClick("5");
    }

    public static void openContentByType(Activity activity,
                                         SoybeanContentInfoPlus contentInfo,
                                         int tabId, int scenes, String domain) {
        // A null activity or content bean ends the call without starting anything or reporting.
        if (activity == null || contentInfo == null) {
            return;
        }
        int type = contentInfo.getTypeInt();
        // Types 1 and 2 both open the list detail screen and differ only in the report key; type 3
        // opens the gossip screen, and any other type does nothing.
        if (1 == type) {
            openListDetail(activity, contentInfo, tabId, scenes, domain);
            //点击跳转统计
            reportClick("7");
        }
        if (2 == type) {
            openListDetail(activity, contentInfo, tabId, scenes, domain);
            //点击跳转统计
            reportClick("8");
        }
        if (3 == type) {
            openGossip(activity, contentInfo);
            //点击跳转统计
            reportClick("9");
        }
    }

    private static void reportClick(String key) {
        // The result of fetchByKey is not returned, so callers cannot tell whether the report
        // succeeded.
        MovieRepository.getInstance().fetchByKey(key,new ActivityErrorObserver((Activity) null));
    }

    public static void openGossip(Activity activity, SoybeanContentInfoPlus contentInfo) {
            Intent intent = new Intent();
            intent.setClass(activity, ActivityGossip.class);
            intent.putExtra("key.content.info", contentInfo);
            activity.startActivity(intent);
    }

    public static void openMultiMap(Activity activity, SoybeanContentInfoPlus imageBean, int tab_id, int modu_id){
            Intent intent = new Intent();
            intent.putExtra("data", imageBean);
            intent.setClass(activity, MultiMapActivity.class);
            activity.startActivity(intent);
            //点击跳转统计
            reportClick("6");
    }

    public static void openListDetail(Activity activity, SoybeanContentInfoPlus contentInfo,
                                      int tab_id, int mScenes, String domain){
            Intent intent = new Intent();
            intent.setClass(activity, ListDetailActivity.class);
            intent.putExtra("mData", contentInfo);
            // The tab id is stored under the topicId key, so the detail screen receives it under
            // that name.
            intent.putExtra("topicId", tab_id);
            intent.putExtra("mScenes", mScenes);
            intent.putExtra("domain", domain);
            activity.startActivity(intent);

    }
}
