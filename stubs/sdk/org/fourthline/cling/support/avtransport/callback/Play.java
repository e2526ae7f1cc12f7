package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling support's Play: the AVTransport action Play sent to a renderer. Subclasses
 * handle a refusal in failure().
 */
public abstract class Play extends ActionCallback {

    public Play(Service service) {
        super(new ActionInvocation(service, "Play"));
        // No Speed input here, unlike Cling's "1".
        getActionInvocation().setInput("InstanceID", "0");
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
