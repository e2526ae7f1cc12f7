package com.yf.soybean.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.soybean.R;

/**
 * The pictures of a joke, by name relative to the base URL: a grid of thumbnails in the feed, or
 * full-width pictures on the joke's picture page.
 */
public class MultiMapItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String baseUrl;

    /**
     * The feed's thumbnail grid layout.
     */
    public MultiMapItemAdapter() {
        this(R.layout.soybean_item_multi_map);
    }

    /**
     * @param layoutResId the row layout; it shows the picture in R.id.multi_map_image_view
     */
    public MultiMapItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, String name) {
        // The address is baseUrl followed by the name; the same default cover shows while loading
        // and when loading fails.
        Glide.with(mContext).load(String.format("%s%s", baseUrl, name))
                .apply(new RequestOptions().placeholder(R.drawable.qy_drawable_radius_cover_default)
                        .error(R.drawable.qy_drawable_radius_cover_default))
                .into((ImageView) helper.getView(R.id.multi_map_image_view));
    }
}
