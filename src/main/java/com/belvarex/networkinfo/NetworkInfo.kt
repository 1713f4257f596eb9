/*
 * Android implementation of NetworkInfoBase. On construction it registers one NetworkCallback for
 * networks that have the internet and validated capabilities. NetworkCallback then pushes level
 * changes to the listeners held here. Queries about the active network go straight to the
 * ConnectivityManager.
 */
package com.belvarex.networkinfo

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.belvarex.functional.concurrentSetOf

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkInfo(app: Application) : NetworkInfoBase() {

    /**
     * The !! throws during construction if the system service cannot be obtained.
     */
    private val connectivityManager =
        ContextCompat.getSystemService(app, ConnectivityManager::class.java)!!

    /**
     * A set, so registering the same listener twice keeps one entry and it is notified once.
     */
    internal val connectivityCallbacks = concurrentSetOf<ConnectivityCallback>()

    init {
        val callback = NetworkCallback(this)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun getActiveNetwork(): Network? {
        // Null when there is no default network; otherwise the network is wrapped for capability
        // queries.
        return connectivityManager.activeNetwork
            ?.let { Network(connectivityManager, it) }
    }

    override fun registerConnectivityCallback(callback: ConnectivityCallback) {
        connectivityCallbacks.add(callback)
    }

    override fun unregisterConnectivityCallback(callback: ConnectivityCallback) {
        connectivityCallbacks.remove(callback)
    }
}
