/*
 * Drives the network monitor through Robolectric's shadow ConnectivityManager and shadow
 * WifiManager, and records each state given to an observer as Gson JSON. After init, two observers
 * are registered and the second is removed again. The test then makes two changes, each announced
 * by the broadcast that matches it. The first expected entry comes before any broadcast, so
 * registering or initialising must report the current state. Exactly three entries prove that each
 * change is reported once and that the removed observer does not cause duplicates.
 */
package com.garrevik.network.monitor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.yr.videos.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network monitor tells its observers the connection type and Wi-Fi signal on each change,
 * through one shared receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The active network, and the Wi-Fi signal as a share of its best. */
    private void setNetwork(int type, int subtype, float signal) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected of the given type and subtype; subtype 13 is
        // TelephonyManager.NETWORK_TYPE_LTE.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
        // A static shadow setting, so the value holds until the next call: 1f is reported as
        // EXCELLENT and 0f as NO_SIGNAL.
        ShadowWifiManager.setSignalLevelInPercent(signal);
    }

    @Test
    public void observersAreToldEachChangeOnce() {
        List<String> states = new ArrayList<>();
        // Serialising with Gson makes the assertion compare both the field names and the enum
        // names of the state.
        NetworkObserver first = (observable, state) -> states.add(new Gson().toJson(state));
        NetworkObserver second = (observable, state) -> { };
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, 1f);
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        monitor.init(app);
        monitor.registerObserver(first);
        monitor.registerObserver(second);
        monitor.unregisterObserver(second);

        // Subtype 13 (LTE) is expected to appear as MOBILE4G.
        setNetwork(ConnectivityManager.TYPE_MOBILE, 13, 1f);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Called after each broadcast and before the network is changed again.
        Ui.settle(0);
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, 0f);
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        Ui.settle(0);
        assertEquals(Arrays.asList(
                "{\"networkType\":\"WIFI_CONNECTED\",\"wifiSignalLevel\":\"EXCELLENT\"}",
                "{\"networkType\":\"MOBILE4G\",\"wifiSignalLevel\":\"EXCELLENT\"}",
                "{\"networkType\":\"WIFI_CONNECTED\",\"wifiSignalLevel\":\"NO_SIGNAL\"}"), states);
    }
}
