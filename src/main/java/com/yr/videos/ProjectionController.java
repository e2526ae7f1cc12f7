/*
 * Filters UPnP registry events down to devices that offer AVTransport and wraps each one as a
 * DlnaDevice. It updates the shared DlnaDeviceManager list first and then tells the optional
 * listener.
 */
package com.yr.videos;

import com.yr.videos.projection.entity.DlnaDevice;
import com.yr.videos.projection.entity.DlnaDeviceManager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Watches the UPnP registry for renderers coming and going and tells the player's device list.
 */
public class ProjectionController extends DefaultRegistryListener {

    /**
     * Optional; while it is null, only the shared device list is kept up to date.
     */
    private DeviceChangedListener listener;

    public void setDeviceChangedListener(DeviceChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // Devices without AVTransport are ignored on both add and remove, so removal only looks
        // for devices that could have been added.
        if (!ProjectionManager.isRenderer(device)) {
            return;
        }
        DlnaDevice dlnaDevice = new DlnaDevice(device);
        DlnaDeviceManager.getInstance().addDevice(dlnaDevice);
        // The shared list already holds the device by the time the listener runs.
        if (listener != null) {
            listener.onDeviceAdded(dlnaDevice);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (!ProjectionManager.isRenderer(device)) {
            return;
        }
        // A new wrapper is built here, so removal only finds the earlier entry if
        // DlnaDeviceManager matches devices by content, not by object identity.
        DlnaDevice dlnaDevice = new DlnaDevice(device);
        DlnaDeviceManager.getInstance().removeDevice(dlnaDevice);
        if (listener != null) {
            listener.onDeviceRemoved(dlnaDevice);
        }
    }

    /** Told about each renderer that joins or leaves the network. */
    public interface DeviceChangedListener {
        void onDeviceAdded(DlnaDevice device);

        void onDeviceRemoved(DlnaDevice device);
    }
}
