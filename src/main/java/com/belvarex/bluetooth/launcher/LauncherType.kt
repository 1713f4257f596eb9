/*
 * Names the two activity-result flows a launcher can start, each with its payload.
 */
package com.belvarex.bluetooth.launcher

import android.content.Intent
import android.content.IntentSender

sealed class LauncherType {
    data class EnableBluetoothLauncher(val intent: Intent): LauncherType()

    data class DeviceLauncher(val intentSender: IntentSender?) : LauncherType()
}
