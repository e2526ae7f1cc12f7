package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/**
 * Stand-in for Cling's ActionCallback: one action sent to a device's service, with the device's
 * answer reported to success or failure.
 */
public abstract class ActionCallback implements Runnable {

    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    @Override
    public void run() {
        try {
            // Runs the action in-process on the service's handler, where Cling sends a control
            // request to the device over the network.
            actionInvocation.getService().invoke(actionInvocation);
            success(actionInvocation);
        } catch (ActionException e) {
            failure(actionInvocation, new UpnpResponse(), e.getErrorCode() + " " + e.getMessage());
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
