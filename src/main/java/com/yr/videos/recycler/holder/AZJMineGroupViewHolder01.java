/*
 * Row holding a vertical nested list of sublayout entries for the "mine" screen. initAllViews
 * attaches a vertical LinearLayoutManager, the lazily created adapter and an item decoration, and
 * turns off nested scrolling. bindViewHolder casts its Object argument to a sublayout list and
 * hands it to both the base class and the adapter.
 */
package com.yr.videos.recycler.holder;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.bean.layout.AZJLayoutSublayout;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.recycler.adapter.AZJMineGroupAdapter03;
import com.yr.videos.recycler.decoration.AZJMineChildItemDecoration;

import java.util.List;

/**
 * “我的”界面组-子功能列表
 */
public class AZJMineGroupViewHolder01 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_recycler_view) protected RecyclerView mRecyclerView;

    /**
     * Created on first use and kept, so setup and binding share one instance.
     */
    private AZJMineGroupAdapter03 adapter;

    private AZJMineGroupAdapter03 getAdapter() {
        if (null == adapter) {
            adapter = new AZJMineGroupAdapter03();
        }

        return adapter;
    }

    public AZJMineGroupViewHolder01(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_group_01);
    }

    @Override
    public void bindViewHolder(Object data) {
        // Unchecked cast: the element types are not checked here, so a list of the wrong type
        // fails only when its items are used.
        bindSublayouts((List<AZJLayoutSublayout>) data);
    }

    @Override
    protected void initAllViews() {
        super.initAllViews();
        //设置布局管理器
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(getAdapter());
        // The decoration is added once during view setup, so each rebind does not stack another
        // one.
        mRecyclerView.addItemDecoration(new AZJMineChildItemDecoration(getContext()));
        // With nested scrolling off, the inner list does not scroll on its own, and scrolling is
        // left to the enclosing list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Empty override, so the base class's step does not run for this holder.
     */
    @Override
    protected void initAllDatum() {

    }

    public void bindSublayouts(List<AZJLayoutSublayout> sublayouts) {
        super.bindViewHolder(sublayouts);
        // Replaces the inner list's content with the given entries.
        getAdapter().setHolderSet(sublayouts);
    }
}
