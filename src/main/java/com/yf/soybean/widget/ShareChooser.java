package com.yf.soybean.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.js.movie.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;

/**
 * Asks where to share a soybean item (WeChat moments or friends, QQ, QQ zone, or copying the
 * link) and shares it there through ShareManager.
 */
public class ShareChooser {

    private static final String[] PLACES = {"微信朋友圈", "微信好友", "QQ好友", "QQ空间", "复制链接"};
    /** ShareManager's action for each place. */
    private static final int[] ACTIONS = {1, 2, 3, 4, 0};

    public static void show(final Activity activity, final SoybeanContentInfoPlus content,
                            final UMShareListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.soybean_share_to)
                .setItems(PLACES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareManager.getInstance().shareContent(activity, content, listener, ACTIONS[which]);
                    }
                })
                .show();
    }
}
