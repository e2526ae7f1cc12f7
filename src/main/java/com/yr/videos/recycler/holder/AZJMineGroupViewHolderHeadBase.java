/*
 * Binds a header group: optional nickname, signature, round avatar and gender icon views, plus a
 * four-column grid of the group's sublayouts. bindViewHolder casts the bound object to
 * AZJLayoutGroup and passes it to bindGroup. bindGroup stores the group in the base holder, gives
 * its sublayouts to a lazily built AZJMineGroupHeadAdapter and then runs initAllDatum. The adapter
 * is built with this holder, which implements the intent-click listener. onIntentClick either
 * opens a share popup, kept for later dismissSharePopup calls, or hands the string to
 * NavigationManager.
 */
package com.yr.videos.recycler.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yr.videos.ErrorReporter;
import com.yr.videos.R;
import com.yr.videos.bean.layout.AZJLayoutGroup;
import com.yr.videos.manager.NavigationManager;
import com.yr.videos.recycler.BaseViewHolderAZJ;
import com.yr.videos.recycler.adapter.AZJMineGroupHeadAdapter;
import com.yr.videos.ui.BaseActivity;
import com.yr.videos.util.AdReporter;
import com.yr.videos.util.ToastUtil;
import com.yr.videos.widget.pop.SharePopupWindow;

public class AZJMineGroupViewHolderHeadBase extends BaseViewHolderAZJ implements
		AZJMineChildViewHolder00.OnIntentClickListener {

	/**
	 * Every display view is optional, so a layout may leave any of them out; each setter checks
	 * its view for null before using it.
	 */
	@Nullable
	@BindView(R.id.item_recycler_view)
	protected RecyclerView mItemRecyclerView;
	@Nullable
	@BindView(R.id.item_signature_view)
	protected TextView mItemSignatureView;
	@Nullable
	@BindView(R.id.item_nickname_view)
	protected TextView mItemNicknameView;
	@Nullable
	@BindView(R.id.item_avatar_view)
	protected ImageView mItemAvatarView;
	@Nullable
	@BindView(R.id.item_gender_view)
	protected ImageView mItemGenderView;

	@Override
	public void bindViewHolder(Object holder) {
		// bindGroup calls super.bindViewHolder rather than this override, so there is no loop back
		// into this method.
		bindGroup((AZJLayoutGroup) holder);
	}

	public AZJMineGroupViewHolderHeadBase(ViewGroup parent, int layoutId) {
		super(parent, layoutId);
	}

	@Override
	@CallSuper
	protected void initAllViews() {
		super.initAllViews();
		if (mItemRecyclerView != null) {
			// Four spans per row: six sublayouts fill one row and put the remaining two in the
			// next.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView
					.VERTICAL, false);
			// getHeadAdapter yields the same instance that bindGroup fills, whichever of the two
			// runs first.
			mItemRecyclerView.setAdapter(getHeadAdapter());
			mItemRecyclerView.setLayoutManager(gridLayoutManager);
			mItemRecyclerView.setHasFixedSize(true);
		}
	}

	private AZJMineGroupHeadAdapter adapter;

	private AZJMineGroupHeadAdapter getHeadAdapter() {
		if (adapter == null) {
			adapter = new AZJMineGroupHeadAdapter(this);
		}
		return adapter;
	}

	public void bindGroup(AZJLayoutGroup layoutGroup) {
		// The stored group is what onLoginLayoutClicked later casts getHolder() back to when it
		// reads the group's intent.
		super.bindViewHolder(layoutGroup);
		getHeadAdapter().setHolderSet(layoutGroup.getSublayouts());
		initAllDatum();
	}

	public void setSignature(String signature) {
		if (mItemSignatureView != null) {
			mItemSignatureView.setText(signature);
		}
	}

	public void setNickname(String nickname) {
		if (mItemNicknameView != null) {
			mItemNicknameView.setText(nickname);
		}
	}

	public void loadAvatarUrl(String url) {
		if (mItemAvatarView != null) {
			RequestOptions requestOptions = new RequestOptions()
					.error(R.drawable.azj_ic_avatar_default)
					.placeholder(R.drawable.azj_ic_avatar_default)
					.circleCrop();
			Glide.with(getContext())
					.asBitmap()
					.load(url)
					.apply(requestOptions)
					.into(mItemAvatarView);
		}
	}

	public void loadAvatarResource(int resource) {
		if (mItemAvatarView != null) {
			RequestOptions requestOptions = new RequestOptions()
					.error(R.drawable.azj_ic_avatar_default)
					.placeholder(R.drawable.azj_ic_avatar_default)
					.circleCrop();
			Glide.with(getContext())
					.asBitmap()
					.load(Integer.valueOf(resource))
					.apply(requestOptions)
					.into(mItemAvatarView);
		}
	}

	public void setGenderLevel(int genderLevel) {
		if (mItemGenderView != null) {
			Drawable drawable = mItemGenderView.getDrawable();
			// The image and its background get the same level, so both level-dependent drawables
			// show the same state.
			drawable.setLevel(genderLevel);
			drawable = mItemGenderView.getBackground();
			drawable.setLevel(genderLevel);
		}
	}

	@OnClick(R.id.item_login_layout)
	public void onLoginLayoutClicked(View view) {
		String url = ((AZJLayoutGroup) getHolder()).getIntent();
		NavigationManager.openIntent(getContext(), url);
	}

	public boolean dismissSharePopup() {
		// Returns true only when an earlier share popup exists and its state differs from 311L,
		// after dismissing it; false means nothing was closed.
		if (sharePopupWindow != null && 311L != sharePopupWindow.getState()) {
			sharePopupWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	public void onIntentClick(View view, String intent) {
		try {
			// Only a string that parses to the share action, with a BaseActivity context, opens
			// the popup; its int extra type defaults to 582 when absent.
			Intent intent1 = Intent.parseUri(intent, 0);
			if (getContext() instanceof BaseActivity && "azj.intent.action.share".equals(intent1
					.getAction())) {
				int shareType = intent1.getIntExtra("type", 582);
				sharePopupWindow = AdReporter.getInstance().showSharePopup((BaseActivity)
						getContext(),
						shareType,
						new ShareResultListener());
			} else {
				NavigationManager.openIntent(getContext(), intent);
			}
		} catch (Exception e) {
			// On any parse or popup failure the error is reported, and the raw string still goes
			// to NavigationManager, so the click is not lost.
			ErrorReporter.reportError(e);
			NavigationManager.openIntent(getContext(), intent);
		}
	}

	private SharePopupWindow sharePopupWindow;
	/**
	 * Shows the success and failure messages of the share flow as toasts.
	 */
	private class ShareResultListener implements AdReporter.ShareListener {

		@Override
		public void onShareSuccess(String message) {
			ToastUtil.show(message);
		}

		@Override
		public void onShareFailed(String message) {
			ToastUtil.show(message);
		}
	}
}
