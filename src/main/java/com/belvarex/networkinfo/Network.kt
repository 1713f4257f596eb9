/*
 * Wraps a platform network together with the ConnectivityManager that answers queries about it.
 * Only code in this module can construct one.
 */
package com.belvarex.networkinfo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class Network internal constructor(
    private val connectivityManager: ConnectivityManager,
    private val androidNetwork: android.net.Network
) {

    fun getNetworkCapabilities(): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(androidNetwork)

    /**
     * When the manager returns no capabilities, the network is reported as NO_INTERNET.
     */
    fun getConnectivityState(): ConnectivityState = getNetworkCapabilities()
        ?.connectivityState
        ?: ConnectivityState.NO_INTERNET
}
