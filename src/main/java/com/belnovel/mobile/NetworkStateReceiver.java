/*
 * Reacts to connectivity broadcasts: when an intent with extras arrives, a connected active
 * network exists and the session is valid, it gets the session's API client and processes its
 * queue. isNetworkAvailable also serves as a standalone check and returns false for a null
 * context, a missing connectivity service or a NullPointerException.
 */
package com.belnovel.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnovel.common.Log;

/**
 * Process events related to network connectivity if detected.
 *
 */
class NetworkStateReceiver extends BroadcastReceiver {

    private static Log log = new Log(true);

    /**
     * Check all available network information.
     *
     * @param context The context calling this function.
     * @return True if network is available (via LTE, WIFI, etc.).
     */
    @SuppressWarnings({"MissingPermission"})
    public static boolean isNetworkAvailable(final Context context) {
        // Without a context there is no way to reach the connectivity service, so the network
        // counts as unavailable.
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                log.e("Warning! You may never receive records due to the connectivity service being null!");

                return false;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A network counts only if one is active and connected; no active network gives
                // false.
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        } catch (NullPointerException npe) {
            log.w("Unable to get connectivity information due to a null pointer exception!");
        }

        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts without extras are ignored, as are null arguments.
        if (context == null || intent == null || intent.getExtras() == null) {
            return;
        }

        if (isNetworkAvailable(context)) {
            // The queue is processed only for a valid session, and the API client is fetched from
            // the session before that.
            if (Session.isValid()) {
                Session.getInstance().getApiClient();
                Session.getInstance().processQueue();
            }
        }
    }
}
