/*
 * Watches connectivity broadcasts and tells registered listeners whether a network is connected.
 * init creates one shared monitor that getInstance returns; register and unregister attach and
 * detach a receiver whose every broadcast runs checkNetworkConnection. That check reconnects any
 * pending channel right away, then posts at most one listener notification at a time after a 300
 * ms delay, reading connectivity again when it fires. Adding a listener also runs the check.
 */
package com.zalnovex.expertconnect.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.zalnovex.expertconnect.ExpertConnect;
import com.zalnovex.expertconnect.ExpertConnectLog;
import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnectionMonitor {

    private static NetworkConnectionMonitor networkConnectionMonitor;

    private List<NetworkConnecitonListener> listeners;

    private BroadcastReceiver networkMonitorReceiver;
    private boolean networkEventPosted;
    private Context context;

    public NetworkConnectionMonitor(Context context) {
        this.listeners = new ArrayList<>();
        this.context = context;
    }

    /**
     * Returns the existing monitor on later calls and ignores their context, so the first context
     * passed is the one kept.
     */
    public static NetworkConnectionMonitor init(Context context) {

        if (networkConnectionMonitor == null)
            networkConnectionMonitor = new NetworkConnectionMonitor(context);
        return networkConnectionMonitor;
    }

    /**
     * Throws until init has been called once.
     */
    public static NetworkConnectionMonitor getInstance() {

        if (networkConnectionMonitor == null)
            throw new IllegalStateException("Monitor is not initialized");

        return networkConnectionMonitor;
    }

    public void register() {

        // Create a new BroadcastReceiver to monitor the network state.
        networkEventPosted = false;
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkMonitorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkNetworkConnection();
            }
        };

        // Register our new BroadcastReceiver to the Connectivity Manager.
        context.registerReceiver(networkMonitorReceiver, filter);
    }

    public void unregister() {

        if (null != networkMonitorReceiver) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that is swallowed, and the field is cleared so repeat calls do
                // nothing.
                context.unregisterReceiver(networkMonitorReceiver);
            } catch (IllegalArgumentException e) {
            }
            networkMonitorReceiver = null;
        }
    }

    public boolean isNetworkConnected() {

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void checkNetworkConnection() {

        // A Handler made without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread where onReceive runs.
        final Handler mHandler = new Handler();
        final boolean connected = isNetworkConnected();
        checkPendingChannel(connected);

        // Notify all registered onNetworkConnectionChanged implementers.
        if (!networkEventPosted) {

            networkEventPosted = true;

            // Post the notification with a short delay, at most one at a time.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads connectivity afresh rather than using the captured value; for example,
                    // three broadcasts within 300 ms give one notification carrying the state at
                    // the end.
                    onNetworkConnectionChanged(isNetworkConnected());
                    networkEventPosted = false;
                }
            }, 300);
        }
    }

    private void checkPendingChannel(final boolean connected) {
        // reconnect a pending channel when the network is available
        ExpertConnect expertConnect = ExpertConnect.getInstance(context);
        ExpertConnectApiProxy apiProxy = ExpertConnectApiProxy.getInstance(context);

        if (connected && expertConnect.getPendingChannel() != null) {
            ExpertConnectLog.Verbose("PendingChannel Status", "Pending channel found.");
            apiProxy.reconnectChannel(expertConnect.getPendingChannel());
        }
    }

    public void addNetworkConnecitonListener(NetworkConnecitonListener listener) {
        this.listeners.add(listener);
        // Running the check here delivers the current state to every listener, not just the new
        // one, after the delay.
        checkNetworkConnection();
    }

    public void removeNetworkConnecitonListener(NetworkConnecitonListener listener) {

        // A null listener is ignored; for a listener added twice, remove drops only one entry.
        if (listener == null)
            return;

        this.listeners.remove(listener);
    }

    protected void onNetworkConnectionChanged(boolean connected) {
        for (NetworkConnecitonListener listener : listeners) {
            listener.onConnectionChanged(connected);
        }
    }

    public interface NetworkConnecitonListener {
        void onConnectionChanged(boolean connected);
    }
}
