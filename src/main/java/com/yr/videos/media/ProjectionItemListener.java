/*
 * Applies DLNA renderer changes reported by the controller to the player's deviceList and
 * dlnaAdapter. Every change runs through runOnUiThread, because the list backs an adapter on
 * screen.
 */
package com.yr.videos.media;

import android.view.View;

import com.yr.videos.ProjectionController;
import com.yr.videos.projection.entity.DlnaDevice;
import com.yr.videos.util.ToastUtil;

/**
 * Keeps the player's device list up to date as renderers join and leave; the first one found opens
 * the list.
 */
class ProjectionItemListener implements ProjectionController.DeviceChangedListener {
    final QyVideoView videoView;

    ProjectionItemListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onDeviceAdded(final DlnaDevice device) {
        videoView.activity.runOnUiThread(() -> {
            // remove below matches through DlnaDevice.equals, which compares the wrapped Device by
            // identity.
            videoView.deviceList.add(device);
            videoView.dlnaAdapter.notifyDataSetChanged();
            // After an add the list cannot be empty, so this branch always runs: the search
            // overlay hides and isCasting is set, which makes a pending search timeout do nothing.
            if (videoView.deviceList.size() > 0) {
                videoView.searchDeviceLayout.setVisibility(View.GONE);
                videoView.isCasting = true;
                // Only the first device found opens the device list; later ones just raise a
                // toast.
                if (videoView.deviceList.size() == 1) {
                    videoView.showDeviceList();
                } else
                    ToastUtil.showToast("有可投屏设备加入网络");
            }
        });
    }

    @Override
    public void onDeviceRemoved(final DlnaDevice device) {
        videoView.activity.runOnUiThread(() -> {
            videoView.deviceList.remove(device);
            videoView.dlnaAdapter.notifyDataSetChanged();
            // Clearing isCasting when the last device leaves lets a later search timeout show its
            // toast again.
            if (videoView.deviceList.size() < 1)
                videoView.isCasting = false;
        });
    }
}
