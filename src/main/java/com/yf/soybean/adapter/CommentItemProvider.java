package com.yf.soybean.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanCommentInfo;

/**
 * Row of a comment: who wrote it, what and when.
 */
public class CommentItemProvider extends BaseItemProvider<SoybeanCommentInfo, BaseViewHolder> {

    @Override
    public int viewType() {
        // Must differ from the reply provider's view type in the same adapter, as rows pick their
        // provider by it.
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_comment_21;
    }

    @Override
    public void convert(BaseViewHolder helper, SoybeanCommentInfo data, int position) {
        bindComment(helper, data);
    }

    /** Fills the comment's own views (also in the rows of replies). */
    static void bindComment(BaseViewHolder helper, SoybeanCommentInfo data) {
        // Reply rows use this too, so their layout must hold these three views as well.
        helper.setText(R.id.comment_nickname_view, data.getNickname());
        helper.setText(R.id.comment_content_view, data.getContent());
        helper.setText(R.id.comment_time_view, data.getTime());
    }
}
