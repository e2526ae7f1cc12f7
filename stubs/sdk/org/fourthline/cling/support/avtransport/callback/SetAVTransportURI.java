package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Stand-in for Cling support's SetAVTransportURI: tells a renderer which media to play (the
 * AVTransport action SetAVTransportURI). Subclasses handle a refusal in failure().
 */
public abstract class SetAVTransportURI extends ActionCallback {

    public SetAVTransportURI(Service service, String uri) {
        super(new ActionInvocation(service, "SetAVTransportURI"));
        getActionInvocation().setInput("InstanceID", "0");
        // CurrentURIMetaData is never set here, unlike Cling.
        getActionInvocation().setInput("CurrentURI", uri);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
