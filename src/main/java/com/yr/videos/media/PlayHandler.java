/*
 * Runs the player's timed steps as message codes sent to QyVideoView's handler. Code 621 shows the
 * search overlay and schedules 67 after 30000 ms. Code 64 either shows the source switch and
 * schedules 7117 after 20000 ms or sends 717 at once. Code 42 reloads the episodes for the string
 * in obj. The delayed codes recheck current state, so a stale timeout does nothing once casting
 * began or the switch is hidden.
 */
package com.yr.videos.media;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.yr.videos.util.ToastUtil;

/**
 * The player's delayed steps: device search and its timeout, the buffering timeout that offers
 * another source, giving up on sources, hiding the source switch and retrying the episode list.
 */
class PlayHandler extends Handler {
    final QyVideoView videoView;

    PlayHandler(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message message) {
        if (621 == message.what) {
            //开始搜索设备，30秒后超时
            videoView.handler.removeMessages(67);
            videoView.searchDeviceLayout.setVisibility(View.VISIBLE);
            // A pending 67 was removed just above, so starting a search again restarts the 30000
            // ms timeout rather than leaving two queued.
            videoView.handler.sendEmptyMessageDelayed(67, 30000);
        } else if (67 == message.what) {
            //搜索设备超时
            if (videoView.isCasting) return;
            // Reached only when no device arrived in time to set isCasting during the wait.
            videoView.searchDeviceLayout.setVisibility(View.GONE);
            ToastUtil.showToast("没有搜索到设备，请确保设备都在同一个WIFI下");
        } else if (64 == message.what) {
            removeMessages(64);
            //没有地址直接走推荐
            if (!(videoView.movieResult != null && videoView.movieResult.getMsg() != null &&
                    videoView.movieResult.getMsg().getActivefrom() != null && videoView.movieResult.getMsg().getActivefrom().size() > 1)) {
                // Example: activefrom with one source (size 1), or a missing movie result, sends
                // 717 at once; two or more sources show the switch instead.
                videoView.handler.sendEmptyMessage(717);
                return;
            }
            MobclickAgent.onEvent(videoView.activity, "switch_channel_show");
            videoView.setChannelVisible(View.VISIBLE, true);
            videoView.handler.removeMessages(64);
            videoView.handler.sendEmptyMessageDelayed(7117, 20000);
        } else if (717 == message.what) {
            // Code 717 sets the player's view type to 503.
            videoView.setViewType(503);
        } else if (7117 == message.what) {
            //20秒后隐藏切换频道
            if (videoView.channelControllerLayout.getVisibility() != View.VISIBLE) return;
            // The switch is hidden only if it is still visible 20000 ms after it was shown.
            videoView.setChannelVisible(View.GONE, false);
        } else if (42 == message.what) {
            //重新获取剧集列表
            videoView.loadEpisodes((String) message.obj);
        }
    }
}
