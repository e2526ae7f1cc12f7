package com.yr.azj.media;

import android.view.View;

import com.yr.azj.projection.entity.ClingDevice;
import com.yr.azj.projection.entity.IDevice;
import com.yr.azj.projection.listener.DeviceListChangedListener;
import com.yr.azj.util.ToastUtil;

class DeviceChangeListener implements DeviceListChangedListener {
    final QyVideoView videoView;

    DeviceChangeListener(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onDeviceAdded(final IDevice device) {
        videoView.mActivity.runOnUiThread(() -> {
            videoView.mClingDeviceList.add((ClingDevice) device);
            videoView.mDevicesAdapter.notifyDataSetChanged();
            if (videoView.mClingDeviceList.size() > 0) {
                videoView.mSearchDeviceLayout.setVisibility(View.GONE);
                videoView.isTransforms = true;
                if (videoView.isFirst) {
                    videoView.showDeviceList();
                    videoView.isFirst = false;
                } else
                    ToastUtil.showToast("有可投屏设备加入网络");
            }
        });
    }

    @Override
    public void onDeviceRemoved(final IDevice device) {
        videoView.mActivity.runOnUiThread(() -> {
            videoView.mClingDeviceList.remove(device);
            videoView.mDevicesAdapter.notifyDataSetChanged();
            if (videoView.mClingDeviceList.size() < 1)
                videoView.isTransforms = false;
        });
    }
}
