/*
 * Base adapter for AZJBannerLayout; getTitle returns null unless a subclass supplies a title for a
 * real list index.
 */
package com.yr.videos.widget.banner;

import com.yr.videos.recycler.BaseAdapterAZJ;

public abstract class AZJBannerLayoutAdapter<T, VH extends AZJBannerLayoutViewHolder> extends BaseAdapterAZJ<T, VH> {

    public String getTitle(int position) {
        return null;
    }

}
