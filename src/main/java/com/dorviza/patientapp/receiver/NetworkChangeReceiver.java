/*
 * Starts one offline sync per process when a broadcast arrives while the active network uses Wi‑Fi
 * or cellular transport. onReceive checks connectivity through isNetworkAvailable, clears a static
 * flag so later broadcasts do nothing, then hands off to OfflineSyncManager, which runs on its own
 * thread.
 */
package com.dorviza.patientapp.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.dorviza.patientapp.service.OfflineSyncManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Static, so every receiver instance shares it; it resets only when the process restarts, so
     * at most one sync per process starts here.
     */
    private static boolean firstConnectionPending = true;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, Intent intent) {

        boolean networkAvailable = isNetworkAvailable(context);
        if (networkAvailable && firstConnectionPending) {
            firstConnectionPending = false;
            startOfflineSync(context);
        }
    }

    /**
     * Returns true only when ConnectivityManager gives capabilities for the active network and
     * those include Wi‑Fi or cellular; a null manager, null capabilities or any other transport
     * gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities nwc = cm.getNetworkCapabilities(network);
            if (nwc != null && (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                result = true;
            }
        }
        return result;
    }

    private void startOfflineSync(Context context) {
        new OfflineSyncManager(context).startSyncAsync();
    }
}
