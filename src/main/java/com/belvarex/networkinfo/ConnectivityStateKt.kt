/*
 * Maps a network's capabilities to a connectivity level. It checks validated before internet, so a
 * network that has both reports INTERNET_VALIDATED. The JvmName fixes the class name Java callers
 * see.
 */
@file:JvmName("ConnectivityStateKt")

package com.belvarex.networkinfo

import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
val NetworkCapabilities.connectivityState: ConnectivityState
    get() = when {
        hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> ConnectivityState.INTERNET_VALIDATED
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> ConnectivityState.INTERNET_UNVALIDATED
        else -> ConnectivityState.NO_INTERNET
    }
