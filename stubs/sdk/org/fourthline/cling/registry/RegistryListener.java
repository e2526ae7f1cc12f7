package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/**
 * Stand-in for Cling's RegistryListener: told when a device appears on or leaves the network.
 */
public interface RegistryListener {

    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
