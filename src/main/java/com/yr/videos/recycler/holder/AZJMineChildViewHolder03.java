/*
 * Binds one sublayout entry (icon and name) into a "mine" screen row and opens the entry's intent
 * through NavigationManager when tapped. bindViewHolder casts its Object argument to
 * AZJLayoutSublayout and forwards to bindSublayout, which gives the item to the base class before
 * setting the handler and filling the optional views.
 */
package com.yr.videos.recycler.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.coder.mario.android.lib.utils.ResourceUtil;
import com.yr.videos.R;
import com.yr.videos.bean.layout.AZJLayoutSublayout;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;

/**
 * “我的”界面子功能
 */
public class AZJMineChildViewHolder03 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_icon_view) protected ImageView mItemIconView;
    @Nullable @BindView(R.id.item_text_view) protected TextView mItemTextView;

    public AZJMineChildViewHolder03(ViewGroup parent) {
        super(parent, R.layout.azj_item_mine_child_03);
    }

    @Override
    public void bindViewHolder(Object data) {
        bindSublayout((AZJLayoutSublayout) data);
    }

    public void bindSublayout(AZJLayoutSublayout sublayout) {
        super.bindViewHolder(sublayout);
        // The handler reads getHolder() at tap time, not the sublayout argument.
        itemView.setOnClickListener(new IntentClickListener());
        // Skipped for a null sublayout or a missing view, so the previous icon stays.
        if ((null != sublayout) && (null != mItemIconView)) {
            Drawable iconDrawable = ResourceUtil.getDrawable(getContext(), sublayout.getIcon());
            // When no drawable is found for the icon, the image is left unchanged.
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
            // The cast throws ClassCastException if the held item is not an AZJLayoutSublayout.
            NavigationManager.openIntent(getContext(), ((AZJLayoutSublayout) getHolder()).getIntent());
        }
    }

}
