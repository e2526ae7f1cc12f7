/*
 * Handles the result of a media login popup. Either way the popup is dismissed; on success the
 * collection callback of the video view, reached through the more-set listener, is called.
 */
package com.yr.azj.media;

import com.yr.videos.bean.MovieResult;
import com.yr.azj.widget.pop.MediaLoginWindow;

class LoginResultListener implements MediaLoginWindow.LoginListener {
    final MoreSetClickListener moreSetListener;
    final MediaLoginWindow mediaLoginWindow;

    LoginResultListener(MoreSetClickListener moreSetListener, MediaLoginWindow mediaLoginWindow) {
        this.moreSetListener = moreSetListener;
        this.mediaLoginWindow = mediaLoginWindow;
    }

    @Override
    public void ok() {
        mediaLoginWindow.dismiss();
        // With no video listener there is nothing to notify.
        if (moreSetListener.videoView.mQyVideoListener == null) {
            return;
        }
        // Without a loaded movie result the callback still runs, with null info.
        if (moreSetListener.videoView.mMovieResultNew == null) {
            moreSetListener.videoView.mQyVideoListener.onCollection(null);
            return;
        }
        MovieResult.MsgInfo movieInfo = moreSetListener.videoView.mMovieResultNew.getMsg();
        moreSetListener.videoView.mQyVideoListener.onCollection(movieInfo);
    }

    @Override
    public void fail() {
        mediaLoginWindow.dismiss();
    }
}
