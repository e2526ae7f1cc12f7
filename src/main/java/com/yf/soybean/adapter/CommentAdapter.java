/*
 * Picks a row kind for each comment: items with an origin comment use the reply provider, all
 * others the plain comment provider. The reply provider first fills the comment's own views
 * through CommentItemProvider.bindComment and then lets its base class bind the origin comment.
 */
package com.yf.soybean.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.js.movie.CommentOriginProvider;
import com.yf.soybean.bean.SoybeanCommentInfo;

/**
 * The comments of a soybean item: plain comments, and replies with the comment they answer.
 */
public class CommentAdapter extends MultipleItemRvAdapter<SoybeanCommentInfo, BaseViewHolder> {

    private final CommentItemProvider commentProvider = new CommentItemProvider();
    /**
     * Both row kinds fill the comment's own views the same way.
     */
    private final CommentOriginProvider replyProvider = new CommentOriginProvider() {
        @Override
        public void bindOriginComment(BaseViewHolder helper, SoybeanCommentInfo data, int position) {
            CommentItemProvider.bindComment(helper, data);
            super.bindOriginComment(helper, data, position);
        }
    };

    public CommentAdapter() {
        super(null);
        // Called here rather than in super because field initializers run only after super
        // returns; by this point both providers exist when registerItemProvider registers them.
        finishInitialize();
    }

    @Override
    protected int getViewType(SoybeanCommentInfo item) {
        return item.getOriginComment() != null ? replyProvider.viewType() : commentProvider.viewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(commentProvider);
        mProviderDelegate.registerProvider(replyProvider);
    }
}
