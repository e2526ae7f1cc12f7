package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling support's Stop: the AVTransport action Stop sent to a renderer. Subclasses
 * handle a refusal in failure().
 */
public abstract class Stop extends ActionCallback {

    public Stop(Service service) {
        super(new ActionInvocation(service, "Stop"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Empty here; Cling's Stop logs success.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }
}
