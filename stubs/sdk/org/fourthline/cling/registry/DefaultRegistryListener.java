package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

/**
 * Stand-in for Cling's DefaultRegistryListener: a RegistryListener that ignores every event;
 * subclasses override the ones they need.
 */
public class DefaultRegistryListener implements RegistryListener {

    @Override
    public void deviceAdded(Registry registry, Device device) {
    }

    /**
     * This Registry never removes devices, so this never runs here.
     */
    @Override
    public void deviceRemoved(Registry registry, Device device) {
    }
}
