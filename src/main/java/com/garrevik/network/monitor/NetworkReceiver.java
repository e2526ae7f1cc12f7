/*
 * Receives the system's connectivity and Wi-Fi RSSI broadcasts and turns each into a fresh
 * NetworkState read from NetworkMonitor, which it sends to every observer of the shared
 * NetworkObservable. Adding and removing observers lock on that observable.
 */
package com.garrevik.network.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.js.movie.ErrorReporter;

public class NetworkReceiver extends BroadcastReceiver {

    private NetworkObservable observable;

    @Override
    public void onReceive(Context context, Intent intent) {
        handleConnectivityChange(context, intent);
    }

    public NetworkReceiver(NetworkObservable observable) {
        this.observable = observable;
    }

    public void addObserver(NetworkObserver observer) {
        synchronized (observable) {
            observable.addObserver(observer);
        }
    }

    public void removeObserver(NetworkObserver observer) {
        synchronized (observable) {
            observable.deleteObserver(observer);
        }
    }

    /**
     * The state is read from the system at handling time rather than from the intent's extras, so
     * each broadcast delivers the current type and signal level.
     */
    private void handleConnectivityChange(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Connectivity and Wi-Fi signal changes both reach the observers.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        try {
            NetworkType networkType = NetworkMonitor.getNetworkType(context);
            WifiSignalLevel wifiSignalLevel = NetworkMonitor.getWifiSignalLevel(context);
            observable.notifyObservers(new NetworkState(networkType, wifiSignalLevel));
        } catch (Exception e) {
            // Errors are reported so that a failed read does not escape onReceive.
            ErrorReporter.report(e);
        }
    }
}
