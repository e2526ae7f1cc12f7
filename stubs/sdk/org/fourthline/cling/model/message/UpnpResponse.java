package org.fourthline.cling.model.message;

/**
 * Stand-in for Cling's UpnpResponse: the status a device answered an action with. The app only
 * hands it on, so it holds nothing.
 */
public class UpnpResponse {
}
