/*
 * Hosts one GDT native ad in a vertical LinearLayout that stays GONE until an ad arrives. loadAD
 * finds the hosting Activity by unwrapping the context, then asks AdLoader for a single ad. On
 * success, show() fills the title and picture, sends taps to the ad and reports the exposure; on
 * failure the view is set back to GONE. setVerticalScroller only resizes the picture, so it does
 * not depend on whether an ad has loaded.
 */
package com.yf.soybean.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.coder.mario.android.utils.DimensionUtil;
import com.js.movie.AdCallback;
import com.js.movie.AdLoader;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanADContentInfo;

/**
 * Loads a GDT native ad and draws it (title and picture); a tap opens the ad. Without an ad the
 * view stays hidden.
 */
public class GDTNativeADView extends LinearLayout {

    private final TextView titleView;
    private final ImageView imageView;

    public GDTNativeADView(Context context) {
        this(context, null);
    }

    public GDTNativeADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.soybean_widget_gdt_native, this);
        titleView = (TextView) findViewById(R.id.gdt_native_title_view);
        imageView = (ImageView) findViewById(R.id.gdt_native_image_view);
        // Hidden from the start so an empty slot takes no space; only show() makes it visible.
        setVisibility(GONE);
    }

    public void loadAD(SoybeanADContentInfo adInfo) {
        Activity activity = activity(getContext());
        // With no Activity in the context chain, such as an application context, nothing is
        // requested and the view stays hidden.
        if (activity == null) return;
        // The 1 asks for a single ad; the success object is cast to NativeADDataRef, so the GDT
        // platform has to deliver that type here.
        new AdLoader().loadAd(activity, AdLoader.PLATFORM_GDT, adInfo.getAppId(), adInfo.getId(), 1, new AdCallback() {
            @Override
            public void onAdSuccess(Object ad) {
                show((NativeADDataRef) ad);
            }

            @Override
            public void onAdFailed(Object error) {
                setVisibility(GONE);
            }

            @Override
            public void onAdProgress(Object ad, Object progress) {
            }
        });
    }

    /**
     * Fits the ad to a vertical list page: the picture spans the screen's width at 16:9.
     */
    public void setVerticalScroller() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels, because integer
        // division drops the .5.
        params.height = DimensionUtil.getWidthPixels(getContext()) * 9 / 16;
        imageView.setLayoutParams(params);
    }

    private void show(final NativeADDataRef ad) {
        setVisibility(VISIBLE);
        titleView.setText(ad.getTitle());
        Glide.with(getContext()).load(ad.getImgUrl()).into(imageView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.onClicked(view);
            }
        });
        // The exposure is reported for the whole view, after it has been made visible and filled.
        ad.onExposured(this);
    }

    private static Activity activity(Context context) {
        // Walks inward through wrapped contexts until it meets an Activity; a context that is not
        // a ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
