package org.fourthline.cling.model.meta;

/**
 * Stand-in for Cling's DeviceDetails: what a device says about itself.
 */
public class DeviceDetails {

    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
