/*
 * Footer row for the depot list, holding a hint text and a second view whose visibility callers
 * set through setLoadingVisibility. Both setters do nothing when their view is not bound.
 */
package com.yr.videos.recycler.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.recycler.BaseViewHolderAZJ;

public class AZJVideoDepotViewHolderFoot extends BaseViewHolderAZJ<Object> {
    @BindView(R.id.item_hint_view)
    protected TextView mItemHintView;

    @BindView(R.id.item_div_view)
    protected View mItemDivView;

    public AZJVideoDepotViewHolderFoot(ViewGroup parent) {
        super(parent, R.layout.azj_item_video_depot_foot);
    }

    public void setTipText(CharSequence str) {
        if(mItemHintView != null) {
            mItemHintView.setText(str);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLoadingVisibility(int visibility) {
        if(mItemDivView != null) {
            mItemDivView.setVisibility(visibility);
        }
    }
}
