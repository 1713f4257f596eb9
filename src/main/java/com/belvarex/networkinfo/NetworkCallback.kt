/*
 * Platform callback that stores the latest capabilities of each network it is told about. After
 * every change it recomputes the best level across all stored networks. It notifies the listeners
 * of the owning NetworkInfo only when that level differs from the last one sent.
 */
package com.belvarex.networkinfo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class NetworkCallback(private val networkInfo: NetworkInfo) :
    ConnectivityManager.NetworkCallback() {

    /**
     * Keyed by platform network; an entry is removed only in onLost.
     */
    private val networks = mutableMapOf<android.net.Network, NetworkCapabilities>()
    private var previousValue: ConnectivityState? = null

    override fun onCapabilitiesChanged(
        network: android.net.Network,
        networkCapabilities: NetworkCapabilities
    ) {
        networks[network] = networkCapabilities
        checkConnectivity()
    }

    override fun onLost(network: android.net.Network) {
        networks.remove(network)
        checkConnectivity()
    }

    private fun checkConnectivity() {
        // Keeps the highest level by enum order. For example, one unvalidated and one validated
        // network give INTERNET_VALIDATED, and an empty map gives NO_INTERNET.
        val networkState = networks.values.fold(null as ConnectivityState?) { acc, capabilities ->
            val state = capabilities.connectivityState
            when {
                acc == null -> state
                acc < state -> state
                else -> acc
            }
        } ?: ConnectivityState.NO_INTERNET

        // The first result is always sent, even NO_INTERNET, so listeners get an initial value;
        // after that, repeats of the same state are dropped.
        if (previousValue == null || networkState != previousValue) {
            previousValue = networkState
            networkInfo.connectivityCallbacks.forEach {
                it.onConnectivityChanged(networkState)
            }
        }
    }
}
