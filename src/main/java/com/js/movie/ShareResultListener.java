/*
 * Reacts to share outcomes for one list entry. A cancel shows a missing-client toast when the
 * chosen platform's app package is not installed, and a share-failed toast otherwise. A success
 * raises the entry's share count by one and saves it, and an error shows the failure toast.
 */
package com.js.movie;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.listenter.ShareActionListener;
import com.garrevik.manager.ContentManager;
import com.yr.videos.util.ToastUtil;

class ShareResultListener extends ShareActionListener {
	final PlayListItemProvider owner;
	final SoybeanContentInfoPlus content;

	ShareResultListener(PlayListItemProvider owner, SoybeanContentInfoPlus content, SoybeanContentInfoPlus content2) {
		super(content);
		this.owner = owner;
		this.content = content2;
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
		super.onCancel(media);
		if ((SHARE_MEDIA.WEIXIN == media
				|| SHARE_MEDIA.WEIXIN_CIRCLE == media)
				&& !AppInstallChecker.isInstalled(owner.mContext, "com.tencent.mm")) {
			ToastUtil.show("未安装微信客户端");
		} else if ((SHARE_MEDIA.QQ == media
				|| SHARE_MEDIA.QZONE == media)
				&& !AppInstallChecker.isInstalled(owner.mContext, "com.tencent.mobileqq")) {
			ToastUtil.show("未安装QQ客户端");
		} else {
			ToastUtil.show("分享失败");
		}
	}

	@Override
	public void onResult(SHARE_MEDIA media) {
		super.onResult(media);
		// E.g. a share count of 41 is stored as 42 before saving.
		content.setShareNum(String.valueOf(content.getShareNumInt() + 1));
		ContentManager.getInstance().saveShare(content);
	}

	@Override
	public void onError(SHARE_MEDIA media, Throwable error) {
		super.onError(media, error);
		ToastUtil.show("分享失败");
	}
}
