package org.fourthline.cling.model.types;

/**
 * Stand-in for Cling's UDAServiceType: a service type of the UPnP Device Architecture
 * (schemas-upnp-org), such as AVTransport.
 */
public class UDAServiceType extends ServiceType {

    public UDAServiceType(String type) {
        super(type);
    }
}
