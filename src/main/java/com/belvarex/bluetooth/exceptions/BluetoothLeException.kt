/*
 * A closed set of Bluetooth LE errors, each a singleton object with a fixed message.
 */
package com.belvarex.bluetooth.exceptions

sealed class BluetoothLeException(message: String) : Throwable(message) {

    object NotAuthorized : BluetoothLeException("Permissions not granted")
    object DeviceNotFound : BluetoothLeException("Scanning timed out")
}
