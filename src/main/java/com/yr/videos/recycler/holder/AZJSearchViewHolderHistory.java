/*
 * Shows one stored search key as a clickable row and forwards clicks to the listener given through
 * setClickListener. Each bind tags the row view with its SearchKey, so the listener can read the
 * key back from the clicked view.
 */
package com.yr.videos.recycler.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.db.bean.SearchKey;
import com.yr.videos.recycler.BaseViewHolderAZJ;

public class AZJSearchViewHolderHistory extends BaseViewHolderAZJ {

	@BindView(R.id.item_text_view)
	protected TextView mItemTextView;

	@Override
	public void bindViewHolder(Object holder) {
		bindKey((SearchKey) holder);
	}

	public AZJSearchViewHolderHistory(ViewGroup parent) {
		super(parent, R.layout.azj_item_search_history);
	}

	public void bindKey(SearchKey searchKey) {
		super.bindViewHolder(searchKey);
		// A blank or whitespace-only key leaves the text unchanged, so a recycled row keeps its
		// old text.
		if (mItemTextView != null && searchKey != null && searchKey.getKey().trim().length()>0) {
			mItemTextView.setText(searchKey.getKey());
		}
		itemView.setOnClickListener(new ItemClickForwarder());
		itemView.setTag(searchKey);
	}

	private View.OnClickListener clickListener;

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private View.OnClickListener getClickListener() {
		return clickListener;
	}

	public class ItemClickForwarder implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// setClickListener must have run before the first click, since the forwarder calls the
			// stored listener directly.
			getClickListener().onClick(view);
		}
	}
}
