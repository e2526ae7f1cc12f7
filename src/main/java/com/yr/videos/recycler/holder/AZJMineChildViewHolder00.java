/*
 * Binds one sublayout entry (icon and name) into a row of the "mine" screen and reports taps to a
 * caller-supplied listener with the entry's intent string, so the caller decides how to navigate.
 * bindViewHolder casts its Object argument to AZJLayoutSublayout and forwards to bindSublayout,
 * which hands the item to the base class first and only then installs the click handler and fills
 * the optional views.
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
import com.yr.videos.recycler.BaseViewHolderAZJ;

/**
 * “我的”界面子功能
 */
public class AZJMineChildViewHolder00 extends BaseViewHolderAZJ {

    @Nullable @BindView(R.id.item_icon_view) protected ImageView mItemIconView;
    @Nullable @BindView(R.id.item_text_view) protected TextView mItemTextView;

    /**
     * May be null; taps then do nothing.
     */
    private OnIntentClickListener listener;

    public interface OnIntentClickListener {
        void onIntentClick(View view, String intent);
    }

    public AZJMineChildViewHolder00(ViewGroup parent, OnIntentClickListener listener) {
        super(parent, R.layout.azj_item_mine_child_00);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(Object data) {
        bindSublayout((AZJLayoutSublayout) data);
    }

    public void bindSublayout(AZJLayoutSublayout sublayout) {
        super.bindViewHolder(sublayout);
        // A new handler is set on every bind; it reads the item back through getHolder() at tap
        // time instead of capturing sublayout.
        itemView.setOnClickListener(new ItemClickListener());
        // Both views are optional bindings, so a layout without one of the ids skips that part; a
        // null sublayout leaves both views showing their previous content.
        if ((null != sublayout) && (null != mItemIconView)) {
            Drawable iconDrawable = ResourceUtil.getDrawable(getContext(), sublayout.getIcon());
            // When no drawable is found for the icon, the view keeps whatever image it had before.
            if (null != iconDrawable) {
                mItemIconView.setImageDrawable(iconDrawable);
            }
        }

        if ((null != sublayout) && (null != mItemTextView)) {
            mItemTextView.setText(sublayout.getName());
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (null != listener) {
                // The cast assumes the last bound item was an AZJLayoutSublayout; any other type
                // throws ClassCastException here.
                listener.onIntentClick(v, ((AZJLayoutSublayout) getHolder()).getIntent());
            }
        }
    }

}
