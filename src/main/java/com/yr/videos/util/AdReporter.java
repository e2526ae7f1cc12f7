package com.yr.videos.util;

import android.app.Activity;
import android.os.Bundle;

import com.coder.mario.android.lib.base.dialog.BasePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yr.videos.R;
import com.yr.videos.widget.pop.SharePopupWindow;

/**
 * Spreads the app by sharing: the share sheet (QQ, QZone, WeChat, Moments) and the share of the
 * app's page to the platform picked. The share type (the mine tab's share entry, 23 from the
 * player's share-to-skip-ads) goes with the shared link.
 */
public class AdReporter {

    /**
     * Eager singleton; it holds no state of its own.
     */
    private static final AdReporter INSTANCE = new AdReporter();

    /**
     * Hears how a share ended; the message is the text to show the user.
     */
    public interface ShareListener {

        void onShareSuccess(String message);

        void onShareFailed(String message);
    }

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Offers the share sheet for a share of this type; the outcome is shown as a toast.
     */
    public void report(Activity activity, int type) {
        // No listener, so every outcome is shown as a toast.
        showSharePopup(activity, type, null);
    }

    /**
     * Shows the share sheet; picking a platform shares the app's page there and tells the
     * listener (or, without one, shows a toast) how it went.
     *
     * @return the sheet, so the caller can close it
     */
    public SharePopupWindow showSharePopup(Activity activity, int type, ShareListener listener) {
        SharePopupWindow popup = new SharePopupWindow(activity);
        popup.addWindowCallback(new BasePopupWindow.PopupWindowCallback() {
            @Override
            public void onShowAnimatorStarted(Bundle bundle) {
            }

            @Override
            public void onShowAnimatorCompleted(Bundle bundle) {
            }

            @Override
            public void onHideAnimatorStarted(Bundle bundle) {
            }

            @Override
            public void onHideAnimatorCompleted(Bundle bundle) {
                // The sheet reports the picked platform in the hide bundle. A missing bundle or
                // key counts as no pick, so closing without a choice shares nothing.
                int channel = bundle == null ? SharePopupWindow.SHARE_CHANNEL_NONE
                        : bundle.getInt("channel", SharePopupWindow.SHARE_CHANNEL_NONE);
                if (channel != SharePopupWindow.SHARE_CHANNEL_NONE) {
                    // Sharing starts only once the hide animation has finished, not at the tap on
                    // the platform.
                    share(activity, type, channel, listener);
                }
            }
        });
        popup.show(null);
        return popup;
    }

    /**
     * Shares the app's page to a platform: channel is one of SharePopupWindow's SHARE_CHANNEL_*.
     */
    public void share(Activity activity, int type, int channel, ShareListener listener) {
        // The type is the format argument of share_app_url, for example 23 for the player's share.
        UMWeb web = new UMWeb(activity.getString(R.string.share_app_url, type));
        web.setTitle(activity.getString(R.string.share_app_title));
        web.setDescription(activity.getString(R.string.share_app_description));
        new ShareAction(activity)
                .setPlatform(toPlatform(channel))
                .withMedia(web)
                .setCallback(new ResultListener(listener))
                .share();
    }

    private static SHARE_MEDIA toPlatform(int channel) {
        switch (channel) {
            case SharePopupWindow.SHARE_CHANNEL_QQ:
                return SHARE_MEDIA.QQ;
            case SharePopupWindow.SHARE_CHANNEL_QZONE:
                return SHARE_MEDIA.QZONE;
            case SharePopupWindow.SHARE_CHANNEL_WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case SharePopupWindow.SHARE_CHANNEL_WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            default:
                // Any other channel gives null; showSharePopup never passes SHARE_CHANNEL_NONE
                // here.
                return null;
        }
    }

    /**
     * Turns the share SDK's result into the listener's two outcomes.
     */
    private static class ResultListener implements UMShareListener {

        /**
         * May be null; every outcome is then shown as a toast instead.
         */
        private final ShareListener listener;

        ResultListener(ShareListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            if (listener != null) listener.onShareSuccess("分享成功");
            else ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable error) {
            if (listener != null) listener.onShareFailed("分享失败");
            else ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            // A cancelled share counts as a failure, with its own text.
            if (listener != null) listener.onShareFailed("分享已取消");
            else ToastUtil.show("分享已取消");
        }
    }
}
