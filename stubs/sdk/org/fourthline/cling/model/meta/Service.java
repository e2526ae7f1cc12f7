package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;

/**
 * Stand-in for Cling's Service: a service of a device. Its actions are carried out by the device
 * behind it (Handler), which answers or refuses each.
 */
public class Service {

    /** The device side of the service: carries out an action or refuses it. */
    public interface Handler {
        void invoke(ActionInvocation invocation) throws ActionException;
    }

    private final ServiceType serviceType;
    private final Handler handler;
    private Device device;

    public Service(ServiceType serviceType, Handler handler) {
        this.serviceType = serviceType;
        this.handler = handler;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    void setDevice(Device device) {
        this.device = device;
    }

    public void invoke(ActionInvocation invocation) throws ActionException {
        handler.invoke(invocation);
    }
}
