package com.garrevik.network.monitor;

import java.util.Observer;

/**
 * Told of each network change: update receives a NetworkState.
 */
public interface NetworkObserver extends Observer {
}
