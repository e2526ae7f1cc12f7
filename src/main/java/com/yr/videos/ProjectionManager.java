package com.yr.videos;

import com.yr.videos.projection.entity.DlnaDevice;
import com.yr.videos.projection.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Casting's way to the bound UPnP service: searching the network, the renderers found, and the
 * AVTransport service media is sent to.
 */
public class ProjectionManager {

    /** The service a renderer plays media through. */
    public static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");

    private static final ProjectionManager INSTANCE = new ProjectionManager();

    /**
     * Null until setUpnpService. While it is null, getRegistry and getControlPoint throw
     * NullPointerException, but searchDevices and getDevices check first.
     */
    private ClingUpnpService upnpService;

    public static ProjectionManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    /**
     * Does nothing while no service is bound. Devices found by the search arrive through the
     * registry listeners, not as a result here.
     */
    public void searchDevices() {
        if (upnpService != null) {
            upnpService.getControlPoint().search();
        }
    }

    /** The renderers in the registry, or null while no service is bound. */
    public Collection<DlnaDevice> getDevices() {
        if (upnpService == null) {
            // Null, not an empty list, tells callers that no service is bound.
            return null;
        }
        List<DlnaDevice> devices = new ArrayList<>();
        for (Device device : upnpService.getRegistry().getDevices()) {
            if (isRenderer(device)) {
                // New wrappers are built on every call, so these objects differ from the ones
                // ProjectionController adds.
                devices.add(new DlnaDevice(device));
            }
        }
        return devices;
    }

    public static boolean isRenderer(Device device) {
        return getAvTransport(device) != null;
    }

    public static Service getAvTransport(Device device) {
        // A null device counts as no renderer instead of failing.
        return device == null ? null : device.findService(AV_TRANSPORT);
    }
}
