package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Cling's Registry: the devices the control point has found, and the listeners told
 * when one is added or removed.
 */
public class Registry {

    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    /** A device answered a search: it is kept and the listeners are told (once per device). */
    public void addDevice(Device device) {
        if (devices.contains(device)) {
            return;
        }
        devices.add(device);
        for (RegistryListener listener : listeners) {
            listener.deviceAdded(this, device);
        }
    }

    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
