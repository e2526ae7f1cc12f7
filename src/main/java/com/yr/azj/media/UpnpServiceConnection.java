package com.yr.azj.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yr.azj.projection.service.ClingUpnpService;
import com.yr.azj.projection.service.manager.ClingManager;
import com.yr.azj.projection.service.manager.DeviceManager;

class UpnpServiceConnection implements ServiceConnection {
    final QyVideoView videoView;

    UpnpServiceConnection(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
        ClingUpnpService beyondUpnpService = binder.getService();
        ClingManager clingUpnpServiceManager = ClingManager.getInstance();
        clingUpnpServiceManager.setUpnpService(beyondUpnpService);
        clingUpnpServiceManager.setDeviceManager(new DeviceManager());
        clingUpnpServiceManager.getRegistry().addListener(videoView.mBrowseRegistryListener);
        clingUpnpServiceManager.searchDevices();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        final ClingManager beyondUpnpServiceManager = ClingManager.getInstance();
        beyondUpnpServiceManager.setUpnpService(null);
    }
}
