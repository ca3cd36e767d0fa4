/*
 * Reports whether the device has an active network that runs over Wi-Fi or cellular, judged from
 * the transports in that network's capabilities. The other three methods are aliases that return
 * the same result.
 */
package com.dorviza.patientapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtils {

    /**
     * Only Wi-Fi or cellular transports count. No active network, null capabilities or a null
     * ConnectivityManager all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities nwc = cm.getNetworkCapabilities(network);
        return nwc != null && (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    /**
     * Each alias delegates straight to isNetworkAvailable, so a change there changes all three
     * answers.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
