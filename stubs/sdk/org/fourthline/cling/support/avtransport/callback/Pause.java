package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling support's Pause: the AVTransport action Pause sent to a renderer. Subclasses
 * handle a refusal in failure().
 */
public abstract class Pause extends ActionCallback {

    public Pause(Service service) {
        super(new ActionInvocation(service, "Pause"));
        getActionInvocation().setInput("InstanceID", "0");
    }

    /**
     * Empty here; Cling's Pause logs success.
     */
    @Override
    public void success(ActionInvocation invocation) {
    }
}
