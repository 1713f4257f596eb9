/*
 * Reports whether the device can run this Bluetooth LE code, which needs Android 10 (API 29) or
 * newer plus the BLE and companion device setup system features. The SDK flags are read once, when
 * the object initializes.
 */
package com.belvarex.bluetooth

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object BluetoothLeBuildUtil {

    val isMinSupportedSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun systemHasBluetoothAccess(context: Context) =
        isMinSupportedSdk && isBLESupported(context) && isCompanionServicesSupported(context)

    fun isCompanionServicesSupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)

    private fun isBLESupported(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    val isAndroid10: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    /**
     * True from API 31, where connecting requires its own runtime permission.
     */
    private val bluetoothConnectPermissionRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun bluetoothConnectRequired() = bluetoothConnectPermissionRequired

}
