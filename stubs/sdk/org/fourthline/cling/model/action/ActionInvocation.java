package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Cling's ActionInvocation: an action of a service with its input arguments.
 */
public class ActionInvocation {

    private final Service service;
    private final String actionName;
    private final Map<String, String> input = new LinkedHashMap<>();

    public ActionInvocation(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    /**
     * Accepts any name and string, unlike Cling, which rejects arguments the action doesn't
     * define.
     */
    public void setInput(String name, String value) {
        input.put(name, value);
    }

    public Map<String, String> getInputMap() {
        return input;
    }
}
