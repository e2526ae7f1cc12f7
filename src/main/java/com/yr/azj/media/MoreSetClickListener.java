package com.yr.azj.media;

import com.umeng.analytics.MobclickAgent;
import com.yr.azj.bean.MovieResult;
import com.yr.azj.manager.UserManager;
import com.yr.azj.util.ToastUtil;
import com.yr.azj.widget.media.VideoMoreSetView;
import com.yr.azj.widget.pop.MediaLoginWindow;

class MoreSetClickListener implements VideoMoreSetView.MoreClickListener{
    final QyVideoView videoView;

    MoreSetClickListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onShareOnClick() {
        MobclickAgent.onEvent(videoView.mActivity, "more_on_share_click");
        videoView.mFullShareView.setActivity(videoView.mActivity);
        videoView.mFullShareView.show(videoView.mMovieResultNew.getMsg());
    }

    @Override
    public void onDownOnClick() {
        MobclickAgent.onEvent(videoView.mActivity, "more_on_down_click");
        videoView.downClick();
    }

    @Override
    public void onCollectionOnClick() {
        MobclickAgent.onEvent(videoView.mActivity, "more_on_collection_click");
        videoView.mVideoMoreSetView.dismiss();
        if (!UserManager.getInstance().isLoggedIn()) {
            MediaLoginWindow mediaLoginWindow = new MediaLoginWindow(videoView.mActivity);
            ToastUtil.showToast("登入后即可加入哦");
            mediaLoginWindow.show(videoView, videoView.mActivity, new LoginResultListener(this, mediaLoginWindow));
        }else {
            if (videoView.mQyVideoListener == null) {
                return;
            }
            if (videoView.mMovieResultNew == null) {
                videoView.mQyVideoListener.onCollection(null);
                return;
            }
            MovieResult.MsgInfo movieInfo = videoView.mMovieResultNew.getMsg();
            videoView.mQyVideoListener.onCollection(movieInfo);
        }
    }

    @Override
    public void onProjectionOnClick() {
        videoView.projectClick();
        MobclickAgent.onEvent(videoView.mActivity, "more_on_projection_click");
    }
}
