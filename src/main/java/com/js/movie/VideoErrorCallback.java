/*
 * After the base play-error handling, switches the given home-page player to its error UI; a null
 * player makes it return early.
 */
package com.js.movie;

import com.yf.soybean.widget.gsyvideo.HomePagerGSYVideo;

class VideoErrorCallback extends VideoPlayCallback{

	final VideoItemProvider owner;

	final HomePagerGSYVideo video;

	VideoErrorCallback(VideoItemProvider owner, HomePagerGSYVideo video) {
		this.owner = owner;
		this.video = video;
	}

	@Override
	public void onPlayError(String url, Object... objects) {
		super.onPlayError(url, objects);
		if (this.video == null) {
			return;
		}
		this.video.changeUiToShowError();
	}
}
