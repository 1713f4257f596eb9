/*
 * Connection result; by default there is no redirect, no launch intent, and both flags are false.
 */
package com.belvarex.connected_devices.presentation

import android.content.Intent

data class ConnectedFeedback(
    val redirectUrl: String = "",
    val isLocalSyncConnection: Boolean = false,
    val launchIntent: Intent? = null,
    val isGoogleHealthConnect: Boolean = false
)
