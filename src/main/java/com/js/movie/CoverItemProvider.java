/*
 * Binds one content entry into a 16:9 cover card for a multi-type list. convert casts the entry to
 * SoybeanContentInfoPlus, and bindCover then sizes the frame, shows or hides the summary and loads
 * the cover with rounded corners through Glide. Clicks are routed to overridable no-op hooks, and
 * the visibility tracker's activate and deactivate calls go to an optional listener.
 */
package com.js.movie;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.coder.mario.android.utils.DimensionUtil;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.visibility.items.ListItem;

public class CoverItemProvider extends BaseItemProvider implements ListItem {

    /**
     * Prefix placed directly in front of each cover path to form the image URL; no separator is
     * added between them.
     */
    private String baseUrl;
    private CoverActiveListener activeListener;

    @Override
    public void convert(BaseViewHolder helper, Object entity, int position) {
        bindCover(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Object entity, int position) {
        onClickItem(helper, (SoybeanContentInfoPlus) entity, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Object data, int position) {
        return onLongClickItem(helper, (SoybeanContentInfoPlus) data, position);
    }

    /**
     * Key the multi-type adapter uses to route entries to this provider.
     */
    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_homepage_content_12;
    }

    /**
     * No-op hooks that the click and long-click overrides forward to; returning false from the
     * long-click hook leaves the event unconsumed.
     */
    public void onClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {

    }

    public boolean onLongClickItem(BaseViewHolder helper, SoybeanContentInfoPlus news, int position) {
        return false;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setActiveListener(CoverActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void bindCover(BaseViewHolder helper, SoybeanContentInfoPlus content, int position) {
        FrameLayout coverLayout = helper.getView(R.id.item_cover_layout);
        // The cast requires the cover frame's parent in this layout to be a LinearLayout.
        LinearLayout.LayoutParams frameLayout = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
        // The card spans the screen minus 20dp; e.g. a 1080px screen at density 3 gives 1080 - 60
        // = 1020px wide and 1020 * 9 / 16 = 573.75, truncated to 573px high.
        int width = DimensionUtil.getWidthPixels(mContext) - DimensionUtil.dp2valueInt(mContext, 20);
        int height = (int) (width * 9 / 16f);
        frameLayout.width = width;
        frameLayout.height = height;
        coverLayout.setLayoutParams(frameLayout);
        float radius = DimensionUtil.dp2valueFloat(mContext, 5);
        // The same 5dp radius is applied to all four corners of the loaded image.
        RoundCornerTransform simpleTarget = new RoundCornerTransform(mContext,
                new float[]{radius, radius, radius, radius});
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.qy_drawable_radius_cover_default)
                .error(R.drawable.qy_drawable_radius_cover_default)
                .transform(simpleTarget);
        // setGone's flag means visible, so an empty or null summary removes the description view
        // and any other summary is shown with its text.
        if (TextUtils.isEmpty(content.getJokeSummary())) {
            helper.setGone(R.id.item_description_view, false);
        } else {
            helper.setGone(R.id.item_description_view, true);
            helper.setText(R.id.item_description_view, content.getJokeSummary());
        }
        String cover = content.getCover();
        String url = String.format("%s%s", getBaseUrl(), cover);
        Object item_cover_view = coverLayout.getTag();
        // The load is skipped only when the frame's tag is a String equal to the cover path; any
        // other tag, including none, triggers a load.
        if (!(item_cover_view instanceof String) || !content.getCover().equals(item_cover_view)) {
            com.bumptech.glide.Glide.with(mContext).load(url)
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.item_cover_view));
        }
        helper.setGone(R.id.item_tag_layout, false);
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // With no listener set, visibility changes are ignored.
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

    public interface CoverActiveListener {
        void onActivate(View view, int position);

        void onDeactivate(View view, int position);
    }

}
