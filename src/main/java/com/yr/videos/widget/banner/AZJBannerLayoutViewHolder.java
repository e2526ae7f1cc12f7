/*
 * View-holder base for banner items that passes the parent and layout id straight to
 * BaseViewHolderAZJ.
 */
package com.yr.videos.widget.banner;

import android.view.ViewGroup;

import com.yr.videos.recycler.BaseViewHolderAZJ;

public abstract class AZJBannerLayoutViewHolder<T> extends BaseViewHolderAZJ<T> {

    public AZJBannerLayoutViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

}
