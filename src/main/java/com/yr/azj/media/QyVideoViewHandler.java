package com.yr.azj.media;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yr.azj.util.ToastUtil;

class QyVideoViewHandler extends Handler {
    final QyVideoView videoView;

    QyVideoViewHandler(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message message) {
        if (621 == message.what) {
            //开始搜索设备，30秒后超时
            videoView.mHandler.removeMessages(67);
            videoView.mSearchDeviceLayout.setVisibility(View.VISIBLE);
            videoView.mHandler.sendEmptyMessageDelayed(67, 30000);
        } else if (67 == message.what) {
            //搜索设备超时
            if (videoView.isTransforms) return;
            videoView.mSearchDeviceLayout.setVisibility(View.GONE);
            ToastUtil.showToast("没有搜索到设备，请确保设备都在同一个WIFI下");
        } else if (64 == message.what) {
            removeMessages(64);
            //没有地址直接走推荐
            if (!(videoView.mMovieResultNew != null && videoView.mMovieResultNew.getMsg() != null &&
                    videoView.mMovieResultNew.getMsg().getActivefrom() != null && videoView.mMovieResultNew.getMsg().getActivefrom().size() > 1)) {
                videoView.mHandler.sendEmptyMessage(717);
                return;
            }
            MobclickAgent.onEvent(videoView.mActivity, "switch_channel_show");
            videoView.setChannelVisibility(View.VISIBLE, true);
            videoView.mHandler.removeMessages(64);
            videoView.mHandler.sendEmptyMessageDelayed(7117, 20000);
        } else if (717 == message.what) {
            videoView.setViewType(503);
        } else if (7117 == message.what) {
            //20秒后隐藏切换频道
            if (videoView.ll_media_controller_channel.getVisibility() != View.VISIBLE) return;
            videoView.setChannelVisibility(View.GONE, false);
        }
    }
}
