/*
 * Row with an icon, a title and a horizontal nested list of videos, which opens the sublayout's
 * intent through NavigationManager when tapped. initAllViews attaches a horizontal
 * LinearLayoutManager and the lazily created adapter to the inner list. bindSublayout fills the
 * header part, and setVideos fills the list on its own, so callers must call both to show a
 * complete row. setVideos and initAllViews both go through getAdapter, so they reach the same
 * adapter instance whichever runs first.
 */
package com.yr.videos.recycler.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.ResourceUtil;
import com.yr.videos.R;
import com.yr.videos.bean.layout.AZJLayoutSublayout;
import com.yr.videos.db.bean.HVideoBean;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.recycler.adapter.AZJMineGroupAdapter01;

import java.util.List;

/**
 * “我的”界面子功能-横向视频列表
 */
public class AZJMineChildViewHolder02 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_recycler_view) protected RecyclerView mItemRecyclerView;
    @Nullable @BindView(R.id.item_arrow_view)    protected ImageView mItemArrowView;
    @Nullable @BindView(R.id.item_icon_view)     protected ImageView mItemIconView;
    @Nullable @BindView(R.id.item_text_view)     protected TextView mItemTextView;

    /**
     * Created on first use by getAdapter and then reused for the holder's lifetime.
     */
    private AZJMineGroupAdapter01 adapter;

    /**
     * Lazy creation lets setVideos work even if it is called before the adapter has been attached
     * to the list.
     */
    private AZJMineGroupAdapter01 getAdapter() {
        if (null == adapter) {
            adapter = new AZJMineGroupAdapter01();
        }

        return adapter;
    }

    public AZJMineChildViewHolder02(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_child_02);
    }

    @Override
    public void bindViewHolder(Object data) {
        bindSublayout((AZJLayoutSublayout) data);
    }

    /**
     * Sets up the inner list: horizontal, not reversed, using the shared adapter.
     */
    @Override
    protected void initAllViews() {
        super.initAllViews();
        //设置布局管理器
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mItemRecyclerView.setLayoutManager(mLayoutManager);
        mItemRecyclerView.setAdapter(getAdapter());
        // Tells RecyclerView that adapter content changes do not change the list's own size, so it
        // can skip a relayout of itself.
        mItemRecyclerView.setHasFixedSize(true);
    }

    public void bindSublayout(AZJLayoutSublayout sublayout) {
        super.bindViewHolder(sublayout);

        // The handler reads the sublayout back through getHolder() when tapped, so it always uses
        // the item held at that moment.
        itemView.setOnClickListener(new IntentClickListener());

        // A null sublayout or a missing view leaves the old icon and text in place.
        if ((null != sublayout) && (null != mItemIconView)) {
            Drawable iconDrawable = ResourceUtil.getDrawable(getContext(), sublayout.getIcon());
            if (null != iconDrawable) {
                mItemIconView.setImageDrawable(iconDrawable);
            }
        }

        if ((null != sublayout) && (null != mItemTextView)) {
            mItemTextView.setText(sublayout.getName());
        }
    }

    /**
     * 封装事件点击-意图
     */
    private class IntentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Navigation is done here directly, unlike holders that hand the intent to a listener.
            NavigationManager.openIntent(getContext(), ((AZJLayoutSublayout) getHolder()).getIntent());
        }
    }

    /**
     * Replaces the inner list's content with the given videos; it does not depend on the sublayout
     * bound to the row.
     */
    public void setVideos(List<HVideoBean> videos) {
        getAdapter().setHolderSet(videos);
    }

}
