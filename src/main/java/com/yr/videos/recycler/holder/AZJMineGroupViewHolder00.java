/*
 * Group header row on the "mine" screen that shows an AZJLayoutGroup's icon and name.
 * bindViewHolder casts its Object argument to AZJLayoutGroup and forwards to bindGroup, which
 * gives the group to the base class before filling the two optional views. The bound recycler view
 * is not configured by this class.
 */
package com.yr.videos.recycler.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.ResourceUtil;
import com.yr.videos.R;
import com.yr.videos.bean.layout.AZJLayoutGroup;
import com.yr.videos.recycler.BaseViewHolderAZJ;

/**
 * “我的”界面组-子功能布局
 */
public class AZJMineGroupViewHolder00 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_icon_view)     protected ImageView mItemIconView;
    @Nullable @BindView(R.id.item_recycler_view) protected RecyclerView mItemRecyclerView;
    @Nullable @BindView(R.id.item_text_view)     protected TextView mItemTextView;

    public AZJMineGroupViewHolder00(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_group_00);
    }

    @Override
    public void bindViewHolder(Object data) {
        bindGroup((AZJLayoutGroup) data);
    }

    /**
     * Adds nothing to the base view setup.
     */
    @Override
    protected void initAllViews() {
        super.initAllViews();
    }

    public void bindGroup(AZJLayoutGroup group) {
        super.bindViewHolder(group);
        // A null group or a missing view leaves the old icon and text in place; a missing drawable
        // keeps the previous image.
        if ((null != group) && (null != mItemIconView)) {
            Drawable iconDrawable = ResourceUtil.getDrawable(getContext(), group.getIcon());
            if (null != iconDrawable) {
                mItemIconView.setImageDrawable(iconDrawable);
            }
        }

        if ((null != group) && (null != mItemTextView)) {
            mItemTextView.setText(group.getName());
        }
    }

    /**
     * Empty override, so whatever the base class would do at this step does not run for this
     * holder.
     */
    @Override
    protected void initAllDatum() {

    }

}
