package com.yr.videos.widget.media;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yr.videos.R;
import com.yr.videos.bean.MovieResult;
import com.yr.videos.util.AdReporter;
import com.yr.videos.widget.pop.SharePopupWindow;

/**
 * The full-screen player's share panel: shares to WeChat, Moments, QQ or QZone as the player's
 * share (type 23) and reports the outcome to the share callback.
 */
public class FullShareView extends FrameLayout {

    /** The share type of the player's shares. */
    private static final int SHARE_TYPE_PLAYER = 23;

    private Activity activity;
    private AdReporter.ShareListener shareCallBack;

    public FullShareView(Context context) {
        this(context, null);
    }

    public FullShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_full_share, this);
        // A tap on the panel outside the share buttons closes it.
        setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> share(SharePopupWindow.SHARE_CHANNEL_WEIXIN));
        findViewById(R.id.tv_share_weixin_circle).setOnClickListener(v -> share(SharePopupWindow.SHARE_CHANNEL_WEIXIN_CIRCLE));
        findViewById(R.id.tv_share_qq).setOnClickListener(v -> share(SharePopupWindow.SHARE_CHANNEL_QQ));
        findViewById(R.id.tv_share_qzone).setOnClickListener(v -> share(SharePopupWindow.SHARE_CHANNEL_QZONE));
        // Hidden until show is called.
        setVisibility(GONE);
    }

    /**
     * Handed to AdReporter with every share as it stands, even if null.
     */
    public void setVideoShareCallBack(AdReporter.ShareListener shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Opens the panel for the episode playing. */
    public void show(MovieResult.MsgInfo msgInfo) {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    private void share(int channel) {
        // Sharing never closes the panel; until setActivity is called the buttons do nothing.
        if (null != activity) {
            AdReporter.getInstance().share(activity, SHARE_TYPE_PLAYER, channel, shareCallBack);
        }
    }
}
