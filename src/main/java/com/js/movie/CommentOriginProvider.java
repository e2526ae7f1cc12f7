/*
 * Binds the quoted original comment row (view type 10): the nickname and text come from the item's
 * origin comment, and the whole block is made clickable and given a rounded background.
 */
package com.js.movie;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanCommentInfo;

public class CommentOriginProvider extends BaseItemProvider<SoybeanCommentInfo, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, SoybeanCommentInfo data, int position) {
        bindOriginComment(helper, data, position);
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.soybean_item_comment_23;
    }

    public void bindOriginComment(BaseViewHolder helper,
                                  SoybeanCommentInfo data, int position) {
        // getOriginComment must not return null here, because both lines read from it.
        helper.setText(R.id.comment_origin_nickname_view, data.getOriginComment().getNickname());
        helper.setText(R.id.comment_origin_content_view, data.getOriginComment().getContent());
        // Registering the layout as a child click sends taps on it to the adapter's child click
        // listener; a new background drawable is created on every bind.
        helper.addOnClickListener(R.id.comment_origin_layout);
        LinearLayout moreCommentLayout = (LinearLayout) helper.getView(R.id.comment_origin_layout);
        if (moreCommentLayout != null) {
            moreCommentLayout.setBackground(new RoundBackgroundDrawable(mContext));
        }

    }
}
