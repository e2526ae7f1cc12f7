/*
 * Links the bound ClingUpnpService to the shared ProjectionManager. On connect it hands the
 * service to the manager, registers the player's projectionManager on the registry and starts a
 * device search. On disconnect it clears the manager's service.
 */
package com.yr.videos.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yr.videos.ProjectionManager;
import com.yr.videos.projection.service.ClingUpnpService;

/**
 * The player's connection to the cast service: once bound, it watches the registry and searches
 * the network for renderers.
 */
class CastServiceConnection implements ServiceConnection {
    final QyVideoView videoView;

    CastServiceConnection(QyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder can be cast to LocalBinder only because the service runs in this process and
        // returns its own binder from onBind.
        ClingUpnpService.LocalBinder binder = (ClingUpnpService.LocalBinder) service;
        ClingUpnpService beyondUpnpService = binder.getService();
        ProjectionManager clingUpnpServiceManager = ProjectionManager.getInstance();
        clingUpnpServiceManager.setUpnpService(beyondUpnpService);
        // The listener is added before searchDevices, so the player's listener is in place when
        // devices answer the search.
        clingUpnpServiceManager.getRegistry().addListener(videoView.projectionManager);
        clingUpnpServiceManager.searchDevices();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        final ProjectionManager beyondUpnpServiceManager = ProjectionManager.getInstance();
        // Only the service reference is cleared; the registry listener added on connect is not
        // removed here.
        beyondUpnpServiceManager.setUpnpService(null);
    }
}
