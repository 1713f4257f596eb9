/*
 * Exposes nullable Bluetooth and companion device manager instances that implementers supply.
 */
package com.belvarex.bluetooth

import android.companion.CompanionDeviceManager

internal interface SystemServiceProvider {
    val bluetoothManager: android.bluetooth.BluetoothManager?
    val companionDeviceManager: CompanionDeviceManager?
}
