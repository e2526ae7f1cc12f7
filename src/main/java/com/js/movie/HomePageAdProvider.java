/*
 * Binds native ad rows (view type 7) of the home page list and keeps each row's ad fresh.
 * bindCover sizes the cover and sets a rounded mask. It then either reuses the ad cached on the
 * row's data item or, when no ad is cached or the cached one is older than the configured
 * interval, asks the shared AdLoader for a new one. The AdLoadCallback created for each request
 * calls back into bindAdView and stores the ad and its load time on the data item, which is the
 * state the next bind checks.
 */
package com.js.movie;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.yf.soybean.AppContextHolder;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanADContentInfo;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;

public class HomePageAdProvider extends BaseItemProvider<SoybeanContentInfoPlus, BaseViewHolder> implements ListItem {

    /**
     * Optional receiver for activation changes from list visibility tracking.
     */
    public interface ActiveListener {
        void onActive(View view, int position);
        void onInactive(View view, int position);
    }

    private ActiveListener activeListener;
    /**
     * Holds the most recent mask from createRadiusDrawable; every bind replaces it.
     */
    private RadiusDrawable roundBackground;

    /**
     * Read once, in seconds, when the provider is constructed; configuration changes after that
     * are not picked up.
     */
    private int adIntervalSeconds = ConfigManager.getInstance()
            .getConfig(mContext).getAdRequestIntervalInt();
    /**
     * Created on the first request and then shared by all rows this provider binds.
     */
    AdLoader adLoader;


    @Override
    public void convert(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        bindCover(helper, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        onItemClick(helper, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        return onItemLongClick(helper, data, position);
    }

    public void setActiveListener(ActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_gdt_ad;
    }

    public RadiusDrawable createRadiusDrawable() {
        int radiusValue = DimensionUtil.dp2valueInt(mContext, 5f);
        int[] radius = new int[]{radiusValue, radiusValue, radiusValue, radiusValue};
        roundBackground = new RadiusDrawable(Color.WHITE, radius);
        return roundBackground;
    }

    public void bindCover(BaseViewHolder helper,
                          SoybeanContentInfoPlus data, int position) {

        FrameLayout frameLayout = helper.getView(R.id.item_cover_layout);
        LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // The width is the screen width less the spacing, and the height is 9/16 of that width,
        // truncated: a 720 pixel screen with 40 pixels of spacing gives a 680 by 382 frame.
        int itemSpace = DimensionUtil.dp2valueInt(mContext, 20);
        int itemWidth = DimensionUtil.getWidthPixels(mContext) - itemSpace;
        adLayoutParams.width = itemWidth;
        adLayoutParams.height = (int) (itemWidth * 9f / 16);
        frameLayout.setLayoutParams(adLayoutParams);
        // Taps on the ad container reach the adapter as child clicks.
        helper.addOnClickListener(R.id.ll_soybean_list_ad);
        RadiusDrawable radiusDrawable = createRadiusDrawable();
        helper.setImageDrawable(R.id.item_round_mask,radiusDrawable);

        SoybeanADContentInfo adInfo = data.getSoybeanADContent();
        NativeADDataRef adDataRef = (NativeADDataRef) data.getADObject();
        if (adDataRef == null) {

            requestAd(helper, adInfo, data);

        } else {
            // With an interval of 30, the cached ad is reused for up to 30000 ms after
            // getLoadAdTime; at 30001 ms or more, a new request is sent.
            long adCreateTs = data.getLoadAdTime();
            long now = System.currentTimeMillis();
            // a cached ad older than the configured interval is requested again
            if ((now - adCreateTs) > adIntervalSeconds * 1000) {
                requestAd(helper, adInfo, data);
            } else {
                bindAdView(adDataRef, helper);
            }

        }

    }

    private void requestAd(BaseViewHolder helper,
                           SoybeanADContentInfo adInfo, SoybeanContentInfoPlus plus) {
        if (adLoader == null) {
            adLoader = new AdLoader();
        }

        // The result is bound into this holder and stored on this data item through the callback.
        adLoader.loadAd((Activity) mContext, 1, adInfo.getAppId(), adInfo.getId(), 1,
                new AdLoadCallback(this, helper, plus));
    }

    final void bindAdView(NativeADDataRef adDataRef, BaseViewHolder holder) {

        // A null holder skips binding entirely, including the exposure call.
        if (holder == null) {
            return;
        }

        // The ad container view is passed to the ad object's onExposured before anything is shown.
        adDataRef.onExposured(holder.getView(R.id.ll_soybean_list_ad));

        // An empty description leaves the title view's previous text in place.
        if (holder.getView(R.id.item_title_view) != null && !TextUtils.isEmpty(adDataRef.getDesc())) {
            holder.setText(R.id.item_title_view, adDataRef.getDesc());
        }

        float radius = DimensionUtil.dp2valueFloat(mContext, 5);
        RoundCornerTransform transformation = new RoundCornerTransform(mContext,
                new float[]{radius, radius, radius, radius});

        // Disk and memory caching are both off, so every bind fetches the ad image again; lock
        // makes the options immutable.
        RequestOptions option = new RequestOptions()
                .placeholder(R.drawable.qy_drawable_radius_cover_default)
                .error(R.drawable.qy_drawable_radius_cover_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(transformation)
                .lock();

        // Uses the application context, so the load is not tied to the activity's lifecycle.
        Glide.with(AppContextHolder.getContext())
                .load(adDataRef.getImgUrl())
                .apply(option)
                .into((ImageView) holder.getView(R.id.item_cover_view));
    }

    public void onItemClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {

    }

    public boolean onItemLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        return false;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        if (activeListener != null) {
            activeListener.onActive(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (activeListener != null) {
            activeListener.onInactive(currentView, position);
        }
    }

    @Override
    public int viewType() {
        return 7;
    }

}
