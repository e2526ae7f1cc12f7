/*
 * Shows a list of ToolBean items in the item_tools row layout through BaseQuickAdapter, which
 * calls convert for each row. Each row gets the tool's title as its text and its image loaded by
 * Glide. One default drawable serves both as the placeholder while loading and as the image on
 * failure.
 */
package com.yr.videos.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yr.videos.R;
import com.yr.videos.bean.ToolBean;

public class ToolsAdapter extends BaseQuickAdapter<ToolBean, BaseViewHolder> {

    public ToolsAdapter() {
        super(R.layout.item_tools);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolBean item) {
        ToolBean toolBean = item;
        bindTool(helper, toolBean);
    }

    /**
     * Protected, so a subclass can override how a row is filled while convert still sends every
     * row through here.
     */
    protected void bindTool(BaseViewHolder helper, ToolBean toolBean) {
        helper.setText(R.id.tv_tools_title, toolBean.getTitle());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.azj_drawable_main_child_banner_cover_default)
                .error(R.drawable.azj_drawable_main_child_banner_cover_default);
        Glide.with(mContext)
                .load(toolBean.getImg())
                .apply(options)
                .into(((ImageView) helper.getView(R.id.tv_tool_cover)));
    }
}
