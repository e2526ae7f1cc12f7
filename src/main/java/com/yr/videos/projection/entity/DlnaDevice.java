package com.yr.videos.projection.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A device found on the network that can play media sent to it (a DLNA renderer).
 */
public class DlnaDevice {

    private final Device device;

    public DlnaDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both wrap the same Device instance. hashCode uses that device's own
        // hash, so equal wrappers share it.
        return o instanceof DlnaDevice && device == ((DlnaDevice) o).device;
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
