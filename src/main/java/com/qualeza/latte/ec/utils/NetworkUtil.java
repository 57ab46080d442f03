/*
 * Asks ConnectivityManager whether the active network is connected; the class holds only this
 * static check and cannot be instantiated.
 */
package com.qualeza.latte.ec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that exists but is not yet connected also counts as unavailable.
        return info != null && info.isConnected();
    }
}
