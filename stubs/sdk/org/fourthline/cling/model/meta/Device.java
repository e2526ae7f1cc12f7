package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Cling's Device: a device found on the network, its details and the services it
 * offers.
 */
public class Device {

    private final DeviceDetails details;
    private final List<Service> services = new ArrayList<>();

    public Device(DeviceDetails details, Service... services) {
        this.details = details;
        for (Service service : services) {
            service.setDevice(this);
            this.services.add(service);
        }
    }

    public DeviceDetails getDetails() {
        return details;
    }

    /** The service of that type, or null if the device has none. */
    public Service findService(ServiceType type) {
        for (Service service : services) {
            if (service.getServiceType().equals(type)) {
                return service;
            }
        }
        return null;
    }
}
