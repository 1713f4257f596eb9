package com.belvarex.networkinfo

import android.app.Application

/**
 * The shared NetworkInfo, in the call form the community screens use.
 */
fun Application.getNetworkInfo(): NetworkInfo = networkInfo

/**
 * The active network's state, as a property.
 */
val NetworkInfoBase.connectivityState: ConnectivityState
    get() = getConnectivityState()
