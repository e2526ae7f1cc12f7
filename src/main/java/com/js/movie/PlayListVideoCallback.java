package com.js.movie;

import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.widget.gsyvideo.SampleGSYVideo;
import com.yr.videos.util.ToastUtil;

/**
 * Player listener of a play-list row: when the video ends the list moves on to the next one
 * (ToolsListener.onPageChanged); a video that fails to play goes back to its cover, with a toast.
 */
class PlayListVideoCallback extends VideoPlayCallback {

    private final PlayListItemProvider owner;
    private final SampleGSYVideo video;
    private final SoybeanContentInfoPlus content;

    PlayListVideoCallback(PlayListItemProvider owner, SampleGSYVideo video, SoybeanContentInfoPlus content) {
        this.owner = owner;
        this.video = video;
        this.content = content;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        // The next index is the finished item's position plus one. If the item is no longer in the
        // list, indexOf gives -1 and page 0 is sent.
        if (owner.listener != null && owner.mData != null) {
            owner.listener.onPageChanged(owner.mData.indexOf(content) + 1);
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        super.onPlayError(url, objects);
        // This puts the player back to its cover state, so the row can be started again.
        video.initUIState();
        ToastUtil.show("视频加载失败");
    }
}
