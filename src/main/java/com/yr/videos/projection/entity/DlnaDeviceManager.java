package com.yr.videos.projection.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The renderers last listed to the user; the casting page picks its device from them.
 */
public class DlnaDeviceManager {

    private static final DlnaDeviceManager INSTANCE = new DlnaDeviceManager();

    private final List<DlnaDevice> devices = new ArrayList<>();

    public static DlnaDeviceManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the list; null clears it. */
    public synchronized void setDevices(Collection<DlnaDevice> list) {
        // The given list is copied as it is, duplicates included; only addDevice checks for them.
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }

    public synchronized void addDevice(DlnaDevice device) {
        // Duplicates, judged by DlnaDevice.equals, are added only once.
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    public synchronized void removeDevice(DlnaDevice device) {
        devices.remove(device);
    }

    public synchronized List<DlnaDevice> getDevices() {
        // Returns a copy, so callers can iterate or change it without holding the lock.
        return new ArrayList<>(devices);
    }
}
