/*
 * Tracks the device's network state for the app through a lazily created singleton that, after
 * init, owns one NetworkObservable, one NetworkReceiver and a StatsReporter, plus static helpers
 * that query ConnectivityManager and WifiManager. Observers added through registerObserver get the
 * current NetworkState at once. Later connectivity or Wi-Fi signal broadcasts reach them through
 * the receiver, which rebuilds the state with getNetworkType and getWifiSignalLevel. init must run
 * before report, registerObserver or unregisterObserver, since those use the fields it creates.
 * The receiver is registered with the system only while at least one observer is attached.
 */
package com.garrevik.network.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.js.movie.ErrorReporter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkMonitor {
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile NetworkMonitor instance;

    private NetworkObservable observable;
    private Context context;
    /**
     * Set after the first init so later calls keep the observable, reporter and receiver that
     * observers are attached to.
     */
    private boolean init = false;

    private NetworkReceiver receiver;

    private StatsReporter statsReporter;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The context is replaced on every call, but the helpers created below keep the one passed
        // on the first call.
        this.context = context;
        if (!init) {
            observable = new NetworkObservable(context);
            statsReporter = new StatsReporter(context);
            receiver = new NetworkReceiver(observable);
            init = true;
        }
    }

    public NetworkMonitor report(String msg, int from, int to) {
        // Needs init first, since statsReporter is created there; returns this so reports can be
        // chained.
        statsReporter.report(msg, from, to);
        return this;
    }

    /**
     * The one receiver is registered with the first observer and shared by the others.
     */
    public void registerObserver(NetworkObserver observer) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // The count is read before the observer is added, so zero here means this is the first
        // observer and the receiver must be registered now.
        if (observable.countObservers() == 0) context.registerReceiver(receiver, filter);
        // Adding also pushes the current state to this observer right away, through
        // NetworkObservable.addObserver.
        receiver.addObserver(observer);
    }

    /**
     * The receiver is unregistered when its last observer leaves; errors are ignored.
     */
    public void unregisterObserver(NetworkObserver observer) {
        try {
            receiver.removeObserver(observer);
            // Checked after removal, so the count is zero only when the last observer has just
            // left.
            if (observable.countObservers() == 0) context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when there is no ConnectivityManager, no active network or the lookup throws;
     * the exception is reported, not rethrown.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return info;
    }

    public static String getLocalIpAddress() {
        try {
            // Scans each interface and address in enumeration order and returns the first IPv4
            // address that is not loopback; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ErrorReporter.report(ex);
        }
        // Also the result when the lookup throws a SocketException.
        return "0.0.0.0";
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType actualNetworkType = NetworkType.OFFLINE;
        NetworkInfo info = getActiveNetworkInfo(context);

        // Mobile links are graded by subtype: for example, NETWORK_TYPE_LTE gives MOBILE4G and
        // EDGE gives MOBILE2G, while an unlisted subtype such as NETWORK_TYPE_UNKNOWN gives
        // MOBILE_CONNECTED.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    actualNetworkType = NetworkType.MOBILE3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    actualNetworkType = NetworkType.MOBILE2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    actualNetworkType = NetworkType.MOBILE4G;
                    break;
                default:
                    actualNetworkType = NetworkType.MOBILE_CONNECTED;
            }
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            actualNetworkType = NetworkType.WIFI_CONNECTED;
        } else {
            // Any other active type, and no active network at all, reports OFFLINE.
            actualNetworkType = NetworkType.OFFLINE;
        }
        return actualNetworkType;
    }

    public static String getNetworkSubtypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null ? info.getSubtypeName() : null;
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null ? info.getTypeName() : null;
    }

    public static WifiSignalLevel getWifiSignalLevel(Context context) {
        // Not wrapped in a try, so failures here propagate; the callers in NetworkObservable and
        // NetworkReceiver catch and report them.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int rssi = wifiManager.getConnectionInfo().getRssi();
        // calculateSignalLevel maps the RSSI onto levels 0 to getMaxLevel() minus one before
        // fromLevel converts the result.
        int level = WifiManager.calculateSignalLevel(rssi, WifiSignalLevel.getMaxLevel());
        return WifiSignalLevel.fromLevel(level);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Available means the network can be used; connected, checked below, means a link is
        // established and can pass data.
        return (info != null && info.isAvailable());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return (info != null && info.isConnected());
    }
}
