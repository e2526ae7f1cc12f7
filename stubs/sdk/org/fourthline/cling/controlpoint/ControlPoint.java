package org.fourthline.cling.controlpoint;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import dlna.LocalRenderer;

/**
 * Stand-in for Cling's ControlPoint. search() looks for devices on the network: the one renderer
 * here, dlna.LocalRenderer, answers (when it is on) and lands in the registry a moment later, as a
 * search answer would. execute() sends an action to the device that offers its service and reports
 * the device's answer to the callback, also a moment later.
 */
public class ControlPoint {

    private final Registry registry;
    private final Handler network = new Handler(Looper.getMainLooper());

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    public void search() {
        network.post(() -> {
            Device renderer = LocalRenderer.get().answerSearch();
            if (renderer != null) {
                registry.addDevice(renderer);
            }
        });
    }

    public void execute(final ActionCallback callback) {
        // Runs on the main thread, unlike Cling's background threads.
        network.post(callback::run);
    }
}
