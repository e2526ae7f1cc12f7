/*
 * Binds a video content entry into a multi-type list as an inline player card. bindVideo sizes the
 * card from the screen width and the entry's video type, writes the duration label and a rounded
 * mask, and then setupVideoPlayer loads the cover and configures the player. Type 1 videos get a
 * 16:9 card with a center-cropped cover, and other types get a square card with a resized cover
 * over a blurred copy of the same image. Clicks go to no-op hooks, and visibility-tracker calls go
 * to an optional VideoActiveListener.
 */
package com.js.movie;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;
import com.yf.soybean.widget.gsyvideo.HomePagerGSYVideo;

public class VideoItemProvider extends BaseItemProvider implements ListItem {
    /**
     * Play tag shared by every player this provider builds.
     */
    public static final String TAG = "fg";
    private String baseUrl;
    private VideoActiveListener activeListener;
    /**
     * Replaced by each buildRoundMask call, so it only refers to the latest mask.
     */
    private RadiusDrawable roundMaskDrawable;
    /**
     * Rebuilt on every bind; only the most recent item's builder is kept.
     */
    private GSYVideoOptionBuilder videoOptionBuilder;

    @Override
    public void convert(BaseViewHolder helper, Object entity, int position) {
        bindVideo(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Object entity, int position) {
        onClickItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Object entity, int position) {
        return onLongClickItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_content_33;
    }

    /**
     * No-op hooks that the click overrides forward to; returning false from the long-click hook
     * leaves the event unconsumed.
     */
    public void onClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {
    }

    public boolean onLongClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {
        return false;
    }


    public void setActiveListener(VideoActiveListener activeListener) {
        this.activeListener = activeListener;
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void bindVideo(BaseViewHolder helper, SoybeanContentInfoPlus content, int position) {
        FrameLayout coverLayout = helper.getView(R.id.item_cover_layout);
        // The cast requires the cover frame's parent to be a LinearLayout.
        LinearLayout.LayoutParams frameLayout = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
        int type = content.getVideoTypeInt();
        int width = DimensionUtil.getWidthPixels(mContext) - DimensionUtil.dp2valueInt(mContext, 20);
        // E.g. a 1080px screen at density 3 gives a width of 1080 - 60 = 1020; type 1 gives 1020 *
        // 9 / 16 = 573.75, truncated to 573, and any other type gives 1020.
        int height = type == 1 ? (int) (width * 9 / 16f) : width;
        frameLayout.width = width;
        frameLayout.height = height;
        coverLayout.setLayoutParams(frameLayout);
        // The static cover image and play icon are removed, leaving the player's own cover image
        // to show the picture.
        helper.setGone(R.id.item_cover_view, false);
        helper.setGone(R.id.iv_play_icon, false);
        long duration = content.getVideoDurationLong();
        // The duration is split into minutes and seconds, each zero-padded below 10, e.g. 125
        // gives "02:05"; minutes are not wrapped into hours, so 6000 gives "100:00".
        long minute = duration / 60;
        long second = duration % 60;
        String durationMinute = (minute < 10) ? "0" + minute : minute + "";
        String durationSecond = (second < 10) ? "0" + second : second + "";
        helper.setText(R.id.item_video_duration, durationMinute + ":" + durationSecond);
        // Registers the cover frame as a child view whose clicks reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.item_cover_layout);
        helper.setImageDrawable(R.id.item_round_mask, buildRoundMask());
        // video player
        setupVideoPlayer(helper, content, position);
    }


    public RadiusDrawable buildRoundMask() {
        // Builds a new white mask with a 5dp radius on each corner on every bind, rather than
        // reusing roundMaskDrawable.
        int radius = DimensionUtil.dp2valueInt(mContext, 5);
        roundMaskDrawable = new RadiusDrawable(Color.WHITE, new int[]{radius, radius, radius, radius});
        return roundMaskDrawable;
    }

    private void setupVideoPlayer(BaseViewHolder helper, SoybeanContentInfoPlus content, int position) {
        HomePagerGSYVideo gsyVideo = helper.getView(R.id.home_pager_gsy_video);
        // Made visible on every bind, so a reused holder whose player was hidden shows it again.
        gsyVideo.setVisibility(View.VISIBLE);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideo.setData(content);
        gsyVideo.initUIState();
        String url = content.getContent();
        // An empty or null content path falls back to a fixed address, so the builder always gets
        // a URL.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }
        final ImageView blurView = helper.getView(R.id.item_blur_view);
        final ImageView finalBlurView = blurView;
        // Both branches set the cover's size, bounds adjustment and blur visibility, because a
        // recycled holder may still carry the other branch's settings.
        if (1 == content.getVideoTypeInt()) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.qy_drawable_radius_cover_default)
                    .error(R.drawable.qy_drawable_radius_cover_default);
            String cover = content.getCover();
            String coverUrl = String.format("%s%s", getBaseUrl(), cover);
            // Type 1: the cover is loaded as a bitmap and fills the player with center cropping,
            // and the blur backdrop is removed.
            com.bumptech.glide.Glide.with(mContext).asBitmap().load(coverUrl).apply(options).into(gsyVideo.mCoverImage);
            ViewGroup.LayoutParams params = gsyVideo.mCoverImage.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gsyVideo.mCoverImage.setAdjustViewBounds(false);
            gsyVideo.mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gsyVideo.mCoverImage.setLayoutParams(params);
            finalBlurView.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.qy_drawable_radius_cover_default)
                    .error(R.drawable.qy_drawable_radius_cover_default);
            String cover = content.getCover();
            String coverUrl = String.format("%s%s", getBaseUrl(), cover);
            // Other types: ResizeImageTarget sizes the cover from the image's proportions, while a
            // blurred copy of the same URL fills the backdrop view.
            ResizeImageTarget bitmapSimpleTarget = new ResizeImageTarget(gsyVideo.mCoverImage);
            com.bumptech.glide.Glide.with(mContext).asDrawable().load(coverUrl).apply(options).into(bitmapSimpleTarget);
            com.bumptech.glide.request.RequestOptions blurOptions = new com.bumptech.glide.request.RequestOptions()
                    .error(R.drawable.aoybean_drawable_mask_cover_default)
                    .placeholder(R.drawable.aoybean_drawable_mask_cover_default)
                    .transform(new jp.wasabeef.glide.transformations.BlurTransformation());
            com.bumptech.glide.Glide.with(mContext).asBitmap().load(coverUrl).apply(blurOptions).into(finalBlurView);
            ViewGroup.LayoutParams params = gsyVideo.mCoverImage.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gsyVideo.mCoverImage.setAdjustViewBounds(true);
            gsyVideo.mCoverImage.setLayoutParams(params);
            finalBlurView.setVisibility(View.VISIBLE);
        }
        // Unlike the play-list provider, setThumbPlay is false here and the controls dismiss after
        // 1000ms; the bind position and a VideoErrorCallback for this player are attached.
        videoOptionBuilder
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setShowPauseCover(true)
                .setUrl(url)
                .setThumbPlay(false)
                .setSetUpLazy(true)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new VideoErrorCallback(this, gsyVideo))
                .build(gsyVideo);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // With no listener set, activation changes are ignored.
        if (activeListener != null) {
            activeListener.onActivate(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (activeListener != null) {
            activeListener.onDeactivate(currentView, position);
        }
    }

    public interface VideoActiveListener {
        void onActivate(View view, int position);

        void onDeactivate(View view, int position);
    }

    /**
     * Glide target that shows a loaded drawable with a fixed height and a width scaled to the
     * drawable's aspect ratio.
     */
    private class ResizeImageTarget extends SimpleTarget<Drawable> {

        private ImageView imageView;
        /**
         * Same value as the card width in bindVideo, screen width minus 20dp, used here as the
         * target height.
         */
        private int imageWidth = DimensionUtil.getWidthPixels(mContext) - DimensionUtil.dp2valueInt(mContext, 20);

        public ResizeImageTarget(ImageView imageView) {
            super();
            this.imageView = imageView;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            this.resizeImage(resource, transition);
        }

        /**
         * 重设图片大小，填充方案
         */
        public void resizeImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            int drawableHeight = resource.getIntrinsicHeight();
            int drawableWidth = resource.getIntrinsicWidth();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = imageWidth;
            // E.g. a 720x1280 image with imageWidth 1020 gets a height of 1020 and a width of 720
            // / 1280 * 1020 = 573.75, truncated to 573; the transition is not used.
            params.width = (int) ((float) drawableWidth / (float) drawableHeight * imageWidth);
            imageView.setImageDrawable(resource);
        }
    }
}
