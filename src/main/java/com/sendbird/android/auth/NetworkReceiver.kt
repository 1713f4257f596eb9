/*
 * Treats a network as online only if it has internet capability and Android has validated it.
 */
package com.sendbird.android.auth

import android.net.NetworkCapabilities

fun NetworkCapabilities.isOnline(): Boolean {
    return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
