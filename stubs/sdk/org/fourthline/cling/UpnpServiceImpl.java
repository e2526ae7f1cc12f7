package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * Stand-in for Cling's UpnpServiceImpl (org.fourthline.cling is not served): the UPnP stack the
 * cast service runs. It keeps the registry of devices seen on the network and the control point
 * that searches for devices and sends them actions.
 */
public class UpnpServiceImpl {

    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    /** Stops the stack: the devices are forgotten and listeners dropped. */
    public void shutdown() {
        registry.shutdown();
    }
}
