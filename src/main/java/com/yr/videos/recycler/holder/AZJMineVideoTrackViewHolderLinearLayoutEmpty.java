/*
 * Fills the empty-state row with the given message and a fixed no-video image; bindViewHolder
 * casts its argument to String and calls bindText.
 */
package com.yr.videos.recycler.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.yr.videos.R;
import com.yr.videos.recycler.BaseViewHolderAZJ;

public class AZJMineVideoTrackViewHolderLinearLayoutEmpty extends BaseViewHolderAZJ {
	@BindView(R.id.empty_image)
	protected ImageView mEmptyImage;
	@BindView(R.id.empty_text)
	protected TextView  mEmptyText;

	@Override
	public void bindViewHolder(Object holder) {
		bindText((String) holder);
	}

	public AZJMineVideoTrackViewHolderLinearLayoutEmpty(ViewGroup parent) {
		super(parent, R.layout.azj_item_mine_video_track_linearlayout_empty);
	}

	public void bindText(String text) {
		// Stores the text in the base holder before updating the views.
		super.bindViewHolder(text);
		mEmptyText.setText(text);
		mEmptyImage.setImageResource(R.drawable.img_empty_no_video);
	}
}
