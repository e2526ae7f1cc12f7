/*
 * Shows one recommended app and counts taps on it. The setters fill the icon and text views and
 * return the view, so a caller can chain them. setStyle decides whether the slogan row appears,
 * and it is also what makes the view visible. The stored name is read later by reportClick, which
 * sends it as an analytics event through the Umeng agent. The view never calls reportClick itself,
 * so whoever handles the tap must.
 */
package com.yr.videos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.yr.videos.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A recommended app on the detail page: icon, name, downloads, category, slogan and a download
 * button. Style 741 is the large card of a single app (with its slogan), 512 the compact row used
 * when two apps are shown.
 */
public class AdAppView extends FrameLayout {

    public static final int STYLE_LARGE = 741;
    public static final int STYLE_COMPACT = 512;

    private final ImageView iconView;
    private final TextView nameView;
    private final TextView downloadNumView;
    private final TextView typeView;
    private final TextView titleView;
    private final TextView buttonView;
    private String name;

    public AdAppView(Context context) {
        this(context, null);
    }

    public AdAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_ad_app_view, this);
        iconView = findViewById(R.id.iv_ad_app_icon);
        nameView = findViewById(R.id.tv_ad_app_name);
        downloadNumView = findViewById(R.id.tv_ad_app_download_num);
        typeView = findViewById(R.id.tv_ad_app_type);
        titleView = findViewById(R.id.tv_ad_app_title);
        buttonView = findViewById(R.id.tv_ad_app_button);
    }

    public AdAppView setStyle(int style) {
        // Only the large style shows the slogan; the compact style and any other value hide it.
        titleView.setVisibility(STYLE_LARGE == style ? View.VISIBLE : View.GONE);
        // Choosing a style is what makes the card visible.
        setVisibility(VISIBLE);
        return this;
    }

    public AdAppView setIconUrl(String iconUrl) {
        Glide.with(getContext()).load(iconUrl).into(iconView);
        return this;
    }

    public AdAppView setName(String name) {
        // Kept for reportClick, which has no other way to learn the app's name.
        this.name = name;
        nameView.setText(name);
        return this;
    }

    public AdAppView setDownloadNum(String downloadNum) {
        downloadNumView.setText(downloadNum);
        return this;
    }

    public AdAppView setType(String type) {
        typeView.setText(type);
        return this;
    }

    public AdAppView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AdAppView setBtnName(String btnName) {
        buttonView.setText(btnName);
        return this;
    }

    /** Counts a tap on the app. */
    public void reportClick() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a name that was never set into the text "null" rather than leaving
        // the value out.
        params.put("app", String.valueOf(name));
        MobclickAgent.onEvent(getContext(), "recommend_app_click", params);
    }
}
