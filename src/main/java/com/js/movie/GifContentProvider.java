/*
 * Binds animated-image rows (view type 2) of the home page list. Each bind sizes the cover frame
 * to the screen width minus a spacing at a 16:9 ratio. It then passes the thumbnail URL, the image
 * count label and the animation URL, all built from baseUrl, to the GIFControlImageView.
 * Visibility changes reported through ListItem are forwarded to an optional ActiveListener.
 */
package com.js.movie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;
import com.yf.soybean.widget.GIFControlImageView;

public class GifContentProvider extends BaseItemProvider<SoybeanContentInfoPlus, BaseViewHolder> implements ListItem {

    /**
     * Told when a row of this type becomes the active one and when it stops being active, through
     * setActive and deactivate.
     */
    public interface ActiveListener {
        void onActive(View newActiveView, int newActiveViewPosition);

        void onInactive(View view, int position);
    }

    private String baseUrl;
    private String thumbBaseUrl;
    private ActiveListener listener;

    @Override
    public void convert(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        bindGifItem(helper, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        onItemClick(helper, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int position) {
        return onItemLongClick(helper, data, position);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getThumbBaseUrl() {
        return thumbBaseUrl;
    }

    public void setThumbBaseUrl(String thumbBaseUrl) {
        this.thumbBaseUrl = thumbBaseUrl;
    }

    public void setActiveListener(ActiveListener l) {
        listener = l;
    }

    public void bindGifItem(BaseViewHolder helper,
                            SoybeanContentInfoPlus data, int posion) {

        FrameLayout frameLayout = helper.getView(R.id.item_cover_layout);
        LinearLayout.LayoutParams adLayoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // The width is the screen width less the spacing, and the height is 9/16 of that width,
        // truncated: a 1080 pixel screen with 60 pixels of spacing gives a 1020 by 573 frame.
        int itemSpace = DimensionUtil.dp2valueInt(mContext, 20);
        int itemWidth = DimensionUtil.getWidthPixels(mContext) - itemSpace;
        adLayoutParams.width = itemWidth;
        adLayoutParams.height = (int) (itemWidth * 9f / 16);
        frameLayout.setLayoutParams(adLayoutParams);

        GIFControlImageView gifControlImageView = helper.getView(R.id.home_page_gif);
        String gifThumbName = data.getCover();
        // The thumbnail and animation URLs are both baseUrl followed by a name from the item;
        // setBaseUrl must be called first, since a null base becomes the text null.
        String gifThumb = String.format("%s%s", getBaseUrl(), gifThumbName);
        gifControlImageView.setThumbImageView(gifThumb);
        gifControlImageView.setThumbEmput();
        // The count label is the item's gif count followed by a fixed suffix character.
        String gifNumTxt = String.format("%s%s", data.getGifNum(), "图");
        gifControlImageView.setGIFNum(gifNumTxt);
        String gifName = data.getGifCover();
        String gifUrl = String.format("%s%s", getBaseUrl(), gifName);
        gifControlImageView.setGIFViewPath(gifUrl);
        helper.addOnClickListener(R.id.item_cover_layout);
        // Hides the tag area on every bind, so a reused row never shows it.
        helper.setGone(R.id.item_tag_layout, false);

    }


    /**
     * Empty hook that onClick delegates to; the long click hook returns false, so long clicks are
     * not consumed.
     */
    public void onItemClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int posion) {

    }

    public boolean onItemLongClick(BaseViewHolder helper, SoybeanContentInfoPlus data, int posion) {
        return false;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        if (listener != null) {
            listener.onActive(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_gif_content;
    }

    @Override
    public void deactivate(View currentView, int position) {
        if (listener != null) {
            listener.onInactive(currentView, position);
        }

    }

    @Override
    public int viewType() {
        // View type 2; every soybean item provider has a view type of its own.
        return 2;
    }
}
