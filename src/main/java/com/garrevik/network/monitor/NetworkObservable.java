/*
 * An Observable for NetworkState that sends each new observer the current state as soon as it is
 * added, and marks itself changed before every broadcast. Failures in either path are reported,
 * not thrown.
 */
package com.garrevik.network.monitor;

import android.content.Context;

import com.js.movie.ErrorReporter;

import java.util.Observable;
import java.util.Observer;

public class NetworkObservable extends Observable {
    private Context context;

    public NetworkObservable(Context context) {
        this.context = context;
    }

    @Override
    public void addObserver(Observer observer) {
        try {
            super.addObserver(observer);
            NetworkType networkType = NetworkMonitor.getNetworkType(context);
            WifiSignalLevel wifiSignalLevel = NetworkMonitor.getWifiSignalLevel(context);
            observer.update(this, new NetworkState(networkType, wifiSignalLevel));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void notifyObservers(Object o) {
        try {
            // Observable.notifyObservers does nothing unless the changed flag is set, and it
            // clears the flag after notifying, so this must run on every call.
            setChanged();
            super.notifyObservers(o);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
