/*
 * Footer row of a list, inflated from azj_item_recycler_view_foot, with no data to bind.
 */
package com.yr.videos.recycler.holder;

import android.view.ViewGroup;

import com.yr.videos.R;
import com.yr.videos.recycler.BaseViewHolderAZJ;

public class AZJRecyclerViewFootViewHolder extends BaseViewHolderAZJ {
	public AZJRecyclerViewFootViewHolder(ViewGroup container) {
		super(container, R.layout.azj_item_recycler_view_foot);
	}
}
