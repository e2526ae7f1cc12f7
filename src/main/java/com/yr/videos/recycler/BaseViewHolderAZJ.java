/*
 * Base view holder that passes parent and layout to BaseRecyclerViewHolder, then binds
 * ButterKnife-annotated fields to itemView.
 */
package com.yr.videos.recycler;

import android.support.annotation.CallSuper;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.coder.mario.android.lib.base.recycler.BaseRecyclerViewHolder;

public abstract class BaseViewHolderAZJ<T> extends BaseRecyclerViewHolder<T> {

    public BaseViewHolderAZJ(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    /**
     * bind butterknife viewsId by default
     */
    @Override
    @CallSuper
    protected void initAllViews() {
        // Overrides must call super or their annotated views stay unbound; a null itemView skips
        // binding.
        if (itemView != null)
            ButterKnife.bind(this, itemView);
    }
}
